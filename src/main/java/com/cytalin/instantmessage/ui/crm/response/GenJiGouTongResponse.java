/*
 * Carries a list of GenJinGouTongEntity under the field list on a BaseResponse; it stays null
 * until assigned.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.GenJinGouTongEntity;

import java.util.List;

public class GenJiGouTongResponse extends BaseResponse {

	private List<GenJinGouTongEntity> list;

	public List<GenJinGouTongEntity> getList() {
		return list;
	}

	public void setList(List<GenJinGouTongEntity> list) {
		this.list = list;
	}
}
