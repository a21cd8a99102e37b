package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An edit row of the contact forms.
 */
public class TitleEditView extends TitleEditAlignLeftView {

    public TitleEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
