/*
 * Extends ApprovalResponse with a BukaEntity under supplementApply, the same entity type that
 * BukaResponse carries as supplementAttendance.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.ui.attendance.entity.BukaEntity;

public class KaoQinApprovalResponse extends ApprovalResponse {

    private BukaEntity supplementApply;

    public BukaEntity getSupplementApply() {
        return supplementApply;
    }

    public void setSupplementApply(BukaEntity supplementApply) {
        this.supplementApply = supplementApply;
    }
}
