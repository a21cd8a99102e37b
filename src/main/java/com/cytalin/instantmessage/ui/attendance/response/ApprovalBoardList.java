/*
 * Read-only key id and title of one attendance board entry, both null when unset.
 */
package com.cytalin.instantmessage.ui.attendance.response;

/**
 * 考勤相关看板
 */
public class ApprovalBoardList {

    private String keyId;
    private String title;

    public String getKeyId() {
        return keyId;
    }

    public String getTitle() {
        return title;
    }
}
