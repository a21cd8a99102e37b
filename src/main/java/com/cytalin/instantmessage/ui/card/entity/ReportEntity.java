/*
 * A report built on Comment, so it also carries the member, text and time. It adds a report type
 * name, begin and end times, hours and minutes used, and lists of report files and report items.
 * All of these are read-only here.
 */
package com.cytalin.instantmessage.ui.card.entity;

import java.util.List;

public class ReportEntity extends Comment {
    private String reportTypeName;
    private String timeBegin;
    private String timeEnd;
    private String usedHour;
    private String usedMinute;
    private List<ReportFile> reportFile;
    private List<ReportItem> reportItem;

    public String getReportTypeName() {
        return reportTypeName;
    }

    public String getTimeBegin() {
        return timeBegin;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public String getUsedHour() {
        return usedHour;
    }

    public String getUsedMinute() {
        return usedMinute;
    }

    public List<ReportFile> getReportFile() {
        return reportFile;
    }

    public List<ReportItem> getReportItem() {
        return reportItem;
    }
}
