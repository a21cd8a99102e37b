/*
 * Holds one time segment of a workrank as strings: start, end, duration, type and order number,
 * with the root organ id and the creator, updater and key ids. It adds only getters and setters to
 * BaseEntity and does not check that duration agrees with the start and end times.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class WorkrankTimeEntity extends BaseEntity {

    private String organRootId;
    /**
     * Duration, start and end are independent strings, so setting one never updates the others.
     */
    private String duration;
    private String timeStart;
    private String timeEnd;
    /**
     * A String, so any ordering on it compares text: "10" sorts before "9".
     */
    private String orderNo;
    private String updateId;
    private String timeType;
    private String keyId;
    private String createId;

    public String getOrganRootId() {
        return organRootId;
    }

    public void setOrganRootId(String organRootId) {
        this.organRootId = organRootId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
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
}
