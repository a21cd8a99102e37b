/*
 * Holds one function entry as three int fields plus an optional circle flag and circle value, with
 * a getter and setter for each field. The short constructor leaves showCircle false and cicleValue
 * null, so code that reads the circle value must allow for null.
 */
package com.cytalin.instantmessage.tools;

public class FunctionItem {

    public String getCicleValue() {
        return cicleValue;
    }

    public void setCicleValue(String cicleValue) {
        this.cicleValue = cicleValue;
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }

    private int drawable;
    private int text;
    private int type;
    private boolean showCircle;
    private String cicleValue;

    public FunctionItem(int drawable, int text, int type) {
        this.drawable = drawable;
        this.text = text;
        this.type = type;
    }
    /**
     * Sets all five fields at once; show and value go straight into showCircle and cicleValue
     * without checks.
     */
    public FunctionItem(int drawable, int text, int type,boolean show, String value) {
        this.drawable = drawable;
        this.text = text;
        this.type = type;
        this.showCircle = show;
        this.cicleValue = value;
    }
    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getText() {
        return text;
    }

    public void setText(int text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
