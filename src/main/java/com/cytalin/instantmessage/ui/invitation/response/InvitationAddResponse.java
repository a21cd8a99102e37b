/*
 * Holds a list of CompanyInvitationEntity2 items in resultList on top of the BaseResponse fields;
 * the getter returns null until something sets the list.
 */
package com.cytalin.instantmessage.ui.invitation.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.invitation.entity.CompanyInvitationEntity2;

import java.util.List;

public class InvitationAddResponse extends BaseResponse {
    private List<CompanyInvitationEntity2> resultList;

    public List<CompanyInvitationEntity2> getResultList() {
        return resultList;
    }

    public void setResultList(List<CompanyInvitationEntity2> resultList) {
        this.resultList = resultList;
    }
}
