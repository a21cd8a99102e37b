/*
 * One board tile. Key id, image path and archives are read-only, while title, induceBoardType,
 * classType, itemType and iconResId also have setters. The two ints itemType and iconResId default
 * to 0 and the strings to null until something sets them, so a tile can be given a local icon
 * resource and a row type after it is built.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class BoardEntity extends BaseEntity {
    private String keyId;
    private String title;
    private String imagePath;
    private String archives;
    private String induceBoardType;
    private String classType;
    private int itemType;
    private int iconResId;

    public String getKeyId() {
        return keyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getArchives() {
        return archives;
    }

    public String getInduceBoardType() {
        return induceBoardType;
    }

    public void setInduceBoardType(String induceBoardType) {
        this.induceBoardType = induceBoardType;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }
}
