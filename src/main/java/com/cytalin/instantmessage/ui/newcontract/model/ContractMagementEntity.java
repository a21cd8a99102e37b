/*
 * Holds one row of contract summary data: name, code, key, status label, balanceTypeName, and two
 * money-related strings, amount and conAmount. All values are Strings passed through unchanged.
 * amount and conAmount are separate fields with their own setters, so nothing keeps them equal.
 */
package com.cytalin.instantmessage.ui.newcontract.model;

import com.cytalin.instantmessage.base.BaseEntity;

public class ContractMagementEntity extends BaseEntity {

    /**
     *  合同名称
     */
    private String conName;

    /**
     * 金额
     */
    private String amount;

    /**
     * 合同状态
     */
    private String contractStatusName;

    /**
     * 合同卡号id
     */
    private String keyId;


    /**
     * These accessors sit between field declarations, with conCode, balanceTypeName and conAmount
     * declared below them. Java allows this, since field order does not affect access from
     * methods.
     */
    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * 合同编号
     */
    private String conCode;
    /**
     * 已支付多少钱
     */
    private String balanceTypeName;


    /**
     * 合同金额
     */
    private String conAmount;

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getContractStatusName() {
        return contractStatusName;
    }

    public void setContractStatusName(String contractStatusName) {
        this.contractStatusName = contractStatusName;
    }

    public String getConCode() {
        return conCode;
    }

    public void setConCode(String conCode) {
        this.conCode = conCode;
    }

    public String getBalanceTypeName() {
        return balanceTypeName;
    }

    public void setBalanceTypeName(String balanceTypeName) {
        this.balanceTypeName = balanceTypeName;
    }

    public String getConAmount() {
        return conAmount;
    }

    public void setConAmount(String conAmount) {
        this.conAmount = conAmount;
    }
}
