/*
 * Carries equipmentUnitList, a list of MeetingEquipmentCountUnitEntity items, on top of
 * BaseResponse; the field starts null and the setter stores the reference it is given without
 * copying it.
 */
package com.cytalin.instantmessage.ui.meeting.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingEquipmentCountUnitEntity;

import java.util.List;

public class MeetingEquipmentCountUnitResponse extends BaseResponse {
    private List<MeetingEquipmentCountUnitEntity> equipmentUnitList;

    public List<MeetingEquipmentCountUnitEntity> getEquipmentUnitList() {
        return equipmentUnitList;
    }

    public void setEquipmentUnitList(List<MeetingEquipmentCountUnitEntity> equipmentUnitList) {
        this.equipmentUnitList = equipmentUnitList;
    }
}
