/*
 * Holds a list of CrmContactModel in the field contactList, reached through getList and setList
 * rather than accessors named after the field; it starts null.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.CrmContactModel;

import java.util.List;

public class CrmContactResponse extends BaseResponse {
	private List<CrmContactModel> contactList;

	public List<CrmContactModel> getList() {
		return contactList;
	}

	public void setList(List<CrmContactModel> contactList) {
		this.contactList = contactList;
	}

}
