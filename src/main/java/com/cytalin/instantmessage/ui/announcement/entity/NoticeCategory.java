/*
 * Holds a column name together with the notices listed under it; both fields are only read.
 */
package com.cytalin.instantmessage.ui.announcement.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

/**
 * A notice column with its notices.
 */
public class NoticeCategory extends BaseEntity {
    private String columnName;
    private List<Notice> noticeList;

    public String getColumnName() {
        return columnName;
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }
}
