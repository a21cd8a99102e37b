/*
 * Response wrapper for a profile request, pairing one ContactsInfo record with a list of
 * MemOrganInfo workplaces, both stored by reference through plain accessors over BaseResponse.
 */
package com.cytalin.instantmessage.ui.addressbook.response;

import com.cytalin.easemob.applib.model.MemOrganInfo;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsInfo;

import java.util.List;

/**
 * 个人资料服务请求响应封装类
 */
public class UserProfileResponse extends BaseResponse {

	/**
	 * Stays null until setContactsInfo is called; the getter returns it as stored.
	 */
	private ContactsInfo contactsInfo;
	// 任职单位
	private List<MemOrganInfo> organList;

	public List<MemOrganInfo> getOrganList() {
		return organList;
	}

	public void setOrganList(List<MemOrganInfo> organList) {
		this.organList = organList;
	}

	public ContactsInfo getContactsInfo() {
		return contactsInfo;
	}

	public void setContactsInfo(ContactsInfo contactsInfo) {
		this.contactsInfo = contactsInfo;
	}
}
