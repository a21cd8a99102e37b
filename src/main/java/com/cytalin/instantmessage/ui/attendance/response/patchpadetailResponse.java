/*
 * Holds the detail of one application record: separate RsList slots for leave, business trip,
 * sign, supplement and vehicle applications, plus the comment history, an approver flag and file
 * ids. Each field is stored and returned exactly as given with no validation, so a reader must
 * check which slots are filled.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.CommentHis;
import com.cytalin.instantmessage.ui.attendance.entity.RsList;

import java.util.List;

public class patchpadetailResponse extends BaseResponse {

	private RsList leaveApply;
	private RsList businessTripApply;
	private RsList signApply;

	public RsList getSignApply() {
		return signApply;
	}

	public void setSignApply(RsList signApply) {
		this.signApply = signApply;
	}

	/**
	 * Kept as a String rather than a boolean, so readers have to compare its value as text.
	 */
	private String isApprover;

	public String getIsApprover() {
		return isApprover;
	}

	public void setIsApprover(String isApprover) {
		this.isApprover = isApprover;
	}

	private RsList supplementApply;

	public RsList getSupplementApply() {
		return supplementApply;
	}

	public void setSupplementApply(RsList supplementApply) {
		this.supplementApply = supplementApply;
	}

	private List<CommentHis> commentHis;

	public List<CommentHis> getCommentHis() {
		return commentHis;
	}

	public void setCommentHis(List<CommentHis> commentHis) {
		this.commentHis = commentHis;
	}

	public RsList getVehicleApply() {
		return vehicleApply;
	}

	public void setVehicleApply(RsList vehicleApply) {
		this.vehicleApply = vehicleApply;
	}

	public RsList getLeaveApply() {
		return leaveApply;
	}

	public void setLeaveApply(RsList leaveApply) {
		this.leaveApply = leaveApply;
	}

	public RsList getBusinessTripApply() {
		return businessTripApply;
	}

	public void setBusinessTripApply(RsList businessTripApply) {
		this.businessTripApply = businessTripApply;
	}

	private RsList vehicleApply;

	/**
	 * Public field, read and written directly rather than through accessors.
	 */
	public String[] fileIdList;

}
