/*
 * Read-only keyId and title pair, filled only reflectively because it has no setters or
 * constructor.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MeetingByBoardListEntity extends BaseEntity {
    private String keyId;
    private String title;

    public String getKeyId() {
        return keyId;
    }

    public String getTitle() {
        return title;
    }
}
