/*
 * Carries the fields that describe an asset for creation as a mutable bean: fifteen String fields
 * and one Double, each with a plain getter and setter. No constructor sets values, so every field
 * starts as null, and nothing here validates, trims or cross-checks the fields against each other.
 */
package com.cytalin.instantmessage.ui.assets.entity;

public class CreateAssetEntity {

    private String assetType;
    /**
     * amount is a boxed Double, so it can be null, and unboxing it into a primitive double without
     * a check throws NullPointerException.
     */
    private Double amount;

    /**
     * buyTime is plain text, and this class imposes no date format.
     */
    private String buyTime;
    private String name;
    private String assetUser;
    private String model;
    private String source;
    private String supplier;
    private String contactUser;
    /**
     * keyId is just a String here; its presence and uniqueness are not checked.
     */
    private String keyId;
    /**
     * contactPhone is stored as unvalidated text.
     */
    private String contactPhone;
    private String administrator;
    private String stockPlace;
    private String serialNum;
    /**
     * assetOrgan is kept as raw text; nothing here resolves or checks it.
     */
    private String assetOrgan;
    private String remark;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAssetOrgan() {
        return assetOrgan;
    }

    public void setAssetOrgan(String assetOrgan) {
        this.assetOrgan = assetOrgan;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStockPlace() {
        return stockPlace;
    }

    public void setStockPlace(String stockPlace) {
        this.stockPlace = stockPlace;
    }

    /**
     * Returns the boxed value, which is null when setAmount was never called or was given null.
     */
    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdministrator() {
        return administrator;
    }

    public void setAdministrator(String administrator) {
        this.administrator = administrator;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getAssetUser() {
        return assetUser;
    }

    public void setAssetUser(String assetUser) {
        this.assetUser = assetUser;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getContactUser() {
        return contactUser;
    }

    public void setContactUser(String contactUser) {
        this.contactUser = contactUser;
    }
}
