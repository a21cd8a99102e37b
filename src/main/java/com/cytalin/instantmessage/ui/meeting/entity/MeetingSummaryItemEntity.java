/*
 * Holds only a title, readable and writable with no checks, alongside whatever BaseEntity
 * provides.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MeetingSummaryItemEntity extends BaseEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
