/*
 * Entity for one contact row. It holds the contact's identity, customer and job data, plus the
 * view flags islabel, select and isShowSelectButton, which a list can toggle without touching the
 * data fields. All state sits in private fields behind getters and setters, and none of them
 * validates or transforms the value. Accessors for contactId and dept come before their field
 * declarations, which Java allows.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * 联系人Model
 */
public class CrmContactModel extends BaseEntity {


    private String customerId;// 单位id
    private String fileId;
    /**
     * The boolean flags default to false, so a new instance is not a label, is not selected and
     * hides the select button until set.
     */
    private boolean islabel;
    private boolean select;
    private boolean isShowSelectButton;
    /**
     * The getter and setter drop the field's "is" prefix, so under JavaBeans naming the property
     * is showSelectButton. For islabel the accessors are isIslabel/setIslabel.
     */
    public boolean isShowSelectButton() {
        return isShowSelectButton;
    }

    public void setShowSelectButton(boolean showSelectButton) {
        isShowSelectButton = showSelectButton;
    }


    public boolean isIslabel() {
        return islabel;
    }

    public void setIslabel(boolean islabel) {
        this.islabel = islabel;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }


    private String contactId;// 联系人id
    private String dept;// 部门

    /**
     * Keep separate from customerId. The two hold different values and are read through different
     * accessors.
     */
    private String id;// 客户id
    private String sortLetters; // 显示数据拼音的首字母

    private String customerName;// 单位名称

    private String title;// 职务
    private String contactName;// 联系人姓名
    private String tel;// 联系人手机号
    private String sexLabel;// 联系人性别
    /**
     * Held as a String rather than a boolean. Whatever text is set is stored unchanged.
     */
    private String isAttention;


    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSexLabel() {
        return sexLabel;
    }

    public void setSexLabel(String sexLabel) {
        this.sexLabel = sexLabel;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }


}
