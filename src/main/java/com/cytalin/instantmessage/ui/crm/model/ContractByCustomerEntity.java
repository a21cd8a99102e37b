/*
 * A contract's name and its price, with getters only. The price is text, so any arithmetic means
 * parsing it first.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

public class ContractByCustomerEntity implements Serializable {
    private String contractName;
    private String price;

    public String getContractName() {
        return contractName;
    }

    public String getPrice() {
        return price;
    }
}
