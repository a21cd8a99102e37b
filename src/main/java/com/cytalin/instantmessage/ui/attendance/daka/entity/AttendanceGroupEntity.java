/*
 * Serializable data holder for one attendance group. It carries the group's name, outwork check
 * flag and id, plus the location and Wi-Fi entries that belong to it.
 */
package com.cytalin.instantmessage.ui.attendance.daka.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 考勤组信息
 */
public class AttendanceGroupEntity extends BaseEntity implements Serializable {

    public String attendgroupName;//考勤组名称
    public String outworkCheckFlag;//外勤打卡
    public String keyId;//考勤组id
    public List<AttendanceLocationEntity> locationList;//地点列表
    public List<AttendanceWifiEntity> wifiList;//WiFi列表

}
