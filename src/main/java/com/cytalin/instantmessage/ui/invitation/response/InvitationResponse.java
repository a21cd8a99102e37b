/*
 * Parsed reply of the invitation-list request: InvitationDailog checks isVaild and then hands
 * resultList, a list of CompanyInvitationEntity items, to its adapter.
 */
package com.cytalin.instantmessage.ui.invitation.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.invitation.entity.CompanyInvitationEntity;

import java.util.List;

public class InvitationResponse extends BaseResponse {
    private List<CompanyInvitationEntity> resultList;

    public List<CompanyInvitationEntity> getResultList() {
        return resultList;
    }

    public void setResultList(List<CompanyInvitationEntity> resultList) {
        this.resultList = resultList;
    }
}
