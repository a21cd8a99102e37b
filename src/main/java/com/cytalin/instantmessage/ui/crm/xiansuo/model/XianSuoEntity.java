/*
 * Holds one lead row. Every value the server sends is read-only except the attention flag, which
 * has a setter; the select flag is local state for pickers.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.model;

import java.io.Serializable;

/**
 * A lead row in the lead lists and pickers.
 */
public class XianSuoEntity implements Serializable {
    private String clueId;
    private String customerName;
    private String contactName;
    private String tel;
    private String statusLabel;
    private String isAttention;
    /**
     * Starts false and is toggled through setSelect to mark a row as chosen in a picker list.
     */
    private boolean select;

    public String getClueId() {
        return clueId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getTel() {
        return tel;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
