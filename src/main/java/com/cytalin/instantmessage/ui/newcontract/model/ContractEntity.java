/*
 * Represents one contract as an item type built on BaseDragData, holding code, name, status code
 * and label, amount, group, key, our-side type and a delete flag. It overrides isDelete and
 * setDelete with a local field, so the flag lives in this class. Every other value is a String
 * passed through unchanged.
 */
package com.cytalin.instantmessage.ui.newcontract.model;

import com.cytalin.instantmessage.ui.newcontract.view.BaseDragData;

public class ContractEntity extends BaseDragData {

    /**
     * 合同代码
     */
    private String conCode;

    /**
     * 合同名称
     */
    private String conName;

    /**
     * 合同状态
     */
    private String conStatus;
    /**
     * 合同金额
     */
    private String conAmount;

    /**
     * 合同分组 1-进行中的合同 2-已完成合同 3-新建草稿的合同
     */
    private String conGroup;

    /**
     * 合同状态名称
     */
    private String statusName;
    /**
     * 主键 合同主键
     */
    private String keyId;

    /**
     * 我方类型
     */
    private String ourType;
    /**
     * Starts false, so a newly built contract is not marked deleted until setDelete(true) is
     * called.
     */
    private boolean isDelete = false;

    public String getConCode() {
        return conCode;
    }

    public void setConCode(String conCode) {
        this.conCode = conCode;
    }

    public String getConAmount() {
        return conAmount;
    }

    public void setConAmount(String conAmount) {
        this.conAmount = conAmount;
    }

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    /**
     * These accessors are named getStatus and setStatus, but they read and write conStatus.
     * Bean-style tools therefore see a property called status, while field-based tools see
     * conStatus.
     */
    public String getStatus() {
        return conStatus;
    }

    public void setStatus(String status) {
        this.conStatus = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getOurType() {
        return ourType;
    }

    public void setOurType(String ourType) {
        this.ourType = ourType;
    }

    @Override
    public boolean isDelete() {
        return isDelete;
    }

    @Override
    public void setDelete(boolean delete) {
        this.isDelete = delete;
    }

    public String getConGroup() {
        return conGroup;
    }

    public void setConGroup(String conGroup) {
        this.conGroup = conGroup;
    }
}
