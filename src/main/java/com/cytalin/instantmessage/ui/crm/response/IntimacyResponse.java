/*
 * Wraps the result of an intimacy list request: besides the BaseResponse content, it stores a list
 * of IntimacyEntity items, and the getter returns null until it is set.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.IntimacyEntity;

import java.util.List;

public class IntimacyResponse extends BaseResponse{
    private List<IntimacyEntity> crmIntimacyList;

    public List<IntimacyEntity> getCrmIntimacyList() {
        return crmIntimacyList;
    }

    public void setCrmIntimacyList(List<IntimacyEntity> crmIntimacyList) {
        this.crmIntimacyList = crmIntimacyList;
    }
}
