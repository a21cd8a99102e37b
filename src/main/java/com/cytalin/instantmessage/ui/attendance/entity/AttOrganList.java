/*
 * Read-only id and name of one department of an attendance group. It is Serializable, so it can be
 * put into an Intent or Bundle.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import java.io.Serializable;

/**
 * 考勤组部门
 */
public class AttOrganList implements Serializable {

    private String organId;
    private String organName;

    public String getOrganId() {
        return organId;
    }

    public String getOrganName() {
        return organName;
    }
}
