/*
 * Adds an address-type list named crmAddrTypeList to BaseResponse; the field has no initializer,
 * so the getter returns null until something assigns it.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.AddressTypeEntity;

import java.util.List;

public class AddressTypeResponse extends BaseResponse {
	private List<AddressTypeEntity> crmAddrTypeList;  //"crmAddrTypeList": [、

	public List<AddressTypeEntity> getCrmAddrTypeList() {
		return crmAddrTypeList;
	}

	public void setCrmAddrTypeList(List<AddressTypeEntity> crmAddrTypeList) {
		this.crmAddrTypeList = crmAddrTypeList;
	}

}
