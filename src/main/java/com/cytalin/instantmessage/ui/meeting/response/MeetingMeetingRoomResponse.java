/*
 * Carries meetingRoomList, a list of MeetingMeetingRoomEntity items, in a BaseResponse subclass;
 * MeetingRoomDetailResponse holds a single entity of the same type. The list is null until
 * setMeetingRoomList runs.
 */
package com.cytalin.instantmessage.ui.meeting.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingMeetingRoomEntity;

import java.util.List;

public class MeetingMeetingRoomResponse extends BaseResponse {

    private List<MeetingMeetingRoomEntity> meetingRoomList;

    public List<MeetingMeetingRoomEntity> getMeetingRoomList() {
        return meetingRoomList;
    }

    public void setMeetingRoomList(List<MeetingMeetingRoomEntity> meetingRoomList) {
        this.meetingRoomList = meetingRoomList;
    }
}
