/*
 * Holds one organization with a pending count, as a key id, name and int count. It has getters
 * only.
 */
package com.cytalin.instantmessage.ui.organ.bean;

import com.cytalin.instantmessage.base.BaseEntity;

public class OrganApply extends BaseEntity {
    private String keyId;
    private String organName;
    private int count;

    public String getKeyId() {
        return keyId;
    }

    public String getOrganName() {
        return organName;
    }

    public int getCount() {
        return count;
    }
}
