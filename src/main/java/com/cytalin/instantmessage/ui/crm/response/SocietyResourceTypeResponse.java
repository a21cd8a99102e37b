/*
 * Wraps the result of a society resource type request: it extends BaseResponse with a list of
 * SocietyResourceTypeEntity items, and the getter returns the reference given to the setter, which
 * is null until the setter has been called.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.SocietyResourceTypeEntity;

import java.util.List;

public class SocietyResourceTypeResponse extends BaseResponse {
    private List<SocietyResourceTypeEntity> crmSocietyResourceTypeList;

    public List<SocietyResourceTypeEntity> getCrmSocietyResourceTypeList() {
        return crmSocietyResourceTypeList;
    }

    public void setCrmSocietyResourceTypeList(List<SocietyResourceTypeEntity> crmSocietyResourceTypeList) {
        this.crmSocietyResourceTypeList = crmSocietyResourceTypeList;
    }
}
