/*
 * Describes one photo attached to a card, holding its paths, name, size and creator, and can be
 * passed wherever a ShowPhotoInterface is expected. Through that interface, getPath hands out
 * oldPhotoPath, not photoPath.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;
import com.cytalin.instantmessage.ui.attachment.activity.ShowPhotoInterface;

public class CardPhoto extends BaseEntity implements ShowPhotoInterface {

    private String cardId;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * photoHeight and photoWidth are Strings; nothing here parses them, so callers convert them
     * and handle null.
     */
    private String photoHeight;
    private String photoName;
    private String photoPath;
    private String photoWidth;
    private String keyId;
    private String createId;
    /**
     * 原图
     */
    private String oldPhotoPath;

    public String getOldPhotoPath() {
        return oldPhotoPath;
    }

    public void setOldPhotoPath(String oldPhotoPath) {
        this.oldPhotoPath = oldPhotoPath;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(String photoHeight) {
        this.photoHeight = photoHeight;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(String photoWidth) {
        this.photoWidth = photoWidth;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Returns oldPhotoPath and ignores photoPath, so a photo given only setPhotoPath yields null
     * through ShowPhotoInterface.
     */
    @Override
    public String getPath() {
        return oldPhotoPath;
    }
}
