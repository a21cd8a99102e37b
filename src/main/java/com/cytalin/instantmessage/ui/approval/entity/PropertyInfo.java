/*
 * One choice of an enum field in an approval form: a label to show and the value it stands for,
 * both settable.
 */
package com.cytalin.instantmessage.ui.approval.entity;

/**
 * A choice of an enum field.
 */
public class PropertyInfo {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
