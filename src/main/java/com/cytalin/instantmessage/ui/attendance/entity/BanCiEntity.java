/*
 * Holds one shift definition. It carries an id, a name, creator and updater ids, an organization
 * id, durations written as text such as "05:25", a count of time periods, a flag and the list of
 * time periods. Every value is a string except the list, and nothing here parses or validates
 * them. clone gives a copy through super.clone().
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

/**
 * 班次
 */
public class BanCiEntity extends BaseEntity implements Cloneable {

    /**
     * Holds "0" or "1" as a string, not a boolean.
     */
    private String resttimeFlag;// 打卡时间误差算休息时间:0否1是
    /**
     * A count kept as text. Nothing here keeps it in step with the size of workrankTimeList.
     */
    private String workCount;// 时间段个数(打卡时间段个数)
    private String workDuration;// 法定工作日
    private String createId;// 创建人
    private String keyId;// 班次id，修改时必填
    private String updateId;// 修改人
    /**
     * attendanceTime and resttimeDuration are hours:minutes strings and are never parsed here, so
     * any arithmetic on them must convert them first.
     */
    private String attendanceTime;// 打卡时间段的总时长，05:25
    private String organRootId;// 企业id
    private String resttimeDuration;// 休息时间，例:01:20
    private String flexDuration;// 弹性时间
    private String workrankName;// 班次名称
    /**
     * Null until set. The getter returns this same list object.
     */
    private List<WorkrankTimeEntity> workrankTimeList;

    public String getOrganRootId() {
        return organRootId;
    }

    public void setOrganRootId(String organRootId) {
        this.organRootId = organRootId;
    }

    public String getResttimeDuration() {
        return resttimeDuration;
    }

    public void setResttimeDuration(String resttimeDuration) {
        this.resttimeDuration = resttimeDuration;
    }

    public String getWorkCount() {
        return workCount;
    }

    public void setWorkCount(String workCount) {
        this.workCount = workCount;
    }

    public String getResttimeFlag() {
        return resttimeFlag;
    }

    public void setResttimeFlag(String resttimeFlag) {
        this.resttimeFlag = resttimeFlag;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getWorkDuration() {
        return workDuration;
    }

    public void setWorkDuration(String workDuration) {
        this.workDuration = workDuration;
    }

    public String getWorkrankName() {
        return workrankName;
    }

    public void setWorkrankName(String workrankName) {
        this.workrankName = workrankName;
    }

    public String getFlexDuration() {
        return flexDuration;
    }

    public void setFlexDuration(String flexDuration) {
        this.flexDuration = flexDuration;
    }

    public String getAttendanceTime() {
        return attendanceTime;
    }

    public void setAttendanceTime(String attendanceTime) {
        this.attendanceTime = attendanceTime;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public List<WorkrankTimeEntity> getWorkrankTimeList() {
        return workrankTimeList;
    }

    public void setWorkrankTimeList(List<WorkrankTimeEntity> workrankTimeList) {
        this.workrankTimeList = workrankTimeList;
    }

    /**
     * Returns super.clone() cast to BanCiEntity, or null if that call throws
     * CloneNotSupportedException. If super.clone resolves to Object.clone, the copy is shallow and
     * both objects share one workrankTimeList.
     */
    public Object clone() {
        BanCiEntity o = null;
        try {
            o = (BanCiEntity) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

}
