/*
 * Holds one calendar cell loaded from the calendar service: text fields for the day, month and a
 * current-day marker, start and end time strings, an integer number, and a selected flag.
 * BaseCalendarView reads and rewrites these entries to mark the tapped day and to highlight a
 * week.
 */
package com.cytalin.instantmessage.ui.growthlog.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class DateEntity extends BaseEntity {

    private String isStartTime;
    private String isEndTime;
    private boolean selected=false;//周选中的时候变成true;

    public String getIsStartTime() {
        return isStartTime;
    }

    public void setIsStartTime(String isStartTime) {
        this.isStartTime = isStartTime;
    }

    public String getIsEndTime() {
        return isEndTime;
    }

    public void setIsEndTime(String isEndTime) {
        this.isEndTime = isEndTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * BaseCalendarView sets this to an empty string on every entry and then to "current-day" on
     * the tapped entry, so after a tap only that cell carries the marker.
     */
    private String currentDay;
    private int no;
    private String currentMonth;
    /**
     * getSelectedDate in BaseCalendarView returns this for the selected cell, and selectRow passes
     * it to CalendarUtil.getWeek.
     */
    private String day;

    public String getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }


    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
