/*
 * Forwards every scroll-position change to one optional listener and passes itself along, so a
 * single listener can serve several views.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports each scroll to its listener.
 */
public class CrmDetailInfoScrollview extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public CrmDetailInfoScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is optional; until one is set, only the base scroll handling runs.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
    }
}
