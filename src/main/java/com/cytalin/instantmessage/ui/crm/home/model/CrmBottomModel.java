package com.cytalin.instantmessage.ui.crm.home.model;

import java.io.Serializable;

/**
 * A slot of the CRM bottom bar: a tile that opens cls, or an empty placeholder (isNullDate).
 */
public class CrmBottomModel implements Serializable {
    public String name;
    public boolean isNullDate;
    public boolean isSelect;
    public boolean show = true;
    private int normalImg;
    private int pressedImg;
    private Class<?> cls;

    public CrmBottomModel(boolean isNullDate) {
        this.isNullDate = isNullDate;
    }

    public CrmBottomModel(String name, int normalImg, int pressedImg, boolean isNullDate, Class<?> cls) {
        this.name = name;
        this.normalImg = normalImg;
        this.pressedImg = pressedImg;
        this.isNullDate = isNullDate;
        this.cls = cls;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getNormalImg() {
        return normalImg;
    }

    public void setNormalImg(int normalImg) {
        this.normalImg = normalImg;
    }

    public int getPressedImg() {
        return pressedImg;
    }

    public void setPressedImg(int pressedImg) {
        this.pressedImg = pressedImg;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }
}
