/*
 * Holds one SelectType paired with a description text. The public fields and their getters and
 * setters read and write the same two values.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseEntity;

public class AddContactModel extends BaseEntity {

    public SelectType type;
    public String discrption;
    /**
     * Both values are stored as given, null included. Nothing here checks them.
     */
    public AddContactModel(SelectType type, String discrption) {
        this.type = type;
        this.discrption = discrption;
    }

    public SelectType getType() {
        return type;
    }

    public void setType(SelectType type) {
        this.type = type;
    }

    public String getDiscrption() {
        return discrption;
    }

    public void setDiscrption(String discrption) {
        this.discrption = discrption;
    }
}
