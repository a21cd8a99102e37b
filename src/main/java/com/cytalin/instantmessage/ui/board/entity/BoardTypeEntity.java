/*
 * A board type option: read-only value and label strings, plus a selected flag that starts false
 * and can be changed through setSelected.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class BoardTypeEntity extends BaseEntity {
    private String value;
    private String label;
    private boolean selected;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
