/*
 * Holds one attachment row of a contract: its key id, attachment name and creation time, as a
 * BaseEntity subclass. All three values are raw strings with no parsing or checks.
 */
package com.cytalin.instantmessage.ui.newcontract.model;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 合同附件
 */
public class ContractAttachmentEntity extends BaseEntity {

    /**
     * 合同文件附件表主键Id
     */
    private String keyId;
    /**
     * 附件名称
     */
    private String attName;
    /**
     * 创建时间
     */
    private String createDate;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    /**
     * createDate comes back exactly as it was stored, so any date formatting or parsing is up to
     * the caller.
     */
    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
