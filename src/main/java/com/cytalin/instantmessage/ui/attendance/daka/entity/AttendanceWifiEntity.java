/*
 * Serializable data holder for one Wi-Fi network accepted for attendance checks, tied to its group
 * through attendgroupId.
 */
package com.cytalin.instantmessage.ui.attendance.daka.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.io.Serializable;

/**
 * 考勤-Wi-Fi
 */
public class AttendanceWifiEntity extends BaseEntity implements Serializable {

    public String wifiName;
    public String wifiMac;
    public String attendgroupId;

    public String keyId;
}
