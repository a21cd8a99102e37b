/*
 * Plain holder pairing an organization with a member, each by id and name. It has getters and
 * setters and no logic, and mirrors BoardCallBackEntity with an organization in place of a board.
 */
package com.cytalin.instantmessage.ui.newmission.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class OrganCallBackEntity extends BaseEntity {
    private String organId;
    private String organName;
    private String memberId;
    private String memberName;

    public String getOrganId() {
        return organId;
    }

    public String getOrganName() {
        return organName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
