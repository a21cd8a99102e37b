/*
 * GridView subclass that the bottom bar casts its grid to; the one- and two-argument constructors
 * chain down to the three-argument one, which also stores the context in mContext.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;


public class DragCrmHomeGridView extends GridView {
    private Context mContext;

    public DragCrmHomeGridView(Context context) {
        this(context, null);
    }

    public DragCrmHomeGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public DragCrmHomeGridView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }


}
