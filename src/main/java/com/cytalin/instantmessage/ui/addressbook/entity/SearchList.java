/*
 * A member found by a mobile number search, with name, number, photo, huanxin id and a friend flag
 * where "1" means already a friend.
 */
package com.cytalin.instantmessage.ui.addressbook.entity;

/**
 * 按手机号搜到的会员
 */
public class SearchList {
	private String realName;
	private String mobile;
	private String photoPath;
	private String huanxinId;
	// 是否好友：“1”是
	private String friendFlag;

	public String getRealName() {
		return realName;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public String getHuanxinId() {
		return huanxinId;
	}

	public String getFriendFlag() {
		return friendFlag;
	}
}
