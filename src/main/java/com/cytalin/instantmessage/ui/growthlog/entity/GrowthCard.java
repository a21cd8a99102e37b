/*
 * Plain data holder for a growth card record, with a getter and setter for each field. Every field
 * is a String, including counts, flags and status, so any parsing or numeric comparison is left to
 * the caller. sortClass orders lists of these cards by dayTime.
 */
package com.cytalin.instantmessage.ui.growthlog.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class GrowthCard extends BaseEntity {
    private String createTime;
    private String cardName;
    /**
     * Kept as text, so summing or comparing counts needs parsing first; a plain string comparison
     * would put "9" after "10".
     */
    private String reportCount;
    private String archive;
    private String cardStatus;
    private String keyId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getReportCount() {
        return reportCount;
    }

    public void setReportCount(String reportCount) {
        this.reportCount = reportCount;
    }

    public String getArchive() {
        return archive;
    }

    public void setArchive(String archive) {
        this.archive = archive;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * Sort key used by sortClass with String.compareTo, so ordering is by characters and not by
     * calendar value unless the text has fixed width; a null dayTime makes that comparison throw a
     * NullPointerException.
     */
    private String dayTime;
    private String timeindex;
    private String isevaluth;

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public String getTimeindex() {
        return timeindex;
    }

    public void setTimeindex(String timeindex) {
        this.timeindex = timeindex;
    }

    public String getIsevaluth() {
        return isevaluth;
    }

    public void setIsevaluth(String isevaluth) {
        this.isevaluth = isevaluth;
    }
}
