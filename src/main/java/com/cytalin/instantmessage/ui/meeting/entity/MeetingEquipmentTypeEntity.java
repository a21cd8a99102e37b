package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MeetingEquipmentTypeEntity extends BaseEntity {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
