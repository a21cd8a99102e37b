/*
 * Supplies a SwipeMenuListView as the wrapped list. The base adds the pull header to it as a list
 * header when it is a ListView.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;

/**
 * Pull-to-refresh around a list whose rows open a swipe menu.
 */
public class PullToRefreshListMenuView extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

	public PullToRefreshListMenuView(Context context) {
		super(context);
	}

	public PullToRefreshListMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
		// Built from the context alone; layout attributes stay with the wrapper.
		return new SwipeMenuListView(context);
	}
}
