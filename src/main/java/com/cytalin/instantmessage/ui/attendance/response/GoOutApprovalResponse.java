/*
 * Extends ApprovalResponse with one GoOutEntity under outApply; the other approval fields come
 * from the parent unchanged.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.ui.attendance.entity.GoOutEntity;

public class GoOutApprovalResponse extends ApprovalResponse {

    private GoOutEntity outApply;

    public GoOutEntity getOutApply() {
        return outApply;
    }

    public void setOutApply(GoOutEntity outApply) {
        this.outApply = outApply;
    }
}
