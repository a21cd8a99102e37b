/*
 * One notice within a column: title, content and publish time, read-only, listed under a
 * NoticeCategory.
 */
package com.cytalin.instantmessage.ui.announcement.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class Notice extends BaseEntity {
    private String title;
    private String content;
    private String publishTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
