package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

public class SexEntity implements Serializable {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
