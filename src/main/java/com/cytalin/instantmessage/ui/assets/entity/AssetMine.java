package com.cytalin.instantmessage.ui.assets.entity;

/**
 * A filter choice of the asset lists: parent "0" is a type, "1" a status.
 */
public class AssetMine {
    private String parent;
    private String value;

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
