/*
 * Read-only goods line. number and unitPrice are strings, so the caller must parse them to work
 * out a line total.
 */
package com.cytalin.instantmessage.ui.newcontract.model;

/**
 * A goods line of a contract.
 */
public class ContractGoodsEntity {
    private String name;
    private String number;
    private String unitPrice;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getUnitPrice() {
        return unitPrice;
    }
}
