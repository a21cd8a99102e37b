package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that measures all its items, so it shows at full height inside a ScrollView.
 */
public class RecycleViewForScrollView extends RecyclerView {

	public RecycleViewForScrollView(Context context) {
		super(context);
	}

	public RecycleViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
