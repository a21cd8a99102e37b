/*
 * A task status filter choice as a label and a value. The label can be changed later; the value is
 * set only through the constructor.
 */
package com.cytalin.instantmessage.ui.approval.entity;

/**
 * A task status choice.
 */
public class TaskStatus {
    private String label;
    private String value;

    public TaskStatus() {
    }

    public TaskStatus(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }
}
