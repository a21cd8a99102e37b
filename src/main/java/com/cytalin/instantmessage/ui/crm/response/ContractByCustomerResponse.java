/*
 * Wraps a list of ContractByCustomerEntity, stored as crmContractList, in a BaseResponse; the
 * setter keeps the caller's list by reference, so later edits to that list show through the
 * getter.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.ContractByCustomerEntity;

import java.util.List;

public class ContractByCustomerResponse extends BaseResponse {
	private List<ContractByCustomerEntity> crmContractList;  //"crmContractList": [、

	public List<ContractByCustomerEntity> getCrmContractList() {
		return crmContractList;
	}

	public void setCrmContractList(List<ContractByCustomerEntity> crmContractList) {
		this.crmContractList = crmContractList;
	}

}
