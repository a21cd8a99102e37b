/*
 * Wraps the result of a sale stage list request: it extends BaseResponse with a list of
 * SaleStageEntity items, which the getter returns as given, or null if never set.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.SaleStageEntity;

import java.util.List;

public class SaleStageResponse extends BaseResponse {
    private List<SaleStageEntity> crmSaleStageList;

    public List<SaleStageEntity> getCrmSaleStageList() {
        return crmSaleStageList;
    }

    public void setCrmSaleStageList(List<SaleStageEntity> crmSaleStageList) {
        this.crmSaleStageList = crmSaleStageList;
    }
}
