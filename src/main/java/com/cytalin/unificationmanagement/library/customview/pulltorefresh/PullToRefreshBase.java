/*
 * Stacks a header label, the wrapped scrollable view and a footer label vertically, and puts the
 * header inside the list instead when the wrapped view is a ListView. onInterceptTouchEvent and
 * onTouchEvent share the down position and the label being pulled. Once a drag passes the touch
 * slop toward an edge the wrapped view cannot scroll past, the gesture is taken from that view and
 * the label grows with half the drag. Letting go at 50 dp or more keeps the label open and calls
 * the listener, and only onRefreshComplete ends that state.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

/**
 * Wraps a scrollable view. Pulling it down at its top (and, in Mode.BOTH, up at its end) past
 * the header's height and letting go starts a refresh: the header or footer shows the refreshing
 * label and the listener is called until onRefreshComplete().
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T mRefreshableView;
	private final TextView mHeader;
	private final TextView mFooter;
	/**
	 * The height at which a pull arms the refresh and at which the label stays open while
	 * refreshing: 50 dp, so 100 px at density 2.
	 */
	private final int mLoadingHeight;
	private final int mTouchSlop;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private float mDownY;
	/** The loading view being pulled out, or null. */
	private TextView mPulling;
	/**
	 * Set from release until onRefreshComplete; while it is set, startPull opens no new pull.
	 */
	private boolean mRefreshing;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mLoadingHeight = (int) (50 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mRefreshableView = createRefreshableView(context, attrs);
		mHeader = createLoadingView(context);
		mFooter = createLoadingView(context);
		// A ListView header scrolls with the rows. Any other view gets the header as this layout's
		// first child.
		if (mRefreshableView instanceof ListView) {
			((ListView) mRefreshableView).addHeaderView(mHeader, null, false);
		} else {
			super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		}
		// Height 0 with weight 1 lets the wrapped view take all the space the two zero-height
		// labels leave.
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		reset();
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	private TextView createLoadingView(Context context) {
		TextView view = new TextView(context);
		view.setGravity(Gravity.CENTER);
		view.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		return view;
	}

	/** Children given in a layout go into a wrapped ScrollView. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The constructor bypasses this through super.addView, so only later additions, such as
		// children from the layout, land here. A ScrollView takes them at its end and ignores the
		// index.
		if (mRefreshableView instanceof ScrollView) {
			((ScrollView) mRefreshableView).addView(child, params);
		} else {
			super.addView(child, index, params);
		}
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	/**
	 * Must follow each refresh. Until it runs, the label stays open and no pull can start.
	 */
	public final void onRefreshComplete() {
		mRefreshing = false;
		reset();
	}

	private void reset() {
		mPulling = null;
		mHeader.setText(R.string.pull_to_refresh_pull_label);
		mFooter.setText(R.string.pull_to_refresh_from_bottom_pull_label);
		setHeight(mHeader, 0);
		setHeight(mFooter, 0);
	}

	private static void setHeight(View view, int height) {
		view.getLayoutParams().height = height;
		view.requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Record the down position here, because a child that handles the press keeps onTouchEvent
		// from seeing it. Returning true once a pull starts takes the rest of the gesture from the
		// wrapped view.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
		}
		return startPull(ev);
	}

	/** Picks the loading view a move pulls out: the header at the top, the footer at the end. */
	private boolean startPull(MotionEvent ev) {
		// Only a move can open a pull, and only while none is open, no refresh runs and the mode
		// allows it. The chosen label then stays chosen until reset or refresh.
		if (mPulling == null && ev.getAction() == MotionEvent.ACTION_MOVE && !mRefreshing && mMode != Mode.DISABLED) {
			float dy = ev.getY() - mDownY;
			if (dy > mTouchSlop && !canScroll(-1)) {
				mPulling = mHeader;
			} else if (dy < -mTouchSlop && mMode == Mode.BOTH && !canScroll(1)) {
				mPulling = mFooter;
			}
		}
		return mPulling != null;
	}

	/**
	 * A negative direction means toward the top. Going up, a list counts as at its top while its
	 * first real row is the first visible one and sits no higher than the list padding.
	 */
	private boolean canScroll(int direction) {
		if (!(mRefreshableView instanceof AbsListView)) {
			return mRefreshableView.canScrollVertically(direction);
		}
		AbsListView list = (AbsListView) mRefreshableView;
		if (direction > 0 || list.getChildCount() == 0) {
			return list.canScrollList(direction);
		}
		// A list's header has no height while idle, so its first row at the top is the top.
		int header = list instanceof ListView ? 1 : 0;
		return list.getFirstVisiblePosition() > header || list.getChildAt(0).getTop() < list.getListPaddingTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!startPull(ev)) {
			// With no pull open, claiming only the down event keeps later moves coming here when
			// no child took the press.
			return ev.getAction() == MotionEvent.ACTION_DOWN;
		}
		boolean fromStart = mPulling == mHeader;
		// Half the drag toward the pulled label, never negative. At density 2, 150 px down gives
		// 75 px, below the 100 px needed, so letting go only resets.
		int height = Math.max(0, (int) ((fromStart ? 1 : -1) * (ev.getY() - mDownY) / 2));
		boolean release = height >= mLoadingHeight;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			setHeight(mPulling, height);
			mPulling.setText(fromStart ? (release ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label)
					: (release ? R.string.pull_to_refresh_from_bottom_release_label : R.string.pull_to_refresh_from_bottom_pull_label));
			break;
		case MotionEvent.ACTION_UP:
			if (release) {
				refresh(fromStart);
			} else {
				reset();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			reset();
			break;
		}
		return true;
	}

	private void refresh(boolean fromStart) {
		mRefreshing = true;
		setHeight(mPulling, mLoadingHeight);
		mPulling.setText(fromStart ? R.string.pull_to_refresh_refreshing_label : R.string.pull_to_refresh_from_bottom_refreshing_label);
		mPulling = null;
		// The single-method listener gets onRefresh for both directions. With no listener set, the
		// label stays open until onRefreshComplete.
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			if (fromStart) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}
}
