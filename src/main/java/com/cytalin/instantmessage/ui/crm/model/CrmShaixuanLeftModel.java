package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

/**
 * A filter group name in the left column of a filter popup, and whether it is the chosen one.
 */
public class CrmShaixuanLeftModel implements Serializable {
    private String name;
    public boolean select;

    public CrmShaixuanLeftModel(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
