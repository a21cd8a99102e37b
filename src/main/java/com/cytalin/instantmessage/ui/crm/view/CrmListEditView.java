package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An edit row of the list editors (products, competitors, social resources).
 */
public class CrmListEditView extends TitleEditAlignLeftView {

    public CrmListEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
