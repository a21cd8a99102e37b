package com.cytalin.instantmessage.ui.newcontract.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager whose pages hold drag grids: it keeps the page being dragged over and the drag state.
 */
public class BaseDragViewPager extends ViewPager {
    protected Context mContext;
    protected PagerAdapter dragPageAdapter;
    protected int currentItemPage;
    protected int preItem;
    protected int dragPosition = -1;
    protected boolean isDragging;

    public BaseDragViewPager(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
    }
}
