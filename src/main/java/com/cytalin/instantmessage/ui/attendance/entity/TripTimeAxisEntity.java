package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 时间轴-出差
 */
public class TripTimeAxisEntity extends BaseEntity implements Cloneable {

    private String startTime;
    private String endTime;
    private String reason;
    private String locationName;
    private String days;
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

    public String getDays() {
        return days;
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

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
}
