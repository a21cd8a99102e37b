/*
 * One choice: its text, fixed at construction, and a check flag that the owning model sets and
 * clears.
 */
package com.cytalin.instantmessage.ui.crm.model.common;

/**
 * One choice of a single-choice checkbox row.
 */
public class CommonCheckBoxData {
    private String text;
    /**
     * Nothing in this class keeps only one choice checked; CommonCheckBoxModel must clear the
     * others.
     */
    private boolean check;

    public CommonCheckBoxData(String text, boolean check) {
        this.text = text;
        this.check = check;
    }

    public String getText() {
        return text;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
