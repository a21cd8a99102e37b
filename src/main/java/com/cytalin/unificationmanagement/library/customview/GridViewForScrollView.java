package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that measures all its rows, so it shows at full height inside a ScrollView; the listener
 * hears each measured height.
 */
public class GridViewForScrollView extends GridView {
	private GridViewForScrollViewListener listener;

	public interface GridViewForScrollViewListener {
		void getHeight(int height);
	}

	public GridViewForScrollView(Context context) {
		super(context);
	}

	public GridViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(GridViewForScrollViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		if (listener != null) {
			listener.getHeight(getMeasuredHeight());
		}
	}
}
