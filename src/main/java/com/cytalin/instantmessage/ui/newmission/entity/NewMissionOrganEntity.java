/*
 * Holds an organization's key id and name with getters and setters and no logic. The name field
 * and its accessors keep the underscore spelling organ_name.
 */
package com.cytalin.instantmessage.ui.newmission.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class NewMissionOrganEntity extends BaseEntity {
    private String keyId;
    private String organ_name;

    public String getKeyId() {
        return keyId;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setOrgan_name(String organ_name) {
        this.organ_name = organ_name;
    }
}
