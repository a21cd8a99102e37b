/*
 * Response wrapper holding two separate SectionalGroupList lists, groupList and contactsGroupList,
 * each with its own getter and setter and no link between them.
 */
package com.cytalin.instantmessage.ui.addressbook.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.addressbook.entity.SectionalGroupList;

import java.util.List;

public class SectionalResponse extends BaseResponse {
	private List<SectionalGroupList> groupList;
	/**
	 * Filled independently of groupList, so either list can be null while the other is set.
	 */
	private List<SectionalGroupList> contactsGroupList;

	public List<SectionalGroupList> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<SectionalGroupList> groupList) {
		this.groupList = groupList;
	}

	public List<SectionalGroupList> getContactsGroupList() {
		return contactsGroupList;
	}

	public void setContactsGroupList(List<SectionalGroupList> contactsGroupList) {
		this.contactsGroupList = contactsGroupList;
	}
}
