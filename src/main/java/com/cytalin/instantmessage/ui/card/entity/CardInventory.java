/*
 * A titled group with its key id and a list of Program entries; only the title can be changed
 * after creation.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class CardInventory extends BaseEntity {
    private String keyId;
    private String title;
    /**
     * Starts as an empty list, so a new object returns an empty list rather than null. The getter
     * returns this same list, so a caller's changes alter the entity.
     */
    private List<Program> programList = new ArrayList<>();

    public String getKeyId() {
        return keyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Program> getProgramList() {
        return programList;
    }
}
