package com.cytalin.instantmessage.ui.crm.model.common;

/**
 * An edit row of a common form: title, the text typed, its hint, an optional unit text and icon,
 * the minimum lines (0 = single line) and the input type ("input_type_num" for numbers).
 */
public class CommonTextEditTextModel {
    public String title;
    public String editTextStr;
    public String editTextHide;
    public String inputType = "";
    private String rightText;
    private int rightIcon;
    private int minLines;

    public CommonTextEditTextModel(String title, String editTextStr, String editTextHide) {
        this.title = title;
        this.editTextStr = editTextStr;
        this.editTextHide = editTextHide;
    }

    public CommonTextEditTextModel(String title, String editTextStr, String editTextHide, String rightText, int rightIcon) {
        this(title, editTextStr, editTextHide);
        this.rightText = rightText;
        this.rightIcon = rightIcon;
    }

    public String getRightText() {
        return rightText;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public int getMinLines() {
        return minLines;
    }

    public CommonTextEditTextModel setMinLines(int minLines) {
        this.minLines = minLines;
        return this;
    }
}
