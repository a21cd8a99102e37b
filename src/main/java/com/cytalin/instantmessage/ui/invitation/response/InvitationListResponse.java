/*
 * Holds a list of ApplayList items in resultList on top of the BaseResponse fields; the getter
 * returns null until the list is set.
 */
package com.cytalin.instantmessage.ui.invitation.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.invitation.entity.ApplayList;

import java.util.List;

public class InvitationListResponse extends BaseResponse {
    private List<ApplayList> resultList;

    public List<ApplayList> getResultList() {
        return resultList;
    }

    public void setResultList(List<ApplayList> resultList) {
        this.resultList = resultList;
    }
}
