/*
 * Shows every adapter item as a child laid out left to right at its measured width. setAdapter and
 * any data change rebuild all children through fill. Horizontal drags scroll within bounds, and a
 * tap with no drag becomes an item click.
 */
package com.cytalin.unificationmanagement.library.customview.horizontalListview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of the adapter's views side by side; a drag scrolls it sideways and a tap on an item
 * reports it to the item click listener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter mAdapter;
	private final int mTouchSlop;
	private float mDownX;
	private int mDownScrollX;
	private boolean mDragging;
	/**
	 * Any data change or invalidation rebuilds every child and resets the scroll to the start.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		fill();
	}

	private void fill() {
		// Children are captured before removal, so the adapter can reuse the view that held the
		// same index.
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
			View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
			LayoutParams lp = child.getLayoutParams();
			addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
		}
		scrollTo(0, 0);
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children get an unbounded width. An exact height is passed through, any other height
			// is unbounded, and the row takes the tallest child.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? heightMeasureSpec
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		int x = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	private int maxScroll() {
		int count = getChildCount();
		// The furthest scroll puts the last child's right edge at the view's right edge. Example:
		// content 900 wide in a 400-wide view allows 500, and narrower content allows 0.
		return count == 0 ? 0 : Math.max(0, getChildAt(count - 1).getRight() - getWidth());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownScrollX = getScrollX();
			mDragging = false;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
			mDragging = true;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Also run here, so the down point and drag flag are tracked even when no child takes the
		// down and events come straight to this view.
		onInterceptTouchEvent(ev);
		if (mDragging) {
			// Scroll follows the finger from where it stood at the down, clamped to [0,
			// maxScroll].
			scrollTo(Math.max(0, Math.min(maxScroll(), mDownScrollX - (int) (ev.getX() - mDownX))), 0);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				int x = (int) ev.getX() + getScrollX();
				if (x >= child.getLeft() && x < child.getRight()) {
					performItemClick(child, i, mAdapter.getItemId(i));
				}
			}
		}
		return true;
	}
}
