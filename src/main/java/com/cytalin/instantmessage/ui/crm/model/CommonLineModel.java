package com.cytalin.instantmessage.ui.crm.model;

/**
 * A spacer row of a common form: background colour resource and height in pixels.
 */
public class CommonLineModel {
    public int lineColor;
    public int lineHeight;

    public CommonLineModel(int lineColor, int lineHeight) {
        this.lineColor = lineColor;
        this.lineHeight = lineHeight;
    }
}
