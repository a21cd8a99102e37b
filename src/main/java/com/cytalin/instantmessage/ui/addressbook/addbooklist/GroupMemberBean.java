/*
 * Holds one phone contact read from the device: its name, its number and its sort letter, which is
 * A to Z or "#". All three are fixed at construction.
 */
package com.cytalin.instantmessage.ui.addressbook.addbooklist;

/**
 * 手机通讯录中的一个联系人
 */
public class GroupMemberBean {
	private String name;
	private String mobile;
	// 拼音首字母
	private String sortLetters;

	public GroupMemberBean(String name, String mobile, String sortLetters) {
		this.name = name;
		this.mobile = mobile;
		this.sortLetters = sortLetters;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getSortLetters() {
		return sortLetters;
	}
}
