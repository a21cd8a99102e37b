/*
 * Response body for a single meeting's details: the meeting itself, a list of file id strings and
 * a list of summary entries. Each is reached through a plain getter and setter pair.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class MeetingDetailResponse extends BaseResponse {
    private MeetingMeetingEntity appMeetingManage;
    /**
     * Getters return the stored list reference as it is, so a list that was never set stays null.
     */
    private List<String> fileId;
    private List<MeetingSummaryDataEntity> meetingSummaryList;

    public MeetingMeetingEntity getAppMeetingManage() {
        return appMeetingManage;
    }

    public void setAppMeetingManage(MeetingMeetingEntity appMeetingManage) {
        this.appMeetingManage = appMeetingManage;
    }

    public List<String> getFileId() {
        return fileId;
    }

    public void setFileId(List<String> fileId) {
        this.fileId = fileId;
    }

    public List<MeetingSummaryDataEntity> getMeetingSummaryList() {
        return meetingSummaryList;
    }

    public void setMeetingSummaryList(List<MeetingSummaryDataEntity> meetingSummaryList) {
        this.meetingSummaryList = meetingSummaryList;
    }
}
