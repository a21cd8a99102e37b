/*
 * Holds the state of one form row: a SelectType choice, the text typed into it and whether its
 * left icon is active.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

import com.cytalin.instantmessage.ui.crm.model.SelectType;

public class ContactInfoModel {
    public ContactInfoModel(boolean leftIconStatus, SelectType selectType) {
        this.leftIconStatus = leftIconStatus;
        this.selectType = selectType;
    }

    public boolean leftIconStatus = false;
    /**
     * This default is built before the constructor body runs and is then replaced by the
     * constructor argument, so passing null leaves getSelectType returning null.
     */
    private SelectType selectType = new SelectType("", "");
    /**
     * Starts as an empty string rather than null until setEditContent is called.
     */
    private String editContent = "";

    public String getEditContent() {
        return editContent;
    }

    public void setEditContent(String editContent) {
        this.editContent = editContent;
    }

    public SelectType getSelectType() {
        return selectType;
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
    }

    public boolean isLeftIconStatus() {
        return leftIconStatus;
    }

    public void setLeftIconStatus(boolean leftIconStatus) {
        this.leftIconStatus = leftIconStatus;
    }
}
