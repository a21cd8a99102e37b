/*
 * Adds a list of ContactTypeEntity named crmContactTypeList to BaseResponse; no default is given,
 * so an unset response returns null, not an empty list.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.ContactTypeEntity;

import java.util.List;

public class ContactTypeResponse extends BaseResponse {
	private List<ContactTypeEntity> crmContactTypeList;  //"crmContactTypeList": [、

	public List<ContactTypeEntity> getCrmContactTypeList() {
		return crmContactTypeList;
	}

	public void setCrmContactTypeList(List<ContactTypeEntity> crmContactTypeList) {
		this.crmContactTypeList = crmContactTypeList;
	}

}
