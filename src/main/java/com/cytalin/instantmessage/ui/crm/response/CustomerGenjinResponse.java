/*
 * Carries a list of CustomerGenjinEntity under the field list on a BaseResponse; it is null until
 * the setter or another assignment fills it.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.CustomerGenjinEntity;

import java.util.List;

public class CustomerGenjinResponse extends BaseResponse {
	private List<CustomerGenjinEntity> list;

	public List<CustomerGenjinEntity> getList() {
		return list;
	}
	public void setList(List<CustomerGenjinEntity> list) {
		this.list = list;
	}
}
