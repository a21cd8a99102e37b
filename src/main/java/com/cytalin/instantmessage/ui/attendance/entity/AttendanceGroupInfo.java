/*
 * Describes one attendance group as exchanged with the server. It holds its key, name, mode and
 * flags as strings, lists of members, places, Wi-Fi points, weekdays and special dates, and an
 * overtime rule. The group picker dialog uses only keyId and attendgroupName, matching rows by
 * keyId and creating a synthetic "全部" entry. Every list field stays null until it is set.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

/**
 * 考勤组
 */
public class AttendanceGroupInfo extends BaseEntity {

    /**
     * The picker's synthetic "全部" row uses the keyId "attend_group_all". A real group carrying
     * that value would match row 0 when the picker preselects by keyId.
     */
    private String keyId;// 主键
    private String attendgroupName;// 考勤组名称
    /**
     * The codes are strings, so compare them with string equality, for example "1", not with
     * numbers.
     */
    private String attendType;// 考勤方式:0固定班次 1排班考勤 2自由班制(排班考勤)
    private String workrankId;// 旧版班次id, 新版必填，新建没有保存时为null
    /**
     * Both flags hold the strings "0" or "1". No default is set, so they stay null until assigned.
     */
    private String outworkCheckFlag;// 外出是否打卡0否1是
    private String legalHolidaysFlag;// 法定节假日不打卡0否1是
    private List<LocationEntity> locationList;// 打卡地点，新版班次必填，新建没有保存时为null
    private List<WiFiEntity> wifiList;// 打卡wifi
    /**
     * userList, managerList and usernoList share the AttMemberList type. Only the field they are
     * stored in tells them apart.
     */
    private List<AttMemberList> userList;// 应该考勤人员
    private List<AttMemberList> managerList;// 管理员\负责人
    private List<AttMemberList> usernoList;// 不考勤人员
    private List<WeekDayInfoEntity> weekdayList;// 每周工作日
    private List<AttOrganList> organList;// 应该考勤部门
    private List<TeshuDateEntity> checkList;// 特殊工作日, 下次保存时不需要传
    private List<TeshuDateEntity> checknoList;// 特殊休息日
    /**
     * Public with no getter or setter, unlike the other fields, so callers read and write it
     * directly.
     */
    public ExtraworkRule extraworkRule;

    public String getAttendgroupName() {
        return attendgroupName;
    }

    public void setAttendgroupName(String attendgroupName) {
        this.attendgroupName = attendgroupName;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * List getters return the stored list itself, so changes made through the returned list show
     * up in this object.
     */
    public List<WiFiEntity> getWifiList() {
        return wifiList;
    }

    public void setWifiList(List<WiFiEntity> wifiList) {
        this.wifiList = wifiList;
    }

    public List<AttOrganList> getOrganList() {
        return organList;
    }

    public void setOrganList(List<AttOrganList> organList) {
        this.organList = organList;
    }

    public List<WeekDayInfoEntity> getWeekdayList() {
        return weekdayList;
    }

    public void setWeekdayList(List<WeekDayInfoEntity> weekdayList) {
        this.weekdayList = weekdayList;
    }

    public List<LocationEntity> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<LocationEntity> locationList) {
        this.locationList = locationList;
    }

    public List<AttMemberList> getUserList() {
        return userList;
    }

    public void setUserList(List<AttMemberList> userList) {
        this.userList = userList;
    }

    public List<AttMemberList> getManagerList() {
        return managerList;
    }

    public void setManagerList(List<AttMemberList> managerList) {
        this.managerList = managerList;
    }

    public String getAttendType() {
        return attendType;
    }

    public void setAttendType(String attendType) {
        this.attendType = attendType;
    }

    public String getWorkrankId() {
        return workrankId;
    }

    public void setWorkrankId(String workrankId) {
        this.workrankId = workrankId;
    }

    public String getOutworkCheckFlag() {
        return outworkCheckFlag;
    }

    public void setOutworkCheckFlag(String outworkCheckFlag) {
        this.outworkCheckFlag = outworkCheckFlag;
    }

    public String getLegalHolidaysFlag() {
        return legalHolidaysFlag;
    }

    public void setLegalHolidaysFlag(String legalHolidaysFlag) {
        this.legalHolidaysFlag = legalHolidaysFlag;
    }

    public List<AttMemberList> getUsernoList() {
        return usernoList;
    }

    public void setUsernoList(List<AttMemberList> usernoList) {
        this.usernoList = usernoList;
    }

    public List<TeshuDateEntity> getCheckList() {
        return checkList;
    }

    public void setCheckList(List<TeshuDateEntity> checkList) {
        this.checkList = checkList;
    }

    public List<TeshuDateEntity> getChecknoList() {
        return checknoList;
    }

    public void setChecknoList(List<TeshuDateEntity> checknoList) {
        this.checknoList = checknoList;
    }
}
