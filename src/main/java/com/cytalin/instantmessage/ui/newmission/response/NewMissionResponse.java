/*
 * Response for the card list: result holds one page of NewMissionByQueryEntity rows, while
 * MissionListView reads the page number and page count through inherited getters.
 */
package com.cytalin.instantmessage.ui.newmission.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.newmission.entity.NewMissionByQueryEntity;

import java.util.List;

public class NewMissionResponse extends BaseResponse{
	private List<NewMissionByQueryEntity> result ;

	public List<NewMissionByQueryEntity> getResult() {
		return result;
	}

	public void setResult(List<NewMissionByQueryEntity> result) {
		this.result = result;
	}

}
