/*
 * A keyId, a title and a customerId, with getters only and no way to set them in this class.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

public class ShangJiEntity implements Serializable {
    private String keyId;
    private String title;
    private String customerId;

    public String getKeyId() {
        return keyId;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomerId() {
        return customerId;
    }
}
