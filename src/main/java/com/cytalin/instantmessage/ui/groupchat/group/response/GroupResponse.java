/*
 * Adds a group list of GroupResultList entries to BaseResponse's status fields; resultList is null
 * until set.
 */
package com.cytalin.instantmessage.ui.groupchat.group.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.groupchat.group.entity.GroupResultList;

import java.util.List;

/**
 * 群列表
 */
public class GroupResponse extends BaseResponse {

	private List<GroupResultList> resultList;

	public List<GroupResultList> getResultList() {
		return resultList;
	}

	public void setResultList(List<GroupResultList> resultList) {
		this.resultList = resultList;
	}
}
