package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The collapsing header of the CRM home; flag tells the home scroll view to handle the gesture.
 */
public class CrmTopView extends LinearLayout {
    public static boolean flag = true;

    public CrmTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
