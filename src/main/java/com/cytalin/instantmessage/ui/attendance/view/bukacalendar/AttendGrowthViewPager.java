/*
 * A ViewPager that calls an optional listener after every layout pass, so the listener can read
 * the pages' final positions and sizes.
 */
package com.cytalin.instantmessage.ui.attendance.view.bukacalendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 时间轴ViewPager: 每次布局后通知监听者
 */
public class AttendGrowthViewPager extends ViewPager {

    private AttendGrowthListener attendGrowthListener;

    public AttendGrowthViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttendGrowthListener(AttendGrowthListener attendGrowthListener) {
        this.attendGrowthListener = attendGrowthListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super runs first so the listener sees the new positions. With no listener set, layout
        // behaves as in a plain ViewPager.
        super.onLayout(changed, l, t, r, b);
        if (attendGrowthListener != null) {
            attendGrowthListener.afterOnLayout();
        }
    }

    public interface AttendGrowthListener {
        void afterOnLayout();
    }
}
