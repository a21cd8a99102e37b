/*
 * An address entry of a type code, its display text and the address, with getters only. Nothing
 * here keeps the code and the text matched.
 */
package com.cytalin.instantmessage.ui.crm.model.jsonmodel;

import java.io.Serializable;

public class ContactAddressJson implements Serializable {
    private String addressType;
    private String addressTypeText;
    private String address;

    public String getAddressType() {
        return addressType;
    }

    public String getAddressTypeText() {
        return addressTypeText;
    }

    public String getAddress() {
        return address;
    }
}
