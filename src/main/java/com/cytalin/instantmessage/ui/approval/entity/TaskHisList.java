/*
 * One step in an approval's history: who acted and their photo, the kind of operation, the comment
 * given and when it happened, all as text.
 */
package com.cytalin.instantmessage.ui.approval.entity;

/**
 * One step of an approval's history.
 */
public class TaskHisList {
    private String comment;
    private String createDate;
    private String operateType;
    private String userIdName;
    private String userIdPhoto;

    public String getComment() {
        return comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getOperateType() {
        return operateType;
    }

    public String getUserIdName() {
        return userIdName;
    }

    public String getUserIdPhoto() {
        return userIdPhoto;
    }
}
