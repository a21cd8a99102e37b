/*
 * Holds one repeat setting as six Strings, each with a getter and setter and no other logic. Every
 * value stays null until set, and nothing is validated or converted.
 */
package com.cytalin.instantmessage.ui.compass.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 罗盘重复实体类
 */
public class CompassProgrammeRepeatEntity extends BaseEntity {


    private String repeatType;

    private String repeatCount;

    private String repeatEndTime;

    private String repeatTime;

    /**
     * Stored separately from repeatType, so setting one leaves the other unchanged. Code that
     * updates the type must also update this name to keep the two in step.
     */
    private String repeatTypeName;

    private String repeatTitle;

    public String getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(String repeatType) {
        this.repeatType = repeatType;
    }

    public String getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(String repeatCount) {
        this.repeatCount = repeatCount;
    }

    public String getRepeatEndTime() {
        return repeatEndTime;
    }

    public void setRepeatEndTime(String repeatEndTime) {
        this.repeatEndTime = repeatEndTime;
    }

    public String getRepeatTime() {
        return repeatTime;
    }

    public void setRepeatTime(String repeatTime) {
        this.repeatTime = repeatTime;
    }

    public String getRepeatTypeName() {
        return repeatTypeName;
    }

    public void setRepeatTypeName(String repeatTypeName) {
        this.repeatTypeName = repeatTypeName;
    }

    public String getRepeatTitle() {
        return repeatTitle;
    }

    public void setRepeatTitle(String repeatTitle) {
        this.repeatTitle = repeatTitle;
    }
}
