/*
 * Plain data holder for a member's photo: key and member ids, type, name, description, creation
 * time, and two path/width/height/size sets.
 */
package com.cytalin.instantmessage.ui.addressbook.entity;

/**
 * No constructor, validation or conversion; each setter stores its argument as given, null
 * included, and each getter returns it unchanged.
 */
public class MemberPhotoList {

	/**
	 * Every field is a String with no default, so an unset property reads as null.
	 */
	private String photolHeight;
	/**
	 * memberId and keyId are independent strings; nothing in this class links them to a member
	 * record or checks that they are present.
	 */
	private String memberId;
	private String keyId;
	/**
	 * Sizes and dimensions are kept as text, so callers must parse them and handle null or
	 * non-numeric values before any arithmetic.
	 */
	private String photolSize;
	private String photolWidth;
	private String photoType;
	private String createTime;
	private String photoDesc;
	private String photoName;
	private String photosHeight;
	private String photolPath;
	private String photosWidth;
	private String photosSize;
	private String photosPath;
	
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
	
}
