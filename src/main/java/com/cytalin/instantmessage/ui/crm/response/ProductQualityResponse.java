/*
 * Carries a list of ProdutQualityEntity items on top of BaseResponse, under the field name
 * crmProductQualityList; the getter returns exactly the reference given to the setter, or null
 * before any set.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.ProdutQualityEntity;

import java.util.List;

public class ProductQualityResponse extends BaseResponse{
    private List<ProdutQualityEntity> crmProductQualityList;

    public List<ProdutQualityEntity> getCrmProductQualityList() {
        return crmProductQualityList;
    }

    public void setCrmProductQualityList(List<ProdutQualityEntity> crmProductQualityList) {
        this.crmProductQualityList = crmProductQualityList;
    }
}
