/*
 * Carries one BukaEntity under the name supplementAttendance, and KaoQinApprovalResponse uses the
 * same entity type under supplementApply. The field is null until set.
 */
package com.cytalin.instantmessage.ui.attendance.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.attendance.entity.BukaEntity;

public class BukaResponse extends BaseResponse {

    private BukaEntity supplementAttendance;

    public BukaEntity getSupplementAttendance() {
        return supplementAttendance;
    }

    public void setSupplementAttendance(BukaEntity supplementAttendance) {
        this.supplementAttendance = supplementAttendance;
    }
}
