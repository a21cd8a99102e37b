/*
 * A TextView subclass that adds only one size setter.
 */
package com.cytalin.instantmessage.ui.newcontract.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The label of a base information row.
 */
public class LineTextView extends TextView {

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the int to TextView.setTextSize(float), which reads it in scaled pixels (sp), so 14
     * gives 14sp, not 14px.
     */
    public void setTestSize(int size) {
        setTextSize(size);
    }
}
