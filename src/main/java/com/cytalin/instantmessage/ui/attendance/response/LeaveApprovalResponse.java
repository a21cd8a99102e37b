/*
 * Extends ApprovalResponse with one LeaveEntity under leaveApply, which is null until
 * setLeaveApply runs.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.ui.attendance.entity.LeaveEntity;

public class LeaveApprovalResponse extends ApprovalResponse {

    private LeaveEntity leaveApply;

    public LeaveEntity getLeaveApply() {
        return leaveApply;
    }

    public void setLeaveApply(LeaveEntity leaveApply) {
        this.leaveApply = leaveApply;
    }
}
