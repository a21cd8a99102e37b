package com.cytalin.instantmessage.ui.attendance.entity;

/**
 * 请假类型
 */
public class LeaveTypeEntity {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
