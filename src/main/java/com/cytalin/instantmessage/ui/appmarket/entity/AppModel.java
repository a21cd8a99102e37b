/*
 * Holds one app entry as text fields with getters and setters, plus a list of assessments and a
 * showDel flag. Every field except that list and the flag is a String. This includes amount,
 * score, applicationSize and releaseTime, so any conversion to numbers or dates is left to the
 * code that reads them. An unset field reads as null.
 */
package com.cytalin.instantmessage.ui.appmarket.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

/**
 * Unlike MemOrganEntity, this class does not extend BaseEntity. BaseEntity is used only as the
 * element type of applicationAssessList.
 */
public class AppModel {


    /**
     * The appHost accessors come before the field list; the field itself is declared with the
     * others below.
     */
    public String getAppHost() {
        return appHost;
    }

    public void setAppHost(String appHost) {
        this.appHost = appHost;
    }

    /**
     * A null here means the value was never set, because no field except showDel has an initial
     * value.
     */
    private String addFlag;
    private String amount;
    private String applicationIcon;
    private String applicationIntroduction;
    private String applicationName;
    private String applicationSize;
    private String applicationUrl;
    private String keyId;
    private String memberId;
    private String releaseCompany;
    private String releaseTime;
    private String status;
    private String appType;
    private String score;
    private String appHost;

    /**
     * Separate from applicationIcon: each has its own getter and setter, and neither is filled
     * from the other.
     */
    private String appIcon;

    /**
     * Elements are typed only as BaseEntity, so anything beyond BaseEntity's own members needs a
     * cast to reach.
     */
    private List<BaseEntity> applicationAssessList;

    /**
     * Starts false for every new instance and changes only through setShowDel.
     */
    private boolean showDel = false;

    public List<BaseEntity> getApplicationAssessList() {
        return applicationAssessList;
    }

    public void setApplicationAssessList(List<BaseEntity> applicationAssessList) {
        this.applicationAssessList = applicationAssessList;
    }

    public boolean isShowDel() {
        return showDel;
    }

    public void setShowDel(boolean showDel) {
        this.showDel = showDel;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getApplicationSize() {
        return applicationSize;
    }

    public void setApplicationSize(String applicationSize) {
        this.applicationSize = applicationSize;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getReleaseCompany() {
        return releaseCompany;
    }

    public void setReleaseCompany(String releaseCompany) {
        this.releaseCompany = releaseCompany;
    }

    public String getAddFlag() {
        return addFlag;
    }

    public void setAddFlag(String addFlag) {
        this.addFlag = addFlag;
    }

    public String getApplicationIntroduction() {
        return applicationIntroduction;
    }

    public void setApplicationIntroduction(String applicationIntroduction) {
        this.applicationIntroduction = applicationIntroduction;
    }

    public String getApplicationUrl() {
        return applicationUrl;
    }

    public void setApplicationUrl(String applicationUrl) {
        this.applicationUrl = applicationUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getApplicationIcon() {
        return applicationIcon;
    }

    public void setApplicationIcon(String applicationIcon) {
        this.applicationIcon = applicationIcon;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
