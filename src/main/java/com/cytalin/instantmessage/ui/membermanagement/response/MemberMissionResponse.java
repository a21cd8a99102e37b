/*
 * Response wrapper extending BaseResponse holding the member mission list that MemCardListView
 * reads after checking isVaild; the list stays null until set.
 */
package com.cytalin.instantmessage.ui.membermanagement.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.membermanagement.entity.MemMissionEntity;

import java.util.List;

public class MemberMissionResponse extends BaseResponse {

	private List<MemMissionEntity> list;

	public List<MemMissionEntity> getList() {
		return list;
	}

	public void setList(List<MemMissionEntity> list) {
		this.list = list;
	}
	
}
