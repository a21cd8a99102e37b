/*
 * Server response whose body is the address book's contact list, alongside the fields of
 * BaseResponse.
 */
package com.cytalin.instantmessage.ui.addressbook.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;

import java.util.List;

/**
 * 通讯录列表
 */
public class ContactResponse extends BaseResponse {
	private List<ContactsList> contactsList;

	public List<ContactsList> getContactsList() {
		return contactsList;
	}
}
