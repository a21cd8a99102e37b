/*
 * Response body for app-list requests, holding the AppModel entries in resultList; both the market
 * screen and the my-apps screen parse replies into it.
 */
package com.cytalin.instantmessage.ui.appmarket.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.appmarket.entity.AppModel;

import java.util.List;

public class MyAppResponse extends BaseResponse{
	private List<AppModel> resultList;

	public List<AppModel> getResultList() {
		return resultList;
	}

	public void setResultList(List<AppModel> resultList) {
		this.resultList = resultList;
	}
}
