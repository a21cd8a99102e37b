/*
 * Holds one weekday's attendance settings as plain strings: the weekday in two forms, a workday
 * flag, and the ids of a workrank and an attendgroup, plus its own keyId. It adds only getters and
 * setters to BaseEntity and does no parsing or validation of its own.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class WeekDayInfoEntity extends BaseEntity {
    private String weekday;
    private String strWeekday;
    /**
     * Stored as raw text; nothing in this class limits which values the flag may hold or relates
     * it to the weekday fields.
     */
    private String workdayFlag;
    private String workrankId;
    private String attendgroupId;
    private String keyId;

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getStrWeekday() {
        return strWeekday;
    }

    public void setStrWeekday(String strWeekday) {
        this.strWeekday = strWeekday;
    }

    public String getWorkdayFlag() {
        return workdayFlag;
    }

    public void setWorkdayFlag(String workdayFlag) {
        this.workdayFlag = workdayFlag;
    }

    public String getWorkrankId() {
        return workrankId;
    }

    public void setWorkrankId(String workrankId) {
        this.workrankId = workrankId;
    }

    public String getAttendgroupId() {
        return attendgroupId;
    }

    public void setAttendgroupId(String attendgroupId) {
        this.attendgroupId = attendgroupId;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
