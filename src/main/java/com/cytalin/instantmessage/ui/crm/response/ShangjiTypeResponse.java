/*
 * Carries a list of ShangjiTypeEntity items under the name crmBusiTypeList, on top of
 * BaseResponse; the getter returns exactly what the setter stored, or null before that.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.ShangjiTypeEntity;

import java.util.List;

public class ShangjiTypeResponse extends BaseResponse{

    private List<ShangjiTypeEntity> crmBusiTypeList;

    public List<ShangjiTypeEntity> getCrmBusiTypeList() {
        return crmBusiTypeList;
    }

    public void setCrmBusiTypeList(List<ShangjiTypeEntity> crmBusiTypeList) {
        this.crmBusiTypeList = crmBusiTypeList;
    }
}
