/*
 * Adds a key id to the address-book search result type.
 */
package com.cytalin.instantmessage.ui.organ.bean;

import com.cytalin.instantmessage.ui.addressbook.entity.SearchList;

public class PlatFormUser extends SearchList {
    private String keyId;

    public String getKeyId() {
        return keyId;
    }
}
