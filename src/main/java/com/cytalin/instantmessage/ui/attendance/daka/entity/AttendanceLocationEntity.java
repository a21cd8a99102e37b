/*
 * Serializable data holder for one attendance check location. Latitude and longitude are kept as
 * strings, and attendgroupId links the location to its group.
 */
package com.cytalin.instantmessage.ui.attendance.daka.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.io.Serializable;

/**
 * 考勤-地点
 */
public class AttendanceLocationEntity extends BaseEntity implements Serializable {

    public String locationLat;
    public String locationLon;
    public String locationName;
    public String locationRank;
    public String attendgroupId;

    public String keyId;//id
}
