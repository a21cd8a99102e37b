/*
 * The details shown for one contact: name, mobile, photo path, huanxin id, a friend flag where "1"
 * means a friend and "0" does not, and the list of the person's photos.
 */
package com.cytalin.instantmessage.ui.addressbook.entity;

import java.util.List;

/**
 * 联系人详情
 */
public class ContactsInfo {
	private String realName;
	private String mobile;
	private String photoPath;
	private String huanxinId;
	// 是否好友：“1”是，“0”否
	private String friendFlag;
	// 个人相册
	private List<MemberPhotoList> memberPhotoList;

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

	public List<MemberPhotoList> getMemberPhotoList() {
		return memberPhotoList;
	}
}
