/*
 * Full-height list that consumes every ACTION_MOVE without handling it, so the list itself never
 * drags. Down, up and other events still reach ListView for clicks.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Full-height list inside a ScrollView that leaves every drag to the ScrollView.
 */
public class NoScrollListViewForScrollView extends ListViewForScrollView {

	public NoScrollListViewForScrollView(Context context) {
		super(context);
	}

	public NoScrollListViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Reported as handled, so the move is swallowed here.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
