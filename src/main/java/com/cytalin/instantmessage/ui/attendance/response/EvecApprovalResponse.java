/*
 * Extends ApprovalResponse with one EvecEntity under businessTripApply, so it also carries the
 * inherited approver, signer and detail fields.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.ui.attendance.entity.EvecEntity;

public class EvecApprovalResponse extends ApprovalResponse {

    private EvecEntity businessTripApply;

    public EvecEntity getBusinessTripApply() {
        return businessTripApply;
    }

    public void setBusinessTripApply(EvecEntity businessTripApply) {
        this.businessTripApply = businessTripApply;
    }
}
