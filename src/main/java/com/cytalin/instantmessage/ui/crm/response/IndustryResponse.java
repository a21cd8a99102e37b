/*
 * Wraps the result of an industry list request: on top of what BaseResponse carries, it holds a
 * list of IndustryEntity items, which stays null until the setter runs.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.IndustryEntity;

import java.util.List;

public class IndustryResponse extends BaseResponse {
    private List<IndustryEntity> crmIndustryList;

    public List<IndustryEntity> getCrmIndustryList() {
        return crmIndustryList;
    }

    public void setCrmIndustryList(List<IndustryEntity> crmIndustryList) {
        this.crmIndustryList = crmIndustryList;
    }
}
