/*
 * Lets the user swipe the first child's content sideways. When the content is dragged right past
 * about half the width, it slides further and the SildingListener is asked to delete the item.
 * onTouchEvent decides once per gesture whether the drag is vertical (the parent ScrollView may
 * take over) or horizontal (this view keeps it and blocks the parent), then scrolls the child's
 * content with scrollBy. On release, a Scroller animates the child either onward or back to zero,
 * and computeScroll applies each step. setParent must be called before any touch, because the
 * parent is used on moves past the slop and on every release.
 */
package com.cytalin.unificationmanagement.library.customview.slidingLayout;

import android.content.Context;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class SlidingLayout extends FrameLayout {

	private Scroller mScroller;
	private int mTouchSlop;
	private static final int SCROLL_ANIMATION_DURATION = 200;
	private int startX, startY;
	private int middleWidth = 0;
	private int moveX = 0;
	/**
	 * Set once the direction of the current gesture has been decided; cleared on ACTION_DOWN and
	 * on ACTION_UP.
	 */
	public boolean intercept = false;
	private View childView;
	

	public SlidingLayout(Context context) {
		super(context);

	}

	public SlidingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public SlidingLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setFocusable(true);
		mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration
				.get(getContext()));
		mScroller = new Scroller(getContext(), new DecelerateInterpolator(1.3f));
		childView = getChildAt(0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		// Delete threshold: half the measured width minus 5dp. Example: a width of 1080px at
		// density 3 gives 540 - 15 = 525.
		middleWidth = width / 2 - DisplayUtil.dip2px(getContext(), 5);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			intercept = false;
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			moveX = (int) event.getX();
			startX = (int) event.getX();
			startY = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int disX = (int) (event.getX() - startX);
			int disY = (int) (event.getY() - startY);
			// The signed distances are compared, so this check passes only once the finger has
			// moved right or down by more than the paging slop.
			if (disX > mTouchSlop || disY > mTouchSlop) {
				
				// A mainly vertical gesture is handed back to the parent scroll view
				if(Math.abs(disX)<= Math.abs(disY)&&!intercept){
					
					parent.requestDisallowInterceptTouchEvent(false);
					intercept = true;
					return false;
				} else if(Math.abs(disX)> Math.abs(disY)&&!intercept){
					parent.requestDisallowInterceptTouchEvent(true);
					intercept = true;
				}
				// Moving the finger right makes xx negative, so scrollBy shifts the child's
				// content right by the same number of pixels.
				int xx = moveX - x;
				childView.scrollBy(xx, 0);
				moveX = x;

			}

			break;
		case MotionEvent.ACTION_UP:
				intercept = false;
				parent.requestDisallowInterceptTouchEvent(true);
				int childScollX = childView.getScrollX();
				// Example with middleWidth 525: a scrollX of -600 animates on to -1125 and
				// triggers delete, while -300 animates back to 0. Any positive scrollX, meaning
				// the content was dragged left, always springs back.
				if (childView.getScrollX() <= 0) {
					// Past the middle the item slides out and is deleted, otherwise it springs back
					if (Math.abs(childScollX) >= middleWidth) {
						mScroller.startScroll(childScollX, 0, -middleWidth, 0,
								SCROLL_ANIMATION_DURATION);
						invalidate();
						if(sildingListener!=null) {
							sildingListener.delete();
						}
					} else {
						mScroller.startScroll(childScollX, 0, -childScollX, 0,
								SCROLL_ANIMATION_DURATION);
						invalidate();
					}
				
				} else {
					mScroller.startScroll(childScollX, 0, -childScollX, 0,
							SCROLL_ANIMATION_DURATION);
					invalidate();
				}
			break;
		default:
			break;
		}
		return true;
		
	}
	/**
	 * Snaps any running animation to its end, then animates the child back to scroll 0. It does
	 * nothing until onFinishInflate has created the scroller.
	 */
	public void initScroll(){ 
		if (mScroller != null) {
			mScroller.forceFinished(true);
			int childScollX = childView.getScrollX();
			mScroller.startScroll(childScollX, 0, -childScollX, 0,
					SCROLL_ANIMATION_DURATION);
			postInvalidate();
		}
	}
	@Override
	public void computeScroll() {
		// postInvalidate keeps requesting frames, each one moving the child to the scroller's
		// current x, until the scroller finishes.
		if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
			int x = mScroller.getCurrX();
			childView.scrollTo(x, 0);
			postInvalidate();
		} else {
			super.computeScroll();
		}

	}

	public SildingListener sildingListener ; 
	public void setsildingListener(SildingListener sildingListener) {
		this.sildingListener = sildingListener;
	}
	public interface SildingListener {
		void delete();
	}
	
	private ScrollView parent;
	
	public void setParent(ScrollView parent) {
		this.parent = parent;
	}
}
