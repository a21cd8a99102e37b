/*
 * One contact group: its key id, which SectionalizationAdapter compares to check the current
 * group, its name, a member id and the contacts in it.
 */
package com.cytalin.instantmessage.ui.addressbook.entity;

import java.util.List;

/**
 * 联系人分组
 */
public class SectionalGroupList {
	// 分组ID
	private String keyId;
	private String groupName;
	private String memberId;
	// 分组下的联系人
	private List<ContactsList> contactsList;

	public String getKeyId() {
		return keyId;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getMemberId() {
		return memberId;
	}

	public List<ContactsList> getContactsList() {
		return contactsList;
	}
}
