/*
 * Wraps a single MeetingEquipmentEntity, named appMeetingRoomEquipment, in a BaseResponse
 * subclass; unlike MeetingEquipmentResponse it carries one entity rather than a list, and it is
 * null until set.
 */
package com.cytalin.instantmessage.ui.meeting.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingEquipmentEntity;

public class MeetingEquipmentDetailResponse extends BaseResponse {
    private MeetingEquipmentEntity appMeetingRoomEquipment;

    public MeetingEquipmentEntity getAppMeetingRoomEquipment() {
        return appMeetingRoomEquipment;
    }

    public void setAppMeetingRoomEquipment(MeetingEquipmentEntity appMeetingRoomEquipment) {
        this.appMeetingRoomEquipment = appMeetingRoomEquipment;
    }
}
