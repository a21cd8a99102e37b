package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

/**
 * A tile of the CRM home grid: its icon, its name and its group.
 */
public class CrmMainBlockModel implements Serializable {
    private int img;
    private String text;
    private String group;

    public CrmMainBlockModel(int img, String text, String group) {
        this.img = img;
        this.text = text;
        this.group = group;
    }

    public int getImg() {
        return img;
    }

    public String getText() {
        return text;
    }
}
