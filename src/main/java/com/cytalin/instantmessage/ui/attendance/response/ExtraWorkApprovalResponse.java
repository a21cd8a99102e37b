/*
 * Extends ApprovalResponse with one ExtraWorkEntity under workApply and keeps all inherited
 * approval fields; workApply is null until set.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.ui.attendance.entity.ExtraWorkEntity;

public class ExtraWorkApprovalResponse extends ApprovalResponse {

    private ExtraWorkEntity workApply;

    public ExtraWorkEntity getWorkApply() {
        return workApply;
    }

    public void setWorkApply(ExtraWorkEntity workApply) {
        this.workApply = workApply;
    }
}
