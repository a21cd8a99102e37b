/*
 * Response wrapper carrying a list of Children entries under resultList on top of BaseResponse;
 * the setter stores the list reference as given.
 */
package com.cytalin.instantmessage.ui.addressbook.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.addressbook.entity.Children;

import java.util.List;

public class OrganResponse extends BaseResponse {
	private List<Children> resultList;

	public List<Children> getResultList() {
		return resultList;
	}

	public void setResultList(List<Children> resultList) {
		this.resultList = resultList;
	}
}
