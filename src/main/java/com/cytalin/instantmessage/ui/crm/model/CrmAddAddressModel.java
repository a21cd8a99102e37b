/*
 * Wraps a list of AddressInfoModel entries under the name crmOrganCustomerAddr. The list is null
 * until set, and the getter returns the stored reference.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.ui.crm.home.model.AddressInfoModel;

import java.util.List;

public class CrmAddAddressModel {

   private List<AddressInfoModel> crmOrganCustomerAddr;

    public List<AddressInfoModel> getCrmOrganCustomerAddr() {
        return crmOrganCustomerAddr;
    }

    public void setCrmOrganCustomerAddr(List<AddressInfoModel> crmOrganCustomerAddr) {
        this.crmOrganCustomerAddr = crmOrganCustomerAddr;
    }
}
