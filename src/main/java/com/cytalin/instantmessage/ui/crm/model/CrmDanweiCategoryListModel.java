/*
 * Response listing customer types, each a display name with its customerTypeId. The list is
 * reachable both as a public field and through its getter and setter.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CrmDanweiCategoryListModel extends BaseResponse{

    public List<CusTomerTypeMap> customerTypeMap;

    public List<CusTomerTypeMap> getCustomerTypeMap() {
        return customerTypeMap;
    }

    public void setCustomerTypeMap(List<CusTomerTypeMap> customerTypeMap) {
        this.customerTypeMap = customerTypeMap;
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing
     * CrmDanweiCategoryListModel instance. The fields are likewise public alongside their
     * accessors.
     */
    public class CusTomerTypeMap {
        public String typeName;
        public String customerTypeId;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCustomerTypeId() {
            return customerTypeId;
        }

        public void setCustomerTypeId(String customerTypeId) {
            this.customerTypeId = customerTypeId;
        }
    }
}
