/*
 * Carries only an int index with a getter. It stays zero until filled.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

public class CustomerEntity implements Serializable {
    private int index;

    public int getIndex() {
        return index;
    }
}
