/*
 * A selectable colour label. The int color and the selected flag start at 0 and false, and both
 * can be changed through setters.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class Label extends BaseEntity {
    private int color;
    private boolean selected;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
