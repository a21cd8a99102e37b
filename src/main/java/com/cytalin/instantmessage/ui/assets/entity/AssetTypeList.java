package com.cytalin.instantmessage.ui.assets.entity;

import java.io.Serializable;

/**
 * A dictionary entry: key is the label shown, value the code sent.
 */
public class AssetTypeList implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
