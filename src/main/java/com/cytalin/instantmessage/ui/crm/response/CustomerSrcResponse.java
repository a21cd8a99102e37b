/*
 * Adds a list of CustomerSrcEntity named crmSrcList to BaseResponse; with no initializer the
 * getter yields null until set, and setting null clears it.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.CustomerSrcEntity;

import java.util.List;

public class CustomerSrcResponse extends BaseResponse {
	private List<CustomerSrcEntity> crmSrcList;

    public List<CustomerSrcEntity> getCrmSrcList() {
        return crmSrcList;
    }

    public void setCrmSrcList(List<CustomerSrcEntity> crmSrcList) {
        this.crmSrcList = crmSrcList;
    }
}
