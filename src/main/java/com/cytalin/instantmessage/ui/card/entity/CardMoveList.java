/*
 * A list entry that can be picked as a move target. Key id and title are read-only, and the
 * selected flag is the only mutable field, starting as false.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class CardMoveList extends BaseEntity {
    private String keyId;
    private String title;
    private boolean selected;

    public String getKeyId() {
        return keyId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
