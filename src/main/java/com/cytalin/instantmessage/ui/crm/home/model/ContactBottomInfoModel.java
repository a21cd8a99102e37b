/*
 * Holds one contact row's name and phone, plus a flag telling whether the row is in add-contact
 * mode.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

public class ContactBottomInfoModel {
    public ContactBottomInfoModel() {
    }

    /**
     * Sets only the name and phone; contactAdd stays false. The no-argument constructor leaves
     * both strings null.
     */
    public ContactBottomInfoModel(String leftName, String rightPhone) {
        this.leftName = leftName;
        this.rightPhone = rightPhone;
    }

    /**
     * 是否处于添加联系人视图状态
     */
    private boolean contactAdd;

    public boolean isContactAdd() {
        return contactAdd;
    }

    public void setContactAdd(boolean contactAdd) {
        this.contactAdd = contactAdd;
    }

    private String leftName;//联系人名称
    private String rightPhone;//电话

    public String getLeftName() {
        return leftName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public String getRightPhone() {
        return rightPhone;
    }

    public void setRightPhone(String rightPhone) {
        this.rightPhone = rightPhone;
    }
}
