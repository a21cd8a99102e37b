/*
 * An AdapterView that lays out up to five item views from the adapter around the selection,
 * reusing the previous layout's views, and shifts them by the drag offset. onTouchEvent turns
 * drags into selection steps of one item height and keeps the remainder as that offset. Each
 * change requests a layout that rebuilds the rows. Setting an adapter selects position 0, and a
 * data change re-clamps the current selection.
 */
package com.cytalin.unificationmanagement.library.customview.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical gallery of three rows with the selected item in the middle. A drag moves the items,
 * the item nearest the middle becomes selected, and on release the end-fling listener is told.
 */
public class TosGallery extends AdapterView<SpinnerAdapter> {
	private static final int VISIBLE_ROWS = 3;

	public interface OnEndFlingListener {
		void onEndFling(TosGallery v);
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	private SpinnerAdapter mAdapter;
	private int mSelected;
	private View mSelectedView;
	private boolean mScrollCycle;
	private OnEndFlingListener mOnEndFlingListener;
	private float mDownY;
	private int mOffset;
	/**
	 * Views from the last layout, handed back to the adapter as convert views and discarded if
	 * left over.
	 */
	private final List<View> mRecycled = new ArrayList<View>();
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			setSelection(mSelected);
		}
	};

	public TosGallery(Context context) {
		super(context);
	}

	public TosGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Whether the items wrap around from the last to the first. */
	public void setScrollCycle(boolean scrollCycle) {
		mScrollCycle = scrollCycle;
	}

	public void setOnEndFlingListener(OnEndFlingListener listener) {
		mOnEndFlingListener = listener;
	}

	@Override
	public SpinnerAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		setSelection(0);
	}

	private int count() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	@Override
	public void setSelection(int position) {
		// Clamps into range: with 5 items, 7 gives 4 and -2 gives 0; with no items, the result is
		// 0.
		mSelected = Math.max(0, Math.min(position, count() - 1));
		requestLayout();
		invalidate();
	}

	@Override
	public int getSelectedItemPosition() {
		return mSelected;
	}

	@Override
	public View getSelectedView() {
		return mSelectedView;
	}

	protected int getItemHeight() {
		return getHeight() / VISIBLE_ROWS;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Every child goes into the pool first, so the rows below reuse them.
		for (int i = 0; i < getChildCount(); i++) {
			mRecycled.add(getChildAt(i));
		}
		removeAllViewsInLayout();
		mSelectedView = null;
		int count = count(), itemHeight = getItemHeight();
		if (count == 0 || itemHeight == 0) {
			return;
		}
		// Top of the selected row: a height of 300 gives rows of 100 and a selected-row top of
		// 100, plus the drag offset.
		int center = (getHeight() - itemHeight) / 2 + mOffset;
		// Rows -2 to 2 cover one row beyond each visible edge, so a row sliding in during a drag
		// is already laid out.
		for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
			int position = position(mSelected + row);
			if (position < 0) {
				continue;
			}
			View child = mAdapter.getView(position, mRecycled.isEmpty() ? null : mRecycled.remove(0), this);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight), true);
			child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			int top = center + row * itemHeight;
			child.layout(0, top, r - l, top + itemHeight);
			if (row == 0) {
				mSelectedView = child;
			}
		}
		mRecycled.clear();
	}

	/** The adapter position at this index, wrapped when cycling, or -1 when there is none. */
	private int position(int index) {
		int count = count();
		if (mScrollCycle) {
			// The double modulo keeps negatives in range: with 5 items, -1 gives 4 and 6 gives 1.
			// Callers return early on an empty adapter first.
			return (index % count + count) % count;
		}
		return index >= 0 && index < count ? index : -1;
	}

	private boolean step(int direction) {
		int next = position(mSelected + direction);
		if (next < 0) {
			return false;
		}
		mSelected = next;
		playSoundEffect(SoundEffectConstants.CLICK);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// An empty or unmeasured gallery ignores touches, which also keeps position() from taking
		// a modulo by zero.
		if (count() == 0 || getItemHeight() == 0) {
			return false;
		}
		int itemHeight = getItemHeight();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - mDownY;
			// Each half item dragged moves the selection by one and moves the down point with it.
			// With items of 100, a drag of -160 steps twice and leaves dy at 40. At a non-cycling
			// end the step fails and dy keeps growing.
			while (dy < -itemHeight / 2f && step(1)) {
				mDownY -= itemHeight;
				dy += itemHeight;
			}
			while (dy > itemHeight / 2f && step(-1)) {
				mDownY += itemHeight;
				dy -= itemHeight;
			}
			// The leftover drag becomes the row shift applied in the next layout.
			mOffset = (int) dy;
			requestLayout();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mOffset = 0;
			requestLayout();
			if (mOnEndFlingListener != null) {
				mOnEndFlingListener.onEndFling(this);
			}
			break;
		}
		return true;
	}
}
