/*
 * Shrinks and fades time-axis pages according to their distance from the scroll position. Callers
 * set count, then call transformPage for each page.
 */
package com.cytalin.instantmessage.ui.attendance.view;

import android.content.Context;
import android.view.View;

/**
 * 时间轴分页效果: 离中间越远的页越小越淡
 */
public class TimeAxisTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;
    private int count;

    public TimeAxisTransformer(Context context) {
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void transformPage(int index, View page, int scrollX) {
        int width = page.getWidth();
        // Pages at or past count are left alone, and so are unmeasured pages of width 0, which
        // keeps the division below defined.
        if (index >= count || width == 0) {
            return;
        }
        // The offset is the distance over the page width, capped at 1. For left 540, scroll 0 and
        // width 1080 it is 0.5, giving scale 0.925 and alpha 0.75. A page a full width away gets
        // 0.85 and 0.5.
        float offset = Math.min(1f, Math.abs(page.getLeft() - scrollX) / (float) width);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
