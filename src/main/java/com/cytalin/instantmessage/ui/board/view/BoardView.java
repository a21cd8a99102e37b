/*
 * Lays out caller-supplied views as fixed-width columns in a horizontal scroller and keeps the
 * scroll position snapped to whole columns. Touch events go through handleTouchEvent, which picks
 * the next, previous or nearest column from a GestureDetector fling or from the finger velocity
 * tracked up to release. scrollToColumn then moves there, animated by a Scroller that
 * computeScroll advances frame by frame. While an outside drag is active, scrollView feeds in the
 * finger x, and holding it near a screen edge schedules a delayed switch to the neighbouring
 * column. mLists and the children of mColumnLayout must stay in the same order, since one column
 * index addresses both.
 */
package com.cytalin.instantmessage.ui.board.view;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;

public class BoardView extends HorizontalScrollView {

	/**
	 * Length in milliseconds of the animated scroll that scrollToColumn starts on the Scroller.
	 */
	private static final int SCROLL_ANIMATION_DURATION = 300;

	/**
	 * Used for the width of each new column wrapper in addColumn, for column centres in
	 * getClosestColumn, and as the step in scrollToColumn(int).
	 */
	private int mColumnWidth;

	/**
	 * Outer child of the scroll view; its measured width minus the view width gives the largest
	 * allowed scroll x.
	 */
	private LinearLayout mRootLayout;
	private LinearLayout mColumnLayout;

	/**
	 * The column content views in column order; each sits inside its own vertical LinearLayout, so
	 * getParent() of an entry gives the wrapper whose left and right edges locate the column.
	 */
	private ArrayList<View> mLists = new ArrayList<View>();

	private int mMinVelocity;
	private GestureDetector mGestureDetector;
	private Scroller mScroller;

	/**
	 * Scroll x at touch-down; on release it is compared with the current scroll x to tell whether
	 * the content already moved in the fling's direction.
	 */
	private float mStartScrollX;

	private boolean mHasLaidOut;
	private boolean mSnapToColumnWhenScrolling = true;
	private boolean mSnapToColumnWhenDragging = true;

	/**
	 * Set through setDragging; while true, handleTouchEvent consumes every event without scrolling
	 * the board.
	 */
	private boolean isDragging = false;
	private View currentDragView;
	/**
	 * Index of the column last scrolled to, which is the base for choosing the next or previous
	 * column.
	 */
	private int currentColumn;
	/**
	 * Last finger x in view coordinates, as given to scrollView.
	 */
	private float mTouchX;
	/**
	 * True while an edge switch is posted and waiting, so that updateScrollPosition posts it only
	 * once.
	 */
	protected boolean isOpenViewPagerSwap;
	protected boolean isViewPagerRightSwap;
	protected boolean isViewPagerLeftSwap;
	private PageChangeListener pageChangeListener;
	private Handler handler = new Handler();

	/**
	 * Touch-down scroll x and position, and the paging touch slop in pixels.
	 */
	public int downScrollX, downX, downY, slop;

	/**
	 * Delay in milliseconds that the finger must stay at an edge before the board switches column.
	 */
	public int SWITCH_TIME = 500;
	/** 手指移动速度跟踪 */
	public VelocityTracker vTracker;
	/** 停止滑动 */
	public boolean isScrollingEnd = false;

	public BoardView(Context context) {
		super(context);
	}

	public BoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final Resources res = getResources();
		this.slop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(getContext()));
		ViewConfiguration.get(getContext());
		mMinVelocity = ViewConfiguration.getMinimumFlingVelocity();

		final boolean isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

		// Portrait: columns take most of the screen width. Otherwise a fixed width.
		if (isPortrait) {
			// In portrait a column takes 87% of the screen width, e.g. 1080 px gives (int) 939.6 =
			// 939 px.
			mColumnWidth = (int) (res.getDisplayMetrics().widthPixels * 0.87);
		} else {
			// Landscape uses 320 dp converted to pixels, e.g. density 3.0 gives 960 px.
			mColumnWidth = (int) (320 * res.getDisplayMetrics().density);
		}

		mGestureDetector = new GestureDetector(getContext(), new GestureListener());
		mScroller = new Scroller(getContext(), new DecelerateInterpolator(1.3f));

		mRootLayout = new LinearLayout(getContext());
		mRootLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		mColumnLayout = new LinearLayout(getContext());
		mColumnLayout.setOrientation(LinearLayout.HORIZONTAL);
		mColumnLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		// Keeps all pointers of a gesture going to the child that got the first touch, instead of
		// splitting them across columns.
		mColumnLayout.setMotionEventSplittingEnabled(false);

		// Short 15 ms transition for adding and removing columns; the default disappearing
		// animator is read and set back unchanged.
		LayoutTransition transition = new LayoutTransition();
		transition.setDuration(15);
		Animator defaultAnimator = transition.getAnimator(LayoutTransition.DISAPPEARING);
		transition.setAnimator(LayoutTransition.DISAPPEARING, defaultAnimator);
		mColumnLayout.setLayoutTransition(transition);

		mRootLayout.addView(mColumnLayout);

		// A HorizontalScrollView takes one direct child, so the column row is nested inside
		// mRootLayout.
		addView(mRootLayout);

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Only on the first layout, jump without animation to the nearest column so the board
		// starts aligned.
		if (!mHasLaidOut && snapToColumnWhenScrolling()) {
			scrollToColumn(getClosestColumn(), false);
		}

		mHasLaidOut = true;
	}

	private Handler mHandler = new Handler();
	// 拖动到屏幕边缘时切换到相邻的列
	private Runnable edgeViewPagerRunnable = new Runnable() {
		@Override
		public void run() {
			int column = 0;
			if (isViewPagerLeftSwap) {
				column = currentColumn - 1;
			} else if (isViewPagerRightSwap) {
				column = currentColumn + 1;

			}

			// Clamp example: on column 0 with a left swap the target -1 becomes 0.
			if (column < 0 || column > mLists.size() - 1) {
				if (column < 0) {
					column = 0;
				} else {
					column = mLists.size() - 1;
				}
			}
			scrollToColumn(column, true);
			isOpenViewPagerSwap = false;
		}
	};

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Lifting or cancelling the touch drops any edge switch still waiting.
			mHandler.removeCallbacks(edgeViewPagerRunnable);
			break;
		default:
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While an animated scroll runs, every event is intercepted so children get no touches
		// mid-scroll.
		if (mScroller.isFinished()) {
			boolean retValue = handleTouchEvent(event);
			return retValue || super.onInterceptTouchEvent(event);
			// 返回true,所有事件都拦截给自己
			// 返回false,事件给子view的onTouch处理
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean retValue = handleTouchEvent(event);
		return retValue || super.onTouchEvent(event);
	}

	// 处理列之间的滑动切换
	private boolean handleTouchEvent(MotionEvent event) {

		// With no columns the default scroll view handling applies.
		if (mLists.size() == 0) return false;

		// During an outside drag all actions are consumed, so the board neither scrolls itself nor
		// passes them on.
		if (isDragging) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
			return true;
		}

		else if (snapToColumnWhenScrolling() && mGestureDetector.onTouchEvent(event)) {
			return true;
		}

		// Reached when no fling was consumed by the gesture detector (or snapping is off); records
		// down state and tracks velocity.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downScrollX = this.getScrollX();
			downX = (int) event.getX();
			downY = (int) event.getY();
			// Drops any tracker left from an earlier gesture before starting a fresh one.
			releaseVelocityTracker();
			mStartScrollX = getScrollX();
			if (vTracker == null) {
				vTracker = VelocityTracker.obtain();
			} else {
				vTracker.clear();
			}
			vTracker.addMovement(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (vTracker != null) {
				vTracker.addMovement(event);
				vTracker.computeCurrentVelocity(1000);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int upX = (int) event.getX();
			int upY = (int) event.getY();

			int dx = Math.abs(upX - downX);
			float dy = Math.abs(upY - downY);
			// A column change from velocity needs movement of at least twice the slop on both
			// axes, e.g. slop 16 needs 32 px each way; smaller moves fall through to the snap-back
			// below.
			if (dx >= 2 * slop && dy >= 2 * slop) {
				// 根据手指速度方向决定翻到哪一列
				float xVelocity = vTracker != null ? vTracker.getXVelocity() : 0;
				releaseVelocityTracker();
				int newColumn;
				// Negative x velocity means the finger moves left, so the next column is chosen
				// unless the content already moved back past the start.
				if (xVelocity < 0) {
					if (getScrollX() >= mStartScrollX) {
						newColumn = currentColumn + 1;
					} else {
						newColumn = currentColumn;
					}
				} else if (xVelocity > 0) {
					if (getScrollX() <= mStartScrollX) {
						newColumn = currentColumn - 1;
					} else {
						newColumn = currentColumn;
					}
				} else {
					// Zero velocity snaps to the nearest column and skips the clamping below.
					if (snapToColumnWhenScrolling()) {
						int column = getClosestColumn();
						scrollToColumn(column, true);
					}
					break;
				}

				// Clamp example: with 4 columns, index 4 becomes 3.
				if (newColumn < 0 || newColumn > mLists.size() - 1) {
					if (newColumn < 0) {
						newColumn = 0;
					} else {
						newColumn = mLists.size() - 1;
					}
				}
				scrollToColumn(newColumn, true);
				break;
			}
			releaseVelocityTracker();
			// A short move returns to the current column when it stopped a running animation or
			// shifted the scroll position.
			if (isScrollingEnd || getScrollX() != downScrollX) {
				// 回到当前列
				scrollToColumn(currentColumn, true);
				isScrollingEnd = false;
			}
			break;
		}

		return false;
	}

	/**
	 * Returns the tracker to the pool and nulls it so the next ACTION_DOWN obtains a new one.
	 */
	public void releaseVelocityTracker() {
		if (null != vTracker) {
			vTracker.clear();
			vTracker.recycle();
			vTracker = null;
		}
	}

	private void updateScrollPosition() {
		if (mScroller.isFinished()) {
			// Edge zone is 7% of the screen width, e.g. 75.6 px on a 1080 px screen.
			float touchOffset = DisplayUtil.widthPixels * 0.07f;
			// Adding the scroll offset turns the finger x into content coordinates.
			View currentDragRecyclerView = getCurrentRecyclerView(mTouchX + getScrollX());
			if (currentDragView != currentDragRecyclerView && currentDragRecyclerView != null) {
				currentDragView = currentDragRecyclerView;
			}

			// Right switching also needs currentColumn below size minus 2, e.g. with 5 columns
			// only from columns 0 to 2.
			if ((mTouchX > DisplayUtil.widthPixels - touchOffset) && getScrollX() < mColumnLayout.getWidth() && currentColumn < (mLists.size() - 2)) {
				isViewPagerRightSwap = true;
				// 右切页
			} else {
				isViewPagerRightSwap = false;
			}

			if (mTouchX < touchOffset) {
				isViewPagerLeftSwap = true;
				// 左切页
			} else {
				isViewPagerLeftSwap = false;
			}

			// The switch is posted once on entering an edge zone and cancelled on leaving it.
			if (isViewPagerLeftSwap || isViewPagerRightSwap) {
				if (isOpenViewPagerSwap == false) {
					mHandler.postDelayed(edgeViewPagerRunnable, SWITCH_TIME);
					isOpenViewPagerSwap = true;
				}
			} else {
				isOpenViewPagerSwap = false;
				mHandler.removeCallbacks(edgeViewPagerRunnable);
			}

		}
	}

	@Override
	public void computeScroll() {
		// Each frame applies the Scroller position and asks for another frame until
		// computeScrollOffset reports the animation done.
		if (!mScroller.isFinished()) {

			if (mScroller.computeScrollOffset()) {
				final int x = mScroller.getCurrX();
				final int y = mScroller.getCurrY();

				if (getScrollX() != x || getScrollY() != y) {
					scrollTo(x, y);
				}

				ViewCompat.postInvalidateOnAnimation(this);
			}
		}
	}

	/**
	 * Returns the column view whose wrapper spans x, or the current drag view when none does.
	 */
	private View getCurrentRecyclerView(float x) {

		for (View rv : mLists) {
			View vp = (View) rv.getParent();
			if ((vp.getLeft() <= x) && (vp.getRight() > x)) {
				return rv;
			}
		}

		return currentDragView;
	}

	/**
	 * Linear search by identity; gives the last match, or 0 when the view is not a column.
	 */
	private int getColumnOfList(View list) {
		int column = 0;
		for (int i = 0; i < mLists.size(); i++) {
			View tmpList = mLists.get(i);
			if (tmpList == list) {
				column = i;
			}
		}
		return column;
	}

	/**
	 * Same wrapper-span search as getCurrentRecyclerView but returns the index, or 0 when no
	 * column spans posX.
	 */
	public int getCurrentColumn(float posX) {
		for (int i = 0; i < mLists.size(); i++) {
			View list = mLists.get(i);
			View vp = (View) list.getParent();
			if ((vp.getLeft() <= posX) && (vp.getRight() > posX)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Picks the column whose centre, wrapper left plus half the column width, lies nearest the
	 * viewport centre, e.g. scroll 900 and width 1080 give middle 1440; a column at left 969 of
	 * width 939 gives |469 + 969 - 1440| = 2.
	 */
	private int getClosestColumn() {
		final int middlePosX = getScrollX() + (getMeasuredWidth() / 2);
		int minDiffX = Integer.MAX_VALUE;
		int column = 0;

		for (int i = 0; i < mLists.size(); i++) {
			View list = mLists.get(i);
			View recyclerView = (View) list.getParent();
			int listPosX = recyclerView.getLeft();
			int diffX = Math.abs((mColumnWidth / 2) + listPosX - middlePosX);
			if (diffX < minDiffX) {
				minDiffX = diffX;
				column = i;
			}
		}

		return column;
	}

	/**
	 * Snapping applies only in portrait; orientation is read again on each call.
	 */
	private boolean snapToColumnWhenScrolling() {
		boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		return mSnapToColumnWhenScrolling && isPortrait;
	}

	private boolean snapToColumnWhenDragging() {
		boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
		return mSnapToColumnWhenDragging && isPortrait;
	}

	/**
	 * Centres the column in the viewport, e.g. viewport 1080, column 939 at left 979 gives 979 -
	 * 70 = 909, clamped to 0 through maxScroll.
	 */
	public void scrollToColumn(int column, boolean smooth) {
		if (mLists.size() > column) {

			// Stops any running animation first so getScrollX reads a settled position.
			mScroller.forceFinished(true);

			currentColumn = column;
			View recyclerView = (View) mLists.get(column).getParent();
			int newX = recyclerView.getLeft() - (getMeasuredWidth() - recyclerView.getMeasuredWidth()) / 2;

			// Animate scroll position, but make sure position is within bounds.

			int maxScroll = mRootLayout.getMeasuredWidth() - getMeasuredWidth();

			if (newX < 0) newX = 0;
			if (newX > maxScroll) newX = maxScroll;

			if (getScrollX() != newX) {
				mScroller.forceFinished(true);
				// After forceFinished the Scroller is finished, so only smooth decides between
				// animating and jumping.
				if (smooth && mScroller.isFinished()) {
					int currentX = getScrollX();
					mScroller.startScroll(currentX, getScrollY(), newX - currentX, 0, SCROLL_ANIMATION_DURATION);
					ViewCompat.postInvalidateOnAnimation(BoardView.this);
				} else {
					scrollTo(newX, getScrollY());
				}
			}
			// The listener hears of every in-range request, even one needing no scroll.
			if (pageChangeListener != null) {
				pageChangeListener.pageChange(column);
			}
		}
	}

	/**
	 * Removes the same index from both the layout and mLists, keeping them aligned.
	 */
	public void removeColumn(int column) {
		if (column >= 0 && mLists.size() > column) {
			mColumnLayout.removeViewAt(column);
			mLists.remove(column);
		}
	}

	/**
	 * Affects columns added later and position math, not wrappers that already exist.
	 */
	public void setColumnWidth(int width) {
		mColumnWidth = width;

	}

	public void setSnapToColumnsWhenScrolling(boolean snapToColumn) {
		mSnapToColumnWhenScrolling = snapToColumn;
	}

	public void setSnapToColumnWhenDragging(boolean snapToColumn) {
		mSnapToColumnWhenDragging = snapToColumn;
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// A touch that interrupts an animation marks isScrollingEnd so release snaps back to
			// currentColumn.
			if (!mScroller.isFinished()) {
				isScrollingEnd = true;
			}
			mScroller.forceFinished(true);
			mStartScrollX = getScrollX();
			return super.onDown(e);
		}

		/**
		 * Chooses next or previous column like the release logic, but zero velocity counts as
		 * rightward; returning true makes handleTouchEvent consume the event.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			int column;

			if (velocityX < 0) {
				if (getScrollX() >= mStartScrollX) {
					column = currentColumn + 1;
				} else {
					column = currentColumn;
				}
			} else {
				if (getScrollX() <= mStartScrollX) {
					column = currentColumn - 1;
				} else {
					column = currentColumn;
				}
			}

			if (column < 0 || column > mLists.size() - 1) {
				if (column < 0) {
					column = 0;
				} else {
					column = mLists.size() - 1;
				}
			}
			scrollToColumn(column, true);
			return true;
		}
	}

	/**
	 * 为BoardView添加一堆list
	 */
	public void addColumnList(ArrayList<View> lists) {
		// Inserts at indexes 0 to n-1, so on a non-empty board the new columns go before the
		// existing ones.
		for (int i = 0; i < lists.size(); i++) {
			View view = lists.get(i);
			addColumn(i, view);
		}
	}

	/**
	 * Wraps the view in a vertical LinearLayout of column width with 10 px side margins; index
	 * must be between 0 and the column count.
	 */
	public void addColumn(int index, View view) {
		LinearLayout linearLayout = new LinearLayout(getContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mColumnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = 10;
		layoutParams.rightMargin = 10;
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.addView(view);

		mLists.add(index, view);
		mColumnLayout.addView(linearLayout, index);
	}

	public int getCurrentColumn() {
		return currentColumn;
	}

	public void setDragging(boolean isDragging) {
		this.isDragging = isDragging;
	}

	/**
	 * Always stores the finger x, but edge checks run only while dragging.
	 */
	public void scrollView(int x, boolean isDraging) {
		mTouchX = x;
		if (isDraging) {
			updateScrollPosition();
		}
	}

	/**
	 * Moves the entry in both lists, e.g. from 0 to 2 turns [A,B,C,D] into [B,C,A,D].
	 */
	public void moveColumn(int fromIndex, int targetIndex) {
		View ListView = mLists.get(fromIndex);
		mLists.remove(fromIndex);
		mLists.add(targetIndex, ListView);
		View oldView = mColumnLayout.getChildAt(fromIndex);
		mColumnLayout.removeViewAt(fromIndex);
		mColumnLayout.addView(oldView, targetIndex);
		invalidate();
	}

	/**
	 * currentColumn is left as it was.
	 */
	public void clearBoard() {
		mLists.clear();
		mColumnLayout.removeAllViews();
	}

	/**
	 * Jumps without animation to column times width, e.g. column 2 at 939 px gives 1878, leaving
	 * margins out and not notifying the listener.
	 */
	public void scrollToColumn(int column) {
		if (mLists.size() > column) {
			currentColumn = column;
			int scrollX = column * mColumnWidth;
			scrollTo(scrollX, getScrollY());
		}
	}

	public void setPageChangeListener(PageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	/**
	 * Receives the column index each time scrollToColumn(int, boolean) accepts a column.
	 */
	public interface PageChangeListener {
		public void pageChange(int page);
	}
}
