/*
 * Holds one summary entry of a meeting as two strings, level and summanyName, each with a plain
 * getter and setter.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MeetingSummaryDataEntity extends BaseEntity {
    private String level;
    private String summanyName;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSummanyName() {
        return summanyName;
    }

    public void setSummanyName(String summanyName) {
        this.summanyName = summanyName;
    }
}
