/*
 * A picker choice, plus an optional parentValue that has no getter here and a selected string.
 */
package com.cytalin.instantmessage.ui.crm.model;

import java.io.Serializable;

/**
 * A choice made in a picker: the text shown (labelName) and the value sent (labelValue).
 */
public class SelectType implements Serializable {
    private String labelName;
    private String labelValue;
    /**
     * Set only by the three-argument constructor; the two-argument one leaves it null.
     */
    private String parentValue;
    /**
     * A String, not a boolean, and null until setSelected runs. No value is checked, so compare it
     * the way callers set it.
     */
    private String selected;

    public SelectType(String labelName, String labelValue) {
        this.labelName = labelName;
        this.labelValue = labelValue;
    }

    public SelectType(String labelName, String labelValue, String parentValue) {
        // Delegates to the two-argument constructor so both constructors share the label and value
        // assignment.
        this(labelName, labelValue);
        this.parentValue = parentValue;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelValue() {
        return labelValue;
    }

    public void setLabelValue(String labelValue) {
        this.labelValue = labelValue;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}
