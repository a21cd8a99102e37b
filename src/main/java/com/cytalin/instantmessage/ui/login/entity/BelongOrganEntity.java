package com.cytalin.instantmessage.ui.login.entity;

/**
 * An organisation the member belongs to; selected marks the one picked in a list.
 */
public class BelongOrganEntity {
    private String keyId;
    private String organ_name;
    private boolean selected;

    public String getKeyId() {
        return keyId;
    }

    public String getOrgan_name() {
        return organ_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
