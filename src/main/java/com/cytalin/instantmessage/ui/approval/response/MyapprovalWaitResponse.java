/*
 * Response body whose data payload is one ApprovalData object, alongside the fields shared through
 * BaseResponse.
 */
package com.cytalin.instantmessage.ui.approval.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalData;

public class MyapprovalWaitResponse extends BaseResponse{
	private ApprovalData data;

	public ApprovalData getData() {
		return data;
	}

	public void setData(ApprovalData data) {
		this.data = data;
	}
	

}
