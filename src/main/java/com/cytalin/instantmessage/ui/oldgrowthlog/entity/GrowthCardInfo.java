/*
 * Holds one card shown on the growth time line. The fields up to inventoryCount are read-only and
 * come in filled from outside. text and color are the only fields with setters, so they are the
 * display state added after loading.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog.entity;

import com.cytalin.instantmessage.base.BaseEntity;

/**
 * One card of the time line. text (the day group's header) and color are set by GrowthAdapter.
 */
public class GrowthCardInfo extends BaseEntity {
    private String keyId;
    private String boardName;
    private String listName;
    private String cardName;
    private String createTime;
    /**
     * Both counts are Strings, so any sum or comparison must parse them first.
     */
    private String reportCount;
    private String inventoryCount;
    private String text;
    /**
     * A primitive int, so it reads 0 until setColor is called.
     */
    private int color;

    public String getKeyId() {
        return keyId;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getListName() {
        return listName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReportCount() {
        return reportCount;
    }

    public String getInventoryCount() {
        return inventoryCount;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
