/*
 * A time-axis entry with every outing field, flag and clone of OutTimeAxisEntity, plus a day-count
 * string.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

/**
 * 时间轴-出差
 */
public class TripTimeAxisEntity extends OutTimeAxisEntity {

    private String days;

    public String getDays() {
        return days;
    }
}
