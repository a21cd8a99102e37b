/*
 * Response model that adds one message's details, held as a ResultEntity, to the common
 * BaseResponse fields.
 */
package com.cytalin.instantmessage.ui.groupsend.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.groupsend.entity.ResultEntity;

public class GroupMessageDetailResponse extends BaseResponse{
	private ResultEntity messageInfo;

	public ResultEntity getMessageInfo() {
		return messageInfo;
	}

	public void setMessageInfo(ResultEntity messageInfo) {
		this.messageInfo = messageInfo;
	}

}
