/*
 * Adds a list of PurposeEntity items to the BaseResponse content; the getter hands back the stored
 * list reference, which is null until the setter is called.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.PurposeEntity;

import java.util.List;

public class PurposeResponse extends BaseResponse{
    private List<PurposeEntity> crmPurposeList;

    public List<PurposeEntity> getCrmPurposeList() {
        return crmPurposeList;
    }

    public void setCrmPurposeList(List<PurposeEntity> crmPurposeList) {
        this.crmPurposeList = crmPurposeList;
    }
}
