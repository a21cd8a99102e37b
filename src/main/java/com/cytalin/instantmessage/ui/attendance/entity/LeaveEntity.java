/*
 * Read-only record of one leave request, held as strings: task id, applicant name, photo and
 * filing time, reason, leave type name, start, end and number of days. It has getters only, so the
 * fields are never set here, and any value that is not filled reads null.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 请假申请
 */
public class LeaveEntity extends BaseEntity {

    private String taskId;
    private String createName;
    private String createPhoto;
    private String createTime;
    private String reason;
    private String leaveTypeName;
    private String startTime;
    private String endTime;
    private String days;

    public String getTaskId() {
        return taskId;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreatePhoto() {
        return createPhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReason() {
        return reason;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDays() {
        return days;
    }
}
