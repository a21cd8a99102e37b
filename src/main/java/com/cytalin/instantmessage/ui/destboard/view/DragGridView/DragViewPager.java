package com.cytalin.instantmessage.ui.destboard.view.DragGridView;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the board desks, one page per desk. The placeholder bitmaps the desk tiles draw are
 * decoded once and shared here.
 */
public class DragViewPager extends ViewPager {

    public static int currentItemPage;
    public static Bitmap defaultBitmap;
    public static Bitmap guidangBitmap;
    public static Bitmap backgroundBitmap;

    public DragViewPager(Context context) {
        super(context);
    }

    public DragViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmAdaper(PagerAdapter adapter) {
        setAdapter(adapter);
    }

    public void setPagerCurrentItem(int position) {
        currentItemPage = position;
    }
}
