package com.cytalin.instantmessage.ui.crm.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid page of the draggable pager; the positions of a drag in progress are shared by all pages.
 */
public class DragCrmGridView extends GridView {
    public static int mDragPosition = -1;
    public static int tempItemPosition = -1;

    public DragCrmGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
