/*
 * Scrolls a page whose top part, the child with id topView, settles either fully shown (scrollY 0)
 * or fully scrolled away (scrollY topHeight), and fades a title view in as the scroll position
 * grows. dispatchTouchEvent resets the gesture state on each down and stops a running snap
 * animation. onTouchEvent feeds a VelocityTracker; on up or cancel it predicts where the fling
 * ends through VelocityUtils and, when that end falls inside the top part, starts mScroller toward
 * 0 or topHeight. computeScroll advances that animation, adjusts the title alpha, and afterwards
 * holds the position while a snap flag is set. Touch handling runs only while the static
 * CrmTopView.flag is true.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.VelocityUtils;

public class CrmScrollView extends ScrollView {

    private Context mContext;
    private View topView;
    private float topHeight;
    /**
     * Duration in milliseconds of every snap animation.
     */
    private int SCROLL_ANIMATION_DURATION = 300;
    private VelocityTracker mVelocityTracker;
    private Scroller mScroller;
    private VelocityUtils velocityUtils;
    private int mPointerId;
    /**
     * Set when an up or cancel starts a snap toward topHeight or toward 0; cleared only on the
     * next ACTION_DOWN.
     */
    boolean upTopHeightStatus, downHeightStatus;

    public CrmScrollView(Context context) {
        super(context);
        initView(context);
    }

    public CrmScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private int minslop;

    private void initView(Context context) {
        mContext = context;
        minslop = ViewConfiguration.get(context).getScaledDoubleTapSlop();
        //初始化Scroller
        mScroller = new Scroller(getContext(), new DecelerateInterpolator(1.3f));
        velocityUtils = new VelocityUtils(mContext);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        topView = findViewById(R.id.topView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The layout must contain a view with id topView, or this throws. While that view has no
        // height yet, another layout is requested and topHeight keeps its previous value, which
        // starts at 0.
        if (topView.getMeasuredHeight() <= 0) {
            topView.requestLayout();
        } else {
            topHeight = topView.getMeasuredHeight();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Turns this view's touch handling back on for the new gesture.
                CrmTopView.flag = true;
                upTopHeightStatus = false;
                downHeightStatus = false;
                if (!mScroller.isFinished()) {
                    // Putting a finger down stops a running snap, so the user takes over from the
                    // current position.
                    mScroller.forceFinished(true);
                }
                mPointerId = ev.getPointerId(0); //0是第一个按下的手指
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Obtained lazily, because it is released on each up or cancel.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        if (CrmTopView.flag) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_CANCEL://和UP是同样的操作
                case MotionEvent.ACTION_UP: {
                    int y = getScrollY();
                    float vTrackerY;
                    // Reads the velocity from the last computeCurrentVelocity(1000) call, which
                    // runs on ACTION_MOVE, in pixels per second.
                    if (mVelocityTracker != null) {
                        vTrackerY = mVelocityTracker.getYVelocity(ev.getPointerId(mPointerId)); //在UP中计算速度
                    } else {
                        vTrackerY = 0;
                    }
                    // Released before the snap decision; the next event obtains a new tracker.
                    releaseVelocityTracker();
                    double distance = (int) velocityUtils.getSplineFlingDistance(vTrackerY);


                    // A positive velocity means the finger moves down and scrollY would shrink.
                    // With topHeight 300, y 250 and a predicted distance of 100, the end at 150
                    // lies inside the top part, so the view snaps to 0. An end at or past
                    // topHeight leaves the fling to ScrollView.
                    if (vTrackerY > 0) {
                        int tempscrollY = (int) (y - distance);
                        if (tempscrollY < topHeight) {
                            // Makes computeScroll hold scrollY at 0 after the animation.
                            downHeightStatus = true;
                            mScroller.startScroll(getScrollX(), y, 0, -y, SCROLL_ANIMATION_DURATION); //手指 快速向下滑动时执行滚动自动到最下面
                            // postInvalidate leads to computeScroll, which drives mScroller.
                            postInvalidate();
                        }
                    } else if (vTrackerY < 0) {
                        // The finger moves up: if y plus the predicted distance still stays inside
                        // the top part, the view snaps to topHeight so the top part is fully
                        // scrolled away.
                        int tempscrollY = (int) (y + distance);
                        if (tempscrollY < topHeight) {
                            // Makes computeScroll hold scrollY at topHeight after the animation.
                            upTopHeightStatus = true;
                            mScroller.startScroll(getScrollX(), y, 0, (int) (topHeight - y), SCROLL_ANIMATION_DURATION);
                            postInvalidate();
                        }
                    } else {
                        //滑动停止后
                        if (y < topHeight) {
                            //如果小于顶部高度一半就全部收起在最顶部，否则全部展开
                            if (y < (topHeight / 2f)) {
                                // With topHeight 300, y 140 snaps to 0 and y 160 snaps to 300;
                                // neither path sets a snap flag.
                                mScroller.startScroll(getScrollX(), y, 0, -y, SCROLL_ANIMATION_DURATION);//滚动到最底部
                                postInvalidate();
                            } else {
                                mScroller.startScroll(getScrollX(), y, 0, (int) (topHeight - y), SCROLL_ANIMATION_DURATION);//速度慢滚动到最顶部
                                postInvalidate();
                            }
                        }
                    }
                }
                    break;
                case MotionEvent.ACTION_MOVE: {
                    if (mVelocityTracker != null) {
                        mVelocityTracker.computeCurrentVelocity(1000);
                    }
                    int y = getScrollY();
                    if (y < topHeight) {
                        if (titleView != null) {
                            // This is float division because topHeight is a float: with topHeight
                            // 300, y 150 gives alpha 0.5, and y 0 hides the title.
                            float offsetY = y / topHeight;
                            if (offsetY == 0f) {
                                titleView.setVisibility(View.INVISIBLE);
                                titleView.setAlpha(0);
                            } else {
                                titleView.setVisibility(View.VISIBLE);
                                titleView.setAlpha(offsetY);
                            }
                        }
                    } else {
                        if (titleView != null) {
                            titleView.setVisibility(View.VISIBLE);
                            titleView.setAlpha(1f);
                        }
                    }
                }
                break;
            }

            // ScrollView still handles the event itself, so its own drag and fling run alongside
            // the snap logic.
            return super.onTouchEvent(ev);
        } else {
            // Returning false leaves the gesture unhandled here while CrmTopView.flag is false.
            return false;
        }
    }

    public void releaseVelocityTracker() {
        // The null check lets this run when no tracker is held; setting the field to null makes
        // onTouchEvent obtain a fresh tracker.
        if (null != mVelocityTracker) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // super handles ScrollView's own fling; mScroller carries only the snap animations started
        // here.
        super.computeScroll();
        if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
            int oldX = getScrollX();
            int oldY = getScrollY();
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            // The title alpha and scrollTo change only when the animation actually moved; the
            // invalidate below keeps frames coming until mScroller finishes.
            if (oldX != x || oldY != y) {
                if (y < topHeight) {
                    if (titleView != null) {
                        float offsetY = y / topHeight;
                        //移动过程中进行透明度变化
                        if (offsetY == 0f) {
                            titleView.setVisibility(View.INVISIBLE);
                            titleView.setAlpha(0);
                        } else {
                            titleView.setVisibility(View.VISIBLE);
                            titleView.setAlpha(offsetY);
                        }
                    }
                } else {
                    if (titleView != null) {
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setAlpha(1f);
                    }
                }
                scrollTo(x, y);
            }
            ViewCompat.postInvalidateOnAnimation(this);

        } else {

            int y = getScrollY();
            // While a snap flag is set, every computeScroll call after the animation forces
            // scrollY back to the snap target, until the next ACTION_DOWN clears the flag.
            if (upTopHeightStatus) {
                scrollTo(getScrollX(), (int) topHeight);
                if (titleView != null) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setAlpha(1f);
                }
            } else if (downHeightStatus) {
                scrollTo(getScrollX(), 0);
                if (titleView != null) {
                    titleView.setVisibility(View.INVISIBLE);
                    titleView.setAlpha(0);
                }
            } else if (y < topHeight) {
                if (titleView != null) {
                    float offsetY = y / topHeight;
                    //移动过程中进行透明度变化
                    if (offsetY == 0f) {
                        titleView.setVisibility(View.INVISIBLE);
                        titleView.setAlpha(0);
                    } else {
                        titleView.setVisibility(View.VISIBLE);
                        titleView.setAlpha(offsetY);
                    }
                }
            } else {
                if (titleView != null) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setAlpha(1f);
                }
            }
        }
    }

    private View titleView;

    /**
     * May stay null; every alpha update checks for null first.
     */
    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }
}
