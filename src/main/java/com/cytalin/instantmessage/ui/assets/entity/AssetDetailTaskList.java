/*
 * Mutable bean for one asset detail task row. It holds seven String fields, each with a plain
 * getter and setter and no validation or defaults, so every field is null until it is set.
 */
package com.cytalin.instantmessage.ui.assets.entity;

public class AssetDetailTaskList {

    /**
     * The status code and its display name are stored separately, and setting one never updates
     * the other, so callers must keep the pair consistent.
     */
    private String countStatusName;
    private String countStatus;
    private String name;
    private String useStatusName;
    private String serialNum;
    /**
     * keyId is stored as given; nothing here checks it for null, format or uniqueness.
     */
    private String keyId;
    private String useStatus;

    public String getCountStatusName() {
        return countStatusName;
    }

    public void setCountStatusName(String countStatusName) {
        this.countStatusName = countStatusName;
    }

    public String getCountStatus() {
        return countStatus;
    }

    public void setCountStatus(String countStatus) {
        this.countStatus = countStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUseStatusName() {
        return useStatusName;
    }

    public void setUseStatusName(String useStatusName) {
        this.useStatusName = useStatusName;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }
}
