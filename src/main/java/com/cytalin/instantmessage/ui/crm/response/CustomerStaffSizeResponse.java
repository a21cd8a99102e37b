/*
 * Carries the crmStaffSizeList list of CustomerStaffSizeEntity on a BaseResponse; the list
 * defaults to null, and the getter returns the same instance the setter received, without copying.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.CustomerStaffSizeEntity;

import java.util.List;

public class CustomerStaffSizeResponse extends BaseResponse {
	private List<CustomerStaffSizeEntity> crmStaffSizeList;

    public List<CustomerStaffSizeEntity> getCrmStaffSizeList() {
        return crmStaffSizeList;
    }

    public void setCrmStaffSizeList(List<CustomerStaffSizeEntity> crmStaffSizeList) {
        this.crmStaffSizeList = crmStaffSizeList;
    }
}
