/*
 * Adds a list of SexEntity items to the BaseResponse content; the getter returns the stored
 * reference, or null before the setter has run.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.SexEntity;

import java.util.List;

public class SexResponse extends BaseResponse{
    private List<SexEntity> crmSexList;

    public List<SexEntity> getCrmSexList() {
        return crmSexList;
    }

    public void setCrmSexList(List<SexEntity> crmSexList) {
        this.crmSexList = crmSexList;
    }
}
