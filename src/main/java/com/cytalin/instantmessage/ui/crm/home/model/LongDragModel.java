/*
 * Carries a tile's name, two drawable resource ids for the normal and pressed states, and an
 * activity class. Serializable, so a tile can be passed in a Bundle.
 */
package com.cytalin.instantmessage.ui.crm.home.model;

import java.io.Serializable;

/**
 * The home tile being dragged towards the bottom bar; also what a bottom-bar slot shows.
 */
public class LongDragModel implements Serializable {
    /**
     * Public as well as behind accessors. CrmBottomModel's constructor writes it directly.
     */
    public String name;
    private int normalImg;
    private int pressedImg;
    private Class<?> cls;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
