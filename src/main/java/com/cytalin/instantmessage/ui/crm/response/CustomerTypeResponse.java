/*
 * Wraps a list of CustomerTypeEntity, stored as crmCustomerTypeList, in a BaseResponse; it is null
 * until set, so iteration needs a null check first.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.CustomerTypeEntity;

import java.util.List;

public class CustomerTypeResponse extends BaseResponse {
	private List<CustomerTypeEntity> crmCustomerTypeList;

	public List<CustomerTypeEntity> getCrmCustomerTypeList() {
		return crmCustomerTypeList;
	}

	public void setCrmCustomerTypeList(
			List<CustomerTypeEntity> crmCustomerTypeList) {
		this.crmCustomerTypeList = crmCustomerTypeList;
	}
}
