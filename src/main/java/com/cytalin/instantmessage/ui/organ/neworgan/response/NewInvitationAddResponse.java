/*
 * Holds the organization invitation list parsed from a server response; BaseResponse supplies the
 * common response fields, and this class adds only the organInfoList getter and setter.
 */
package com.cytalin.instantmessage.ui.organ.neworgan.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.organ.neworgan.entity.NewCompanyInvitationEntity2;

import java.util.List;

public class NewInvitationAddResponse extends BaseResponse {
    private List<NewCompanyInvitationEntity2> organInfoList;

    public List<NewCompanyInvitationEntity2> getOrganInfoList() {
        return organInfoList;
    }

    public void setOrganInfoList(List<NewCompanyInvitationEntity2> organInfoList) {
        this.organInfoList = organInfoList;
    }
}
