/*
 * Describes one past version of a contract attachment: which attachment row it belongs to through
 * fileId, its version number, file name and size, when and by whom the version was made, and the
 * note explaining the change. Every value is stored as a String exactly as supplied, including the
 * version number and the size. The accessors do no conversion or validation.
 */
package com.cytalin.instantmessage.ui.newcontract.model;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 合同附件历史版本
 */
public class ContractAttachmentHistoryEntity extends BaseEntity {

    /**
     * 合同附件表主键ID
     */
    private String fileId;
    /**
     * 版本信息： 1  表示第一版本  2 表示第2版本
     */
    private String versionCode;
    /**
     * 附件名称
     */
    private String attName;
    /**
     * 附件大小
     */
    private String attSize;
    /**
     * 合同修改版本时间
     */
    private String createDate;
    /**
     *  合同修改版本说明
     */
    private String versionComment;
    /**
     * 合同修改版本用户名称
     */
    private String createUserName;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getVersionComment() {
        return versionComment;
    }

    public void setVersionComment(String versionComment) {
        this.versionComment = versionComment;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    /**
     * versionCode is a String, so sorting versions needs numeric parsing; compared as text, "10"
     * sorts before "2".
     */
    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getAttSize() {
        return attSize;
    }

    public void setAttSize(String attSize) {
        this.attSize = attSize;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
