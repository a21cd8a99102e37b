/*
 * Response body for a supplement application's detail: the RsList record, its list of comment
 * history entries, and an isApprover flag, each held as a plain field with no logic.
 */
package com.cytalin.instantmessage.ui.approval.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.approval.entity.CommentHis;
import com.cytalin.instantmessage.ui.attendance.entity.RsList;

import java.util.List;

public class patchpadetailResponse extends BaseResponse {
	/**
	 * Held as a String rather than a boolean, so callers compare its text, and it is null until
	 * set.
	 */
	private String isApprover;
	private RsList supplementApply;
	private List<CommentHis> commentHis;

	public String getIsApprover() {
		return isApprover;
	}

	public void setIsApprover(String isApprover) {
		this.isApprover = isApprover;
	}

	public RsList getSupplementApply() {
		return supplementApply;
	}

	public void setSupplementApply(RsList supplementApply) {
		this.supplementApply = supplementApply;
	}

	public List<CommentHis> getCommentHis() {
		return commentHis;
	}

	public void setCommentHis(List<CommentHis> commentHis) {
		this.commentHis = commentHis;
	}

}
