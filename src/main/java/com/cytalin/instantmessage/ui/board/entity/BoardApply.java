/*
 * Read-only record of one application: the member's name and photo, when it was made, its status,
 * and who handled it and when. All seven values are strings with getters only, so nothing here
 * sets them and any absent value reads null.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class BoardApply extends BaseEntity {
    private String keyId;
    private String memberName;
    private String memberPhoto;
    private String applyTime;
    private String status;
    private String handleName;
    private String handleTime;

    public String getKeyId() {
        return keyId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getStatus() {
        return status;
    }

    public String getHandleName() {
        return handleName;
    }

    public String getHandleTime() {
        return handleTime;
    }
}
