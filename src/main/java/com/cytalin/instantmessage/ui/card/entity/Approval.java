/*
 * Holds one approval entry as strings: its key id, the member behind it (id, name and photo), the
 * content, the approval time and a status. Every field here is read-only, with getters and no
 * setters.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class Approval extends BaseEntity {
    private String keyId;
    private String memberId;
    private String memberName;
    private String memberPhoto;
    private String content;
    private String approvalTime;
    private String status;

    public String getKeyId() {
        return keyId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public String getContent() {
        return content;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public String getStatus() {
        return status;
    }
}
