/*
 * Holds a row's title, an icon resource, a text colour resource and a callback for icon taps. The
 * two setters return this so they chain after the constructor.
 */
package com.cytalin.instantmessage.ui.crm.model.common;

/**
 * A text row with an optional right icon (0 for none) and text colour resource (0 keeps the layout's).
 */
public class CommonLeftTextRightIconModel {
    public String title;
    private int rightIcon;
    /**
     * Stays 0 unless setTextColor is called.
     */
    private int textColor;
    /**
     * Null until setRightIconlistener runs, so readers must check before calling onclicked.
     */
    private RightIconClickLinstener rightIconlistener;

    public CommonLeftTextRightIconModel(String title, int rightIcon) {
        this.title = title;
        this.rightIcon = rightIcon;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Chains, as in new CommonLeftTextRightIconModel(t, 0).setTextColor(c), because it returns
     * this.
     */
    public CommonLeftTextRightIconModel setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public RightIconClickLinstener getRightIconlistener() {
        return rightIconlistener;
    }

    public CommonLeftTextRightIconModel setRightIconlistener(RightIconClickLinstener rightIconlistener) {
        this.rightIconlistener = rightIconlistener;
        return this;
    }

    public interface RightIconClickLinstener {
        void onclicked();
    }
}
