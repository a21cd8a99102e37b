/*
 * Plain holder for an asset's detail record with getters only. Every value, including amount and
 * buyTime, is kept as a string, and the attachments come as a list of AssetFileEntity. No setters
 * exist, so values come only from whatever fills the fields directly.
 */
package com.cytalin.instantmessage.ui.assets.entity;

import java.util.List;

/**
 * An asset's full record as the detail answer gives it.
 */
public class AssetList {
    private String keyId;
    private String serialNum;
    private String name;
    private String assetType;
    private String model;
    private String source;
    /**
     * Amount is text, not a number, so callers must parse it before doing any arithmetic or
     * comparison.
     */
    private String amount;
    private String stockPlaceName;
    /**
     * Kept as a separate field from assetUserName below; each has its own getter, and nothing ties
     * the two together here.
     */
    private String assetUser;
    private String assetUserName;
    /**
     * As with the asset user, administrator and administratorName are two independent strings with
     * separate getters.
     */
    private String administrator;
    private String administratorName;
    /**
     * No date parsing happens in this class; callers get the raw string and must format it
     * themselves.
     */
    private String buyTime;
    private String contractUser;
    private String contractPhone;
    private String supplier;
    private String remark;
    /**
     * The getter returns this list itself, so changes made by a caller show through this object.
     */
    private List<AssetFileEntity> fileItems;

    public String getKeyId() {
        return keyId;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getName() {
        return name;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getModel() {
        return model;
    }

    public String getSource() {
        return source;
    }

    public String getAmount() {
        return amount;
    }

    public String getStockPlaceName() {
        return stockPlaceName;
    }

    public String getAssetUserName() {
        return assetUserName;
    }

    public String getAssetUser() {
        return assetUser;
    }

    public String getAdministrator() {
        return administrator;
    }

    public String getAdministratorName() {
        return administratorName;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public String getContractUser() {
        return contractUser;
    }

    public String getContractPhone() {
        return contractPhone;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getRemark() {
        return remark;
    }

    public List<AssetFileEntity> getFileItems() {
        return fileItems;
    }
}
