package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

/**
 * A choice of one of the CRM code lists (industry, source, sex ...): the text and the code.
 */
public class LabelValueEntity implements Serializable {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
