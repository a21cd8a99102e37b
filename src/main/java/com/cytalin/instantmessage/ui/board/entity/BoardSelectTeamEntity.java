/*
 * A team row for selection: read-only key id and team name, plus a selected flag that starts false
 * and can be changed through setSelected.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class BoardSelectTeamEntity extends BaseEntity {
    private String keyId;
    private String teamName;
    private boolean selected;

    public String getKeyId() {
        return keyId;
    }

    public String getTeamName() {
        return teamName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
