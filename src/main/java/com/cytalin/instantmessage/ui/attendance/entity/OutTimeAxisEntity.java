/*
 * One outing entry on the attendance time axis. Besides the read-only times, reason and place, it
 * has two writable fields: a start/end flag and a list item type. clone gives a copy whose flag
 * and item type can then be set without touching the original.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 时间轴-外出
 */
public class OutTimeAxisEntity extends BaseEntity implements Cloneable {

    private String startTime;
    private String endTime;
    private String reason;
    private String locationName;
    private String startOrEndFlag;
    private int listItemType;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getReason() {
        return reason;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getStartOrEndFlag() {
        return startOrEndFlag;
    }

    public void setStartOrEndFlag(String startOrEndFlag) {
        this.startOrEndFlag = startOrEndFlag;
    }

    public int getListItemType() {
        return listItemType;
    }

    public void setListItemType(int listItemType) {
        this.listItemType = listItemType;
    }

    /**
     * The copy shares the original's string fields, which cannot change. Setting startOrEndFlag or
     * listItemType on the copy leaves the original as it was.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
}
