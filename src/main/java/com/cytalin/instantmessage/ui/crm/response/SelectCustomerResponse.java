/*
 * Carries a list of SelectCustomerEntity items on top of BaseResponse; unlike its siblings the
 * field is named customerList, without a crm prefix, and stays null until set.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.ui.crm.model.SelectCustomerEntity;

import java.util.List;

public class SelectCustomerResponse extends BaseResponse{
    private List<SelectCustomerEntity> customerList;

    public List<SelectCustomerEntity> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<SelectCustomerEntity> customerList) {
        this.customerList = customerList;
    }
}
