package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a ScrollView that holds the children given in the layout.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<MyScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected MyScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new MyScrollView(context);
	}
}
