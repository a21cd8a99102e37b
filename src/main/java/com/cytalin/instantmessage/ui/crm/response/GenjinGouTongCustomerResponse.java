/*
 * Returns three result lists of different entity types, XianSuoEntity, ShangJiEntity and
 * SelectCustomerEntity, side by side on a BaseResponse, each with its own getter and setter.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.SelectCustomerEntity;
import com.cytalin.instantmessage.ui.crm.model.ShangJiEntity;
import com.cytalin.instantmessage.ui.crm.xiansuo.model.XianSuoEntity;

import java.util.List;

public class GenjinGouTongCustomerResponse extends BaseResponse {


	/**
	 * All three lists start null and are independent, so one may be filled while the others stay
	 * null; check each before use.
	 */
	private List<XianSuoEntity> resultClueList;
	private List<ShangJiEntity> resultBusiList;
	private List<SelectCustomerEntity> resultCustList;

	public List<XianSuoEntity> getResultClueList() {
		return resultClueList;
	}

	public void setResultClueList(List<XianSuoEntity> resultClueList) {
		this.resultClueList = resultClueList;
	}

	public List<ShangJiEntity> getResultBusiList() {
		return resultBusiList;
	}

	public void setResultBusiList(List<ShangJiEntity> resultBusiList) {
		this.resultBusiList = resultBusiList;
	}

	public List<SelectCustomerEntity> getResultCustList() {
		return resultCustList;
	}

	public void setResultCustList(List<SelectCustomerEntity> resultCustList) {
		this.resultCustList = resultCustList;
	}

}
