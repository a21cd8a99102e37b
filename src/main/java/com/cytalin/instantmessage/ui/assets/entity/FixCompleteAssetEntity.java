package com.cytalin.instantmessage.ui.assets.entity;

/**
 * An asset of a finished repair form.
 */
public class FixCompleteAssetEntity {
    private String keyId;
    private String name;

    public String getKeyId() {
        return keyId;
    }

    public String getName() {
        return name;
    }
}
