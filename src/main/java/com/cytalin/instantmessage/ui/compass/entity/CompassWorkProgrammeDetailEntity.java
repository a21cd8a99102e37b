/*
 * Holds the details of one work item as plain fields: identifiers, audit stamps, the guide title,
 * content and time window, repeat settings, reminder text and names, plus lists of joined users,
 * labels and three untyped collections. Every scalar is a String, so dates, counts and flags get
 * no format or range checks here. Each getter returns exactly the stored reference and each setter
 * replaces it, with no copying or validation. Nothing in this class fills the fields, so each
 * stays null until a setter assigns it.
 */
package com.cytalin.instantmessage.ui.compass.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

/**
 * 工作详情
 */
public class CompassWorkProgrammeDetailEntity extends BaseEntity {

    private String id;
    private String remarks;
    /**
     * createDate and updateDate sit beside createTime and updateTime further down. The class keeps
     * both pairs separately and never derives one from the other.
     */
    private String createDate;
    private String updateDate;
    private String createId;
    private String updateId;
    /**
     * organId and organRootId are stored independently; no relation between them is enforced here.
     */
    private String organId;
    private String organRootId;
    /**
     * Kept as text rather than a boolean, so callers must compare strings, and null means it was
     * never set.
     */
    private String isNewRecord;
    /**
     * boardId and listId are bare identifiers; nothing here resolves them to other objects.
     */
    private String boardId;
    private String listId;
    private String guideTitle;
    private String guideContent;
    /**
     * guideBegin and guideEnd are unchecked strings; nothing ensures that the end comes after the
     * begin.
     */
    private String guideBegin;
    private String guideEnd;
    private String guideType;
    /**
     * The repeat settings are all strings, so any code that parses repeatCount as a number has to
     * handle null or non-numeric text itself.
     */
    private String repeatType;
    private String repeatCount;
    private String repeatEndTime;
    private String repeatTime;
    /**
     * cronTime is stored as text only; it is never parsed or checked against the repeat fields.
     */
    private String cronTime;
    private String createTime;
    private String updateTime;
    private String mobileId;
    /**
     * intervalDay is a string like the other counts, so arithmetic on it needs parsing first.
     */
    private String intervalDay;
    private String jobDate;
    /**
     * beginToEndTime is a separate field; setting guideBegin or guideEnd does not update it.
     */
    private String beginToEndTime;
    private String remindInfo;
    /**
     * realName and memberInfoRealName are distinct values, and neither getter falls back to the
     * other when one is null.
     */
    private String realName;
    private String memberInfoRealName;
    /**
     * The two typed lists stay null until set, so callers should check for null before iterating.
     */
    private List<CompassWorkProgrammeJoinUserEntity> guideUserList;
    private List<CompassWorkProgrammeLabelEntity> guideLabelList;
    /**
     * These three lists hold plain Object elements, so readers must check each element's type
     * before casting.
     */
    private List<Object> guideCardList;
    private List<Object> guideScheduleList;
    private List<Object> guideUploadInfoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getCreateId() {
        return createId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganRootId() {
        return organRootId;
    }

    public void setOrganRootId(String organRootId) {
        this.organRootId = organRootId;
    }

    public String getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(String isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getBoardId() {
        return boardId;
    }

    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    public void setGuideTitle(String guideTitle) {
        this.guideTitle = guideTitle;
    }

    public String getGuideContent() {
        return guideContent;
    }

    public void setGuideContent(String guideContent) {
        this.guideContent = guideContent;
    }

    public String getGuideBegin() {
        return guideBegin;
    }

    public void setGuideBegin(String guideBegin) {
        this.guideBegin = guideBegin;
    }

    public String getGuideEnd() {
        return guideEnd;
    }

    public void setGuideEnd(String guideEnd) {
        this.guideEnd = guideEnd;
    }

    public String getGuideType() {
        return guideType;
    }

    public void setGuideType(String guideType) {
        this.guideType = guideType;
    }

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

    public String getCronTime() {
        return cronTime;
    }

    public void setCronTime(String cronTime) {
        this.cronTime = cronTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMobileId() {
        return mobileId;
    }

    public void setMobileId(String mobileId) {
        this.mobileId = mobileId;
    }

    public String getIntervalDay() {
        return intervalDay;
    }

    public void setIntervalDay(String intervalDay) {
        this.intervalDay = intervalDay;
    }

    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public String getBeginToEndTime() {
        return beginToEndTime;
    }

    public void setBeginToEndTime(String beginToEndTime) {
        this.beginToEndTime = beginToEndTime;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this entity's
     * contents.
     */
    public List<CompassWorkProgrammeJoinUserEntity> getGuideUserList() {
        return guideUserList;
    }

    /**
     * Keeps the caller's list reference as given rather than copying it.
     */
    public void setGuideUserList(List<CompassWorkProgrammeJoinUserEntity> guideUserList) {
        this.guideUserList = guideUserList;
    }

    public List<CompassWorkProgrammeLabelEntity> getGuideLabelList() {
        return guideLabelList;
    }

    public void setGuideLabelList(List<CompassWorkProgrammeLabelEntity> guideLabelList) {
        this.guideLabelList = guideLabelList;
    }

    /**
     * Elements come back as Object, so no element type is guaranteed.
     */
    public List<Object> getGuideCardList() {
        return guideCardList;
    }

    public void setGuideCardList(List<Object> guideCardList) {
        this.guideCardList = guideCardList;
    }

    public List<Object> getGuideScheduleList() {
        return guideScheduleList;
    }

    public void setGuideScheduleList(List<Object> guideScheduleList) {
        this.guideScheduleList = guideScheduleList;
    }

    public List<Object> getGuideUploadInfoList() {
        return guideUploadInfoList;
    }

    public void setGuideUploadInfoList(List<Object> guideUploadInfoList) {
        this.guideUploadInfoList = guideUploadInfoList;
    }


    public String getRemindInfo() {
        return remindInfo;
    }

    public void setRemindInfo(String remindInfo) {
        this.remindInfo = remindInfo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMemberInfoRealName() {
        return memberInfoRealName;
    }

    public void setMemberInfoRealName(String memberInfoRealName) {
        this.memberInfoRealName = memberInfoRealName;
    }


}
