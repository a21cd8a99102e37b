/*
 * Read-only record of one activity entry: a member's photo, the content and the activity time, all
 * kept as strings and exposed only through getters.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class ActivityEntity extends BaseEntity {
    private String memberPhoto;
    private String content;
    private String activityTime;

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public String getContent() {
        return content;
    }

    public String getActivityTime() {
        return activityTime;
    }
}
