/*
 * Serializable value holder for one day's work-time entry. The day of week, the work duration and
 * four time strings are kept as text with plain accessors.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import java.io.Serializable;

/**
 * Because no serialVersionUID is declared, the JVM derives one from the class shape, so adding or
 * renaming fields changes the serialized form.
 */
public class AttGroupWorkTimeList implements Serializable {

    private String dayOfWeek;
    private String workDuration;
    /**
     * inb, ine, outb and oute are four independent strings. Nothing here parses them, orders them
     * or checks them against each other.
     */
    private String inb;
    private String ine;
    private String outb;
    private String oute;


    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getWorkDuration() {
        return workDuration;
    }

    public void setWorkDuration(String workDuration) {
        this.workDuration = workDuration;
    }

    public String getInb() {
        return inb;
    }

    public void setInb(String inb) {
        this.inb = inb;
    }

    public String getIne() {
        return ine;
    }

    public void setIne(String ine) {
        this.ine = ine;
    }

    public String getOutb() {
        return outb;
    }

    public void setOutb(String outb) {
        this.outb = outb;
    }

    public String getOute() {
        return oute;
    }

    public void setOute(String oute) {
        this.oute = oute;
    }
}
