/*
 * Response that adds a list of NewMissionOrganMemEntity under organUserInfo to the BaseResponse
 * fields. The list is held by reference and is null until set.
 */
package com.cytalin.instantmessage.ui.newmission.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.newmission.entity.NewMissionOrganMemEntity;

import java.util.List;

public class NewMissionOrganMemResponse extends BaseResponse{
	private List<NewMissionOrganMemEntity> organUserInfo;

	public List<NewMissionOrganMemEntity> getOrganUserInfo() {
		return organUserInfo;
	}

	public void setOrganUserInfo(List<NewMissionOrganMemEntity> organUserInfo) {
		this.organUserInfo = organUserInfo;
	}
}
