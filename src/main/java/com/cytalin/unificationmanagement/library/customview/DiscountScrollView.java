/*
 * Forwards each vertical scroll offset of this ScrollView to one optional listener;
 * setOnScrollListener replaces any earlier listener.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its vertical scroll position to its listener.
 */
public class DiscountScrollView extends ScrollView {
	private OnScrollListener onScrollListener;

	public interface OnScrollListener {
		void onScroll(int scrollY);
	}

	public DiscountScrollView(Context context) {
		super(context);
	}

	public DiscountScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollListener != null) {
			// Passes only the new vertical offset t, in pixels from the top; the horizontal and
			// old offsets are dropped.
			onScrollListener.onScroll(t);
		}
	}
}
