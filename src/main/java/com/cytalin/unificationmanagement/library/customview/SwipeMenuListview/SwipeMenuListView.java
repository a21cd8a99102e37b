/*
 * Wraps any adapter so that each row is a Row holding the adapter's view, with a LinearLayout of
 * menu buttons laid just past its right edge. Touch state is shared across calls: a down records
 * the start point and the touched row, startSwipe decides when a drag becomes a swipe, and
 * onTouchEvent scrolls the row and snaps it on release. At most one row is open, held in mOpenRow.
 */
package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView whose rows slide left under a finger to show the menu its creator builds; a tap on a
 * menu item reports the row's adapter position, the menu and the item's index.
 */
public class SwipeMenuListView extends ListView {
	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private final int mTouchSlop;
	private float mDownX, mDownY;
	/**
	 * Row under the last down, or null when the touch began outside a Row, such as on a header or
	 * below the last item.
	 */
	private Row mTouchRow;
	private Row mOpenRow;
	private boolean mSwiping;
	/** A touch that only closed the open menu; it neither clicks nor scrolls. */
	private boolean mClosing;

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public SwipeMenuListView(Context context) {
		this(context, null);
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	/** True while a row is swiped or shows its menu, when a row click is not meant. */
	public boolean getBool() {
		return mSwiping || mOpenRow != null;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiping = false;
			int position = pointToPosition((int) mDownX, (int) mDownY);
			View child = getChildAt(position - getFirstVisiblePosition());
			mTouchRow = child instanceof Row ? (Row) child : null;
			// The menu area starts at the row width minus the menu width. Example: on a 1080-px
			// open row with a 300-px menu, x >= 780 counts as a press on its buttons.
			boolean onOpenMenu = mOpenRow != null && mTouchRow == mOpenRow
					&& mDownX >= mOpenRow.getWidth() - mOpenRow.mMenuView.getWidth();
			// Any down while a menu is open, except one on that menu's buttons, closes the menu.
			// Returning true takes the gesture, so onTouchEvent swallows its remaining events.
			mClosing = mOpenRow != null && !onOpenMenu;
			if (mClosing) {
				close();
				return true;
			}
		} else if (startSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean startSwipe(MotionEvent ev) {
		if (!mSwiping && !mClosing && ev.getAction() == MotionEvent.ACTION_MOVE && mTouchRow != null
				&& mTouchRow.mMenuView.getChildCount() > 0) {
			float dx = ev.getX() - mDownX;
			// Needs horizontal travel beyond the slop and larger than the vertical travel.
			// Example: with slop 16, dx -40 and dy 10 start a swipe; dx -40 and dy 50 do not.
			mSwiping = Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY);
			if (mSwiping) {
				// A synthetic cancel makes ListView drop its pending click, press state and scroll
				// tracking before the row takes over.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
		}
		return mSwiping;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mClosing) {
			return true;
		}
		// Non-swipe events, including early moves that have not yet passed the test, go to
		// ListView for normal scrolling and clicks.
		if (!startSwipe(ev)) {
			return super.onTouchEvent(ev);
		}
		int menuWidth = mTouchRow.mMenuView.getWidth();
		int start = mTouchRow == mOpenRow ? menuWidth : 0;
		// Row scroll is the start offset minus the finger travel, clamped to [0, menuWidth].
		// Example: menu 300 on a closed row with the finger moved -120 gives 120; on the open row,
		// +120 gives 180.
		int x = Math.max(0, Math.min(menuWidth, start - (int) (ev.getX() - mDownX)));
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mTouchRow.scrollTo(x, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mSwiping = false;
			// A release past half the menu snaps open: 200 of 300 opens, 150 closes. Opening a
			// different row first closes the old one.
			if (x > menuWidth / 2) {
				if (mOpenRow != mTouchRow) {
					close();
				}
				mOpenRow = mTouchRow;
				mOpenRow.scrollTo(menuWidth, 0);
			} else {
				if (mOpenRow == mTouchRow) {
					mOpenRow = null;
				}
				mTouchRow.scrollTo(0, 0);
			}
			break;
		}
		return true;
	}

	/**
	 * Snaps the open row back and forgets it; does nothing when no row is open.
	 */
	private void close() {
		if (mOpenRow != null) {
			mOpenRow.scrollTo(0, 0);
			mOpenRow = null;
		}
	}

	/** A list row: the adapter's view at full width with the menu to its right. */
	private class Row extends ViewGroup {
		final LinearLayout mMenuView;
		View mContent;
		SwipeMenu mMenu;
		int mPosition;

		Row(Context context) {
			super(context);
			mMenuView = new LinearLayout(context);
			addView(mMenuView);
		}

		/**
		 * Runs on every getView. It swaps in the adapter's view only when that view changed, then
		 * rebuilds every menu button from the new menu, so recycled rows never keep an old menu.
		 */
		void bind(int position, View content, SwipeMenu menu) {
			if (mContent != content) {
				if (mContent != null) {
					removeView(mContent);
				}
				mContent = content;
				addView(content, 0);
			}
			mPosition = position;
			mMenu = menu;
			mMenuView.removeAllViews();
			for (SwipeMenuItem item : menu.getMenuItems()) {
				TextView view = new TextView(getContext());
				view.setGravity(Gravity.CENTER);
				view.setBackground(item.background);
				view.setText(item.title);
				view.setTextColor(item.titleColor);
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
				view.setLayoutParams(new LayoutParams(item.width, LayoutParams.MATCH_PARENT));
				final int index = mMenuView.getChildCount();
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mOnMenuItemClickListener != null) {
							mOnMenuItemClickListener.onMenuItemClick(mPosition, mMenu, index);
						}
						close();
					}
				});
				mMenuView.addView(view);
			}
			// A recycled row may have been the open one; it now shows other data, so it is reset
			// to closed.
			if (mOpenRow == this) {
				mOpenRow = null;
			}
			scrollTo(0, 0);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			LayoutParams lp = mContent.getLayoutParams();
			// Content fills the row width. Its height is fixed only when its layout params give a
			// positive pixel height; otherwise it is measured unconstrained.
			mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
							: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = mContent.getMeasuredHeight();
			mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			setMeasuredDimension(width, height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			mContent.layout(0, 0, r - l, b - t);
			// The menu starts just past the right edge and stays off screen until the row scrolls
			// left.
			mMenuView.layout(r - l, 0, r - l + mMenuView.getMeasuredWidth(), b - t);
		}
	}

	/** Hands each of the adapter's views to a row with the menu built for it. */
	private class MenuAdapter extends BaseAdapter {
		private final ListAdapter mAdapter;

		MenuAdapter(ListAdapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
			View content = mAdapter.getView(position, row.mContent, parent);
			// A fresh menu is built on each call, tagged with the row's view type; the creator's
			// create and then getView run every time a row is bound.
			SwipeMenu menu = new SwipeMenu(mAdapter.getItemViewType(position));
			if (mMenuCreator != null) {
				mMenuCreator.create(menu);
				mMenuCreator.getView(position, menu);
			}
			row.bind(position, content, menu);
			return row;
		}

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public int getItemViewType(int position) {
			return mAdapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			return mAdapter.getViewTypeCount();
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		/**
		 * Observers register on the wrapped adapter directly, so its data change notifications
		 * reach the list.
		 */
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}
	}
}
