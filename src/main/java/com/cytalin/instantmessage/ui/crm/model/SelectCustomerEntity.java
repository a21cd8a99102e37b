/*
 * A customer's id and name with getters only. Nothing here sets them, so they arrive already
 * filled.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

public class SelectCustomerEntity implements Serializable {
    private String customerId;
    private String customerName;

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }
}
