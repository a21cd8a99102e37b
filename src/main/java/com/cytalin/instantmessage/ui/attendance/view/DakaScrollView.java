/*
 * A ScrollView that, after each layout, stretches the child with id line to fill the height that
 * the list and bottom_view leave free. The layout must contain children with ids line, bottom_view
 * and list.
 */
package com.cytalin.instantmessage.ui.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;

public class DakaScrollView extends ScrollView {

    private View line;
    private FrameLayout bottomView;
    private ListViewForScrollView listview;

    public DakaScrollView(Context context) {
        super(context);

    }

    public DakaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DakaScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        line = findViewById(R.id.line);
        bottomView = (FrameLayout) findViewById(R.id.bottom_view);
        // These lookups run once inflation finishes, so onLayout can use the three children.
        listview = (ListViewForScrollView)findViewById(R.id.list);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Example: a view 1000 px tall with a 600 px list and a 150 px bottom view leaves 250 px
        // for line. If list plus bottom reach 1000 or more, line collapses to 0.
        int disHeight = listview.getMeasuredHeight() + bottomView.getMeasuredHeight();
        int height = getMeasuredHeight() - disHeight;
        if (height > 0) {
            // A new layout is requested only when the height actually changes. This stops each
            // pass from triggering another one.
            if (line.getMeasuredHeight() != height) {
                ViewGroup.LayoutParams params = line.getLayoutParams();
                params.height = height;
                line.requestLayout();
            }
        } else {
            if (line.getMeasuredHeight() != 0) {
                ViewGroup.LayoutParams params = line.getLayoutParams();
                params.height = 0;
                line.requestLayout();
            }

        }

    }

}
