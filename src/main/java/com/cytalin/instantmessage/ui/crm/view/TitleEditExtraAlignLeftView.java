package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An edit row for longer text: the field wraps over several lines.
 */
public class TitleEditExtraAlignLeftView extends TitleEditAlignLeftView {

    public TitleEditExtraAlignLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getEditText().setSingleLine(false);
        getEditText().setMinLines(3);
    }
}
