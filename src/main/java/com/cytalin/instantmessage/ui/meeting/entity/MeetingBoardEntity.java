package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MeetingBoardEntity extends BaseEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
