/*
 * Response body that wraps one ApprovalSearch result as its data payload, alongside the fields
 * shared through BaseResponse.
 */
package com.cytalin.instantmessage.ui.approval.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalSearch;

public class ApprovalSearchResponse extends BaseResponse{
	private  ApprovalSearch data;

	public ApprovalSearch getData() {
		return data;
	}

	public void setData(ApprovalSearch data) {
		this.data = data;
	}
	

}
