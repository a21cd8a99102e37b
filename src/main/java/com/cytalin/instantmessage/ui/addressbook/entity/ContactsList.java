/*
 * One address book contact as parsed from the contact list response. All fields are read-only
 * except joinFlag and sortLetters. sortLetters has a setter so the first letter can be filled in
 * before PinyinComparator2 orders the entries, and that comparator needs it to be non-null.
 */
package com.cytalin.instantmessage.ui.addressbook.entity;

/**
 * 通讯录联系人
 */
public class ContactsList {
	// 会员ID
	private String keyId;
	// 好友ID
	private String friendId;
	private String realName;
	private String photoPath;
	private String huanxinId;
	// 所在分组ID
	private String memberGroupId;
	// 是否已加入
	private String joinFlag;
	// 拼音首字母
	private String sortLetters;

	public String getKeyId() {
		return keyId;
	}

	public String getFriendId() {
		return friendId;
	}

	public String getRealName() {
		return realName;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public String getHuanxinId() {
		return huanxinId;
	}

	public String getMemberGroupId() {
		return memberGroupId;
	}

	public String getJoinFlag() {
		return joinFlag;
	}

	public void setJoinFlag(String joinFlag) {
		this.joinFlag = joinFlag;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
