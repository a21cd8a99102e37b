/*
 * Groups the cards of one day. strDay and strWeek are Strings stored as given, and
 * mobileCardHeaderList holds the CompScheduleCardEntity items for that day.
 */
package com.cytalin.instantmessage.ui.compass.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

/**
 * 罗盘计划实体类
 */
public class CompassScheduleEntity extends BaseEntity {
    /**
     * 日
     */
    private String strDay;
    /**
     * 周
     */
    private String strWeek;

    /**
     * 卡片集合
     */
    private List<CompScheduleCardEntity> mobileCardHeaderList;

    public String getStrDay() {
        return strDay;
    }

    public void setStrDay(String strDay) {
        this.strDay = strDay;
    }

    public String getStrWeek() {
        return strWeek;
    }

    public void setStrWeek(String strWeek) {
        this.strWeek = strWeek;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null when the setter was never
     * called.
     */
    public List<CompScheduleCardEntity> getMobileCardHeaderList() {
        return mobileCardHeaderList;
    }

    public void setMobileCardHeaderList(List<CompScheduleCardEntity> mobileCardHeaderList) {
        this.mobileCardHeaderList = mobileCardHeaderList;
    }
}
