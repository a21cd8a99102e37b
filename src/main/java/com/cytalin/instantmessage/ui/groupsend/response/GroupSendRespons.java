/*
 * Response model for the group-send message list; getResultEntity and setResultEntity read and
 * write the messageList field.
 */
package com.cytalin.instantmessage.ui.groupsend.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.groupsend.entity.ResultEntity;

import java.util.List;

public class GroupSendRespons extends BaseResponse{
	private List<ResultEntity> messageList;

	public List<ResultEntity> getResultEntity() {
		return messageList;
	}

	public void setResultEntity(List<ResultEntity> resultEntity) {
		this.messageList = resultEntity;
	}
}
