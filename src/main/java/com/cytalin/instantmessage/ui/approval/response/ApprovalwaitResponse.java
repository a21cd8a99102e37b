/*
 * Response body carrying the comment history as a list of CommentHis entries, exposed to callers
 * through a getter.
 */
package com.cytalin.instantmessage.ui.approval.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.approval.entity.CommentHis;

import java.util.List;

public class ApprovalwaitResponse extends BaseResponse {
	private List<CommentHis> hisCommentList;

	public List<CommentHis> getHisCommentList() {
		return hisCommentList;
	}
	

}
