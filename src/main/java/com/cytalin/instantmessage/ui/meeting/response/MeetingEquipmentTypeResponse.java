/*
 * Carries equipmentTypeList, a list of MeetingEquipmentTypeEntity items, in a BaseResponse
 * subclass; the getter and setter pass the list reference straight through, and the field is null
 * until set.
 */
package com.cytalin.instantmessage.ui.meeting.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingEquipmentTypeEntity;

import java.util.List;

public class MeetingEquipmentTypeResponse extends BaseResponse {
    private List<MeetingEquipmentTypeEntity> equipmentTypeList;

    public List<MeetingEquipmentTypeEntity> getEquipmentTypeList() {
        return equipmentTypeList;
    }

    public void setEquipmentTypeList(List<MeetingEquipmentTypeEntity> equipmentTypeList) {
        this.equipmentTypeList = equipmentTypeList;
    }
}
