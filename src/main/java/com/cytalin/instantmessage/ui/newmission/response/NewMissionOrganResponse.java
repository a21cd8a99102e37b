/*
 * Response that adds resultList, a list of NewMissionOrganEntity, to the BaseResponse fields. The
 * setter keeps the given list itself, and the getter returns it.
 */
package com.cytalin.instantmessage.ui.newmission.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.newmission.entity.NewMissionOrganEntity;

import java.util.List;

public class NewMissionOrganResponse extends BaseResponse{
	private List<NewMissionOrganEntity> resultList ;

	public List<NewMissionOrganEntity> getResultList() {
		return resultList;
	}

	public void setResultList(List<NewMissionOrganEntity> resultList) {
		this.resultList = resultList;
	}

}
