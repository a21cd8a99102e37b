/*
 * Response body that wraps a single WaitMeApproval record as its data, which the accessors below
 * read and set.
 */
package com.cytalin.instantmessage.ui.approval.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.approval.entity.WaitMeApproval;

public class WaitMeApprovalDetailResponse extends BaseResponse{
	private WaitMeApproval data;

	public WaitMeApproval getData() {
		return data;
	}

	public void setData(WaitMeApproval data) {
		this.data = data;
	}
	

}
