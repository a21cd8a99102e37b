package com.cytalin.instantmessage.ui.newcontract.model;

/**
 * A provision of a contract.
 */
public class ContractProvisionEntity {
    private String name;

    public String getName() {
        return name;
    }
}
