package com.cytalin.instantmessage.ui.attendance.daka.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.io.Serializable;

/**
 * 排班
 */
public class SchedulingEntity extends BaseEntity implements Serializable {
    /**
     * Every code below is a string, so compare with equals, never with ==.
     */
    public static final String CHECK_TYPE_SHANGBAN = "1";//上班打卡
    public static final String CHECK_TYPE_XIABAN = "2";//下班打卡

    /**
     * Location types reuse "1" and "2" like check types; compare each field only against its own
     * constants.
     */
    public static final String CHECK_LOCATION_TYPE_ADDRESS = "1";//地址

    public static final String CHECK_LOCATION_TYPE_WIFI = "2";//wifi

    /**
     * The status codes match the values listed on checkStatus.
     */
    public static final String CHECK_STATUS_NO = "0";//未打卡

    public static final String CHECK_STATUS_NORMAL = "1";//正常

    public static final String CHECK_STATUS_LATER = "2";//迟到

    public static final String CHECK_STATUS_EARLY_OUT = "3";//早退

    public static final String CHECK_STATUS_QUEKA = "4";//缺卡

    public String attendanceLogId;
    public String attendanceId;
    public String workrankId;
    public String workrankTimeId;
    public String checkType;//打卡类型 1 上班 2 下班
    public String attendanceTime;//考勤时间
    public String checkStatus;//打卡状态  0 未打卡 1 正常 2 迟到 3 早退 4 缺卡
    public String recordFlag;//是否有补卡记录
    public String repairId;//补卡id
    public String checkTime;//上次打卡时间
    /**
     * Compared against the CHECK_LOCATION_TYPE constants, not the CHECK_TYPE ones.
     */
    public String locationType;//打卡类型 1 地点 2 Wi-Fi
    public String locationName;//打卡名称
    public String locationLon;//经度
    public String locationLat;//纬度
    public String photoId;//图片id
    public String remarks;//说明
    public String showDaka;
    public String currentDataUpdate;
    public String repairStatus;//补卡状态

}
