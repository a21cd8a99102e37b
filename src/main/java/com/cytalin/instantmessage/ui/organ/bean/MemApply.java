/*
 * Adds a member's id, real name and photo path to a company invitation record. It has getters
 * only.
 */
package com.cytalin.instantmessage.ui.organ.bean;

import com.cytalin.instantmessage.ui.invitation.entity.CompanyInvitationEntity;

public class MemApply extends CompanyInvitationEntity {
    private String memberId;
    private String realName;
    private String photoPath;

    public String getMemberId() {
        return memberId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
