/*
 * Read-only member statistics record. cardCount and usedTime arrive as strings, so sorting or
 * summing them needs parsing, and they are null where the payload lacks them.
 */
package com.cytalin.instantmessage.ui.membermanagement.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MemManagementMem extends BaseEntity {
    private String memberId;
    private String memberName;
    private String memberPhoto;
    private String cardCount;
    private String usedTime;

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhoto() {
        return memberPhoto;
    }

    public String getCardCount() {
        return cardCount;
    }

    public String getUsedTime() {
        return usedTime;
    }
}
