/*
 * Holds one organization member as a member id and real name, with getters and setters and no
 * logic.
 */
package com.cytalin.instantmessage.ui.newmission.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class NewMissionOrganMemEntity extends BaseEntity {
    private String memberId;
    private String realName;

    public String getMemberId() {
        return memberId;
    }

    public String getRealName() {
        return realName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
