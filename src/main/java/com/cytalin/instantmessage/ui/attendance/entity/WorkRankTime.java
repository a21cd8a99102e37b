/*
 * Read-only start and end of one shift period, both kept as the strings they arrive as.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

/**
 * 班次时间
 */
public class WorkRankTime {

    private String timeStart;
    private String timeEnd;

    public String getTimeStart() {
        return timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }
}
