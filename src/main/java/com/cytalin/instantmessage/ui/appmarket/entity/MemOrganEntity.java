/*
 * Organisation record listed by FilterOrganPopView. Its keyId and organ_name are the values that
 * popup saves as "corid" and "corname". It declares its own keyId next to whatever BaseEntity
 * holds.
 */
package com.cytalin.instantmessage.ui.appmarket.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MemOrganEntity extends BaseEntity {
    private String organ_name;

    public String getOrgan_name() {
        return organ_name;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }

    private String keyId;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
