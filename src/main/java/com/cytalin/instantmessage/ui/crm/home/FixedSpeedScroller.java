/*
 * Overrides startScroll to ignore the duration it is given and always use mDuration, 500
 * milliseconds, so every scroll takes the same time whatever its distance.
 */
package com.cytalin.instantmessage.ui.crm.home;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls all take the same time.
 */
public class FixedSpeedScroller extends Scroller {
    private int mDuration = 500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
