/*
 * Pairs one CustomerJson record, held as crmMyCustomer, with a list of JoinUserEntity; both start
 * null.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.JoinUserEntity;
import com.cytalin.instantmessage.ui.crm.model.jsonmodel.CustomerJson;

import java.util.List;

public class CustomerInfoGeRenResponse extends BaseResponse{
	private CustomerJson crmMyCustomer;
	/**
	 * Despite the name this holds JoinUserEntity objects, separate from the single String
	 * joinUserId inside CustomerJson.
	 */
	private List<JoinUserEntity> joinUserId;//负责人信息


	public List<JoinUserEntity> getJoinUserId() {
		return joinUserId;
	}

	public void setJoinUserId(List<JoinUserEntity> joinUserId) {
		this.joinUserId = joinUserId;
	}

	public CustomerJson getCrmMyCustomer() {
		return crmMyCustomer;
	}

	public void setCrmMyCustomer(CustomerJson crmMyCustomer) {
		this.crmMyCustomer = crmMyCustomer;
	}
}
