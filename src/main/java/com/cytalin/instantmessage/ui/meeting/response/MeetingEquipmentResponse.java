/*
 * Carries meetingRoomEquipmentList, a list of MeetingEquipmentEntity items, in a BaseResponse
 * subclass; MeetingEquipmentDetailResponse uses the same entity type for a single item. The list
 * is null until set.
 */
package com.cytalin.instantmessage.ui.meeting.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingEquipmentEntity;

import java.util.List;

public class MeetingEquipmentResponse extends BaseResponse {


    private List<MeetingEquipmentEntity> meetingRoomEquipmentList;

    public List<MeetingEquipmentEntity> getMeetingRoomEquipmentList() {
        return meetingRoomEquipmentList;
    }

    public void setMeetingRoomEquipmentList(List<MeetingEquipmentEntity> meetingRoomEquipmentList) {
        this.meetingRoomEquipmentList = meetingRoomEquipmentList;
    }
}
