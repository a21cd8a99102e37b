package com.cytalin.instantmessage.ui.assets.entity;

/**
 * One row of the asset ledger or of my assets.
 */
public class AssetMyEntity {
    private String keyId;
    private String name;
    private String serialNum;
    private String status;

    public String getKeyId() {
        return keyId;
    }

    public String getName() {
        return name;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getStatus() {
        return status;
    }
}
