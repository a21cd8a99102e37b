package com.cytalin.instantmessage.ui.invitation.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * The member's application to join a company, with its state as text.
 */
public class ApplayList extends BaseEntity {
    private String organName;
    private String statusName;

    public String getOrganName() {
        return organName;
    }

    public String getStatusName() {
        return statusName;
    }
}
