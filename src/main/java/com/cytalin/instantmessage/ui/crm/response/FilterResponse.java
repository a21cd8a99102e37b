/*
 * Holds a list of SelectConditionModel under selectConditionList on a BaseResponse; the list
 * starts null and is shared by reference between setter, field and getter.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.SelectConditionModel;

import java.util.List;

public class FilterResponse extends BaseResponse {
	private List<SelectConditionModel> selectConditionList;

	public List<SelectConditionModel> getSelectConditionList() {
		return selectConditionList;
	}

	public void setSelectConditionList(
			List<SelectConditionModel> selectConditionList) {
		this.selectConditionList = selectConditionList;
	}
}
