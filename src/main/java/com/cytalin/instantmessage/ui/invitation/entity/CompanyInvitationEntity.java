/*
 * Invitation record whose only mutable field is status, compared as text. A screen can change an
 * invitation's state in place without fetching the list again.
 */
package com.cytalin.instantmessage.ui.invitation.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * A company's invitation to the member; status "1" waits for an answer.
 */
public class CompanyInvitationEntity extends BaseEntity {
    private String keyId;
    private String organId;
    private String organName;
    private String status;

    public String getKeyId() {
        return keyId;
    }

    public String getOrganId() {
        return organId;
    }

    public String getOrganName() {
        return organName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
