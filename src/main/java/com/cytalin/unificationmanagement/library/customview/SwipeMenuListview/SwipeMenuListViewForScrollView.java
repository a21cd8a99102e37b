package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SwipeMenuListView that measures all its rows, so it shows at full height inside a ScrollView.
 */
public class SwipeMenuListViewForScrollView extends SwipeMenuListView {

	public SwipeMenuListViewForScrollView(Context context) {
		super(context);
	}

	public SwipeMenuListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
