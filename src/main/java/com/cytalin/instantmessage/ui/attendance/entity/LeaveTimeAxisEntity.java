/*
 * One leave entry for the attendance time axis, holding the type name, start, end, reason and
 * status name as text. Unlike LeaveEntity it carries no applicant or task fields, and every value
 * reads null when unset.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 时间轴-请假
 */
public class LeaveTimeAxisEntity extends BaseEntity {

    private String leaveTypeName;
    private String startTime;
    private String endTime;
    private String reason;
    private String applyStatusName;

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getReason() {
        return reason;
    }

    public String getApplyStatusName() {
        return applyStatusName;
    }
}
