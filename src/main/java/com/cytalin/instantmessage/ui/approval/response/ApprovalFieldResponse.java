/*
 * Response body whose data payload is a single ApprovalForm, which the accessor pair below reads
 * and replaces.
 */
package com.cytalin.instantmessage.ui.approval.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalForm;

public class ApprovalFieldResponse extends BaseResponse{
	private ApprovalForm data;

	public ApprovalForm getData() {
		return data;
	}

	public void setData(ApprovalForm data) {
		this.data = data;
	}

}
