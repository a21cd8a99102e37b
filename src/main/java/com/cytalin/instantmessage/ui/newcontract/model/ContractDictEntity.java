package com.cytalin.instantmessage.ui.newcontract.model;

import java.io.Serializable;

/**
 * A contract dictionary entry: key is the label shown, value the code sent; select marks the
 * chosen one in a filter list.
 */
public class ContractDictEntity implements Serializable {
    private String key;
    private String value;
    private boolean select;

    public ContractDictEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
