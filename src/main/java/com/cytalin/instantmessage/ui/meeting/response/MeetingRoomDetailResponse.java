/*
 * Pairs one MeetingMeetingRoomEntity with a fileIds string in a BaseResponse subclass; the two
 * fields are independent, start null, and use plain getters and setters.
 */
package com.cytalin.instantmessage.ui.meeting.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingMeetingRoomEntity;

public class MeetingRoomDetailResponse extends BaseResponse {
    private MeetingMeetingRoomEntity appMeetingRoom;
    /**
     * Kept as one raw String; nothing here splits or checks it.
     */
    private String fileIds;

    public MeetingMeetingRoomEntity getAppMeetingRoom() {
        return appMeetingRoom;
    }

    public void setAppMeetingRoom(MeetingMeetingRoomEntity appMeetingRoom) {
        this.appMeetingRoom = appMeetingRoom;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }
}
