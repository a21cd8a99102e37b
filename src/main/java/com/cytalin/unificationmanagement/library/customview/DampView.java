/*
 * A ScrollView that lets the content view be pulled down past the top at half the finger's
 * distance. It springs back over 200 ms when the touch ends. Nothing happens until setContentView
 * is called.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content view follows a pull past the top at half the finger's distance and
 * springs back on release.
 */
public class DampView extends ScrollView {
	private View contentView;
	/**
	 * -1 means no pull has started. It is set only when a move arrives while the view is scrolled
	 * to the top.
	 */
	private float startY = -1;

	public DampView(Context context) {
		super(context);
	}

	public DampView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView != null) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// The start point is taken only at scroll position 0, so a drag that begins
				// mid-list starts a pull only once scrolling reaches the top.
				if (startY < 0 && getScrollY() == 0) {
					startY = ev.getY();
				}
				// With startY at 100 and the finger at 300, the pull is 200 and the content moves
				// down 100. A finger above startY gives no pull.
				float pull = startY < 0 ? 0 : ev.getY() - startY;
				if (pull > 0) {
					contentView.setTranslationY(pull / 2);
					// Consumes the move, so the ScrollView does not scroll while the content is
					// pulled down.
					return true;
				}
				// Resets any leftover offset once the finger goes back above the start, then lets
				// the ScrollView scroll normally.
				contentView.setTranslationY(0);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Clears the start point, so the next gesture measures from its own first move at
				// the top.
				startY = -1;
				contentView.animate().translationY(0).setDuration(200).start();
				break;
			}
		}
		return super.onTouchEvent(ev);
	}
}
