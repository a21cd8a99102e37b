/*
 * Carries equipmentPositionList, a list of MeetingEquipmentPositionEntity items, in a BaseResponse
 * subclass. The getter returns the stored reference unchanged, so changes made through it are seen
 * by every holder of this response.
 */
package com.cytalin.instantmessage.ui.meeting.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingEquipmentPositionEntity;

import java.util.List;

public class MeetingEquipmentPositionResponse extends BaseResponse {
    private List<MeetingEquipmentPositionEntity> equipmentPositionList;

    public List<MeetingEquipmentPositionEntity> getEquipmentPositionList() {
        return equipmentPositionList;
    }

    public void setEquipmentPositionList(List<MeetingEquipmentPositionEntity> equipmentPositionList) {
        this.equipmentPositionList = equipmentPositionList;
    }
}
