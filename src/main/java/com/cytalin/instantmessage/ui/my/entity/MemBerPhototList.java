/*
 * Holds one member photo record as plain string properties, with a getter and setter for each. It
 * carries two parallel sets of path, width, height and size fields, the photol set and the photos
 * set. Through ShowPhotoInterface the photo viewer reads getPath, which returns photolPath.
 */
package com.cytalin.instantmessage.ui.my.entity;

import com.cytalin.instantmessage.base.BaseEntity;
import com.cytalin.instantmessage.ui.attachment.activity.ShowPhotoInterface;

public class MemBerPhototList extends BaseEntity implements ShowPhotoInterface {

    private String photoType;
    private String createTime;
    private String photoDesc;
    private String photoName;
    /**
     * Sizes and dimensions are kept as strings, so callers must parse them and handle null or
     * non-numeric values themselves.
     */
    private String photosHeight;
    /**
     * This is the path getPath returns, so the photo viewer shows the photol image.
     */
    private String photolPath;
    private String photosWidth;
    private String photosSize;
    /**
     * Not returned by getPath; it is reached only through getPhotosPath.
     */
    private String photosPath;
    private String photolHeight;
    private String memberId;
    private String keyId;
    private String photolSize;
    private String photolWidth;

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPhotoDesc() {
        return photoDesc;
    }

    public void setPhotoDesc(String photoDesc) {
        this.photoDesc = photoDesc;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotosHeight() {
        return photosHeight;
    }

    public void setPhotosHeight(String photosHeight) {
        this.photosHeight = photosHeight;
    }

    public String getPhotolPath() {
        return photolPath;
    }

    public void setPhotolPath(String photolPath) {
        this.photolPath = photolPath;
    }

    public String getPhotosWidth() {
        return photosWidth;
    }

    public void setPhotosWidth(String photosWidth) {
        this.photosWidth = photosWidth;
    }

    public String getPhotosSize() {
        return photosSize;
    }

    public void setPhotosSize(String photosSize) {
        this.photosSize = photosSize;
    }

    public String getPhotosPath() {
        return photosPath;
    }

    public void setPhotosPath(String photosPath) {
        this.photosPath = photosPath;
    }

    public String getPhotolHeight() {
        return photolHeight;
    }

    public void setPhotolHeight(String photolHeight) {
        this.photolHeight = photolHeight;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getPhotolSize() {
        return photolSize;
    }

    public void setPhotolSize(String photolSize) {
        this.photolSize = photolSize;
    }

    public String getPhotolWidth() {
        return photolWidth;
    }

    public void setPhotolWidth(String photolWidth) {
        this.photolWidth = photolWidth;
    }

    /**
     * Returns photolPath rather than photosPath, so changing which field it returns changes which
     * image every ShowPhotoInterface consumer displays.
     */
    @Override
    public String getPath() {
        return photolPath;
    }
}
