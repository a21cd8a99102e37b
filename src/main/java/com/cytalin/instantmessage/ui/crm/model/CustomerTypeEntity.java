/*
 * A customer type's display name and id, both fixed by the constructor. Serializable, and it has
 * no setters, so an instance never changes after construction.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

public class CustomerTypeEntity implements Serializable {
    private String typeName;
    private String customerTypeId;

    public CustomerTypeEntity(String typeName, String customerTypeId) {
        this.typeName = typeName;
        this.customerTypeId = customerTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCustomerTypeId() {
        return customerTypeId;
    }
}
