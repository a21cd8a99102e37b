/*
 * Response body for a list of meetings. getMeetingManageList returns the stored list itself, which
 * is null if it was never set.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class MeetingMeetingResponse extends BaseResponse {
    private List<MeetingMeetingEntity> meetingManageList;

    public List<MeetingMeetingEntity> getMeetingManageList() {
        return meetingManageList;
    }

    public void setMeetingManageList(List<MeetingMeetingEntity> meetingManageList) {
        this.meetingManageList = meetingManageList;
    }
}
