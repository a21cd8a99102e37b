/*
 * Sizes a ViewPager to fit its pages. Pages are registered by position through
 * setObjectForPosition, and onMeasure gives the pager an exact height taken from the current page,
 * or from outHeight once resetHeight has set it. The three-argument resetHeight blends the current
 * page's height toward the next page's during a swipe, and the one-argument form uses the current
 * page's own height. Both forms write the result into this pager's layout params, the CrmTopView's
 * height and the page transformer. setScrollble(false) stops paging by touch.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.ui.crm.home.FixedSpeedScroller;
import com.cytalin.instantmessage.ui.crm.home.ScalePageTransformer;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CustomViewpager extends ViewPager {

    private int currentPosition, height = 0;
    /**
     * Keyed by page position. The size checks below expect keys to run from 0 with no gaps, and
     * putting a position again replaces its page.
     */
    private HashMap<Integer, View> mChildrenViews = new LinkedHashMap<Integer, View>();
    private boolean scrollble = true;
    FixedSpeedScroller mScroller = null;
    private Context mContext;
    private CrmTopView crmTopView;
    private View titleView;
    private ScalePageTransformer scalePageTransformer;

    public CustomViewpager(Context context) {
        super(context);
        initView(context);
    }

    public CustomViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (mChildrenViews.size() > currentPosition){
            View child = mChildrenViews.get(currentPosition);
            // Measured with an unspecified height so the page reports its natural height.
            child.measure(widthMeasureSpec,MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
        }
        // A positive outHeight takes priority over the measured page height.
        super.onMeasure(widthMeasureSpec, outHeight > 0 ? MeasureSpec.makeMeasureSpec(outHeight, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Written only by resetHeight; once it is positive, onMeasure stops using the current page's
     * measured height.
     */
    private int outHeight = 0;

    public void resetHeight(int position, boolean status, float positionOffset) {
        currentPosition = position;

        if (mChildrenViews.size() > position) {
            if (status) {
                //左往右
                int distance = 0;
                int dheight = 0;
                int height;
                //到达最后需要重新计算,位置0的位置
                if (position == mChildrenViews.size() - 1) {
                    // measure(0, 0) is an unspecified spec for both width and height, which gives
                    // each page its natural size.
                    mChildrenViews.get(0).measure(0, 0);
                    height = mChildrenViews.get(0).getMeasuredHeight();
                } else {
                    mChildrenViews.get(position + 1).measure(0, 0);
                    height = mChildrenViews.get(position + 1).getMeasuredHeight();
                }
                mChildrenViews.get(position).measure(0, 0);

                dheight = mChildrenViews.get(position).getMeasuredHeight();
                distance = height - dheight;
                // Linear blend by swipe offset: a current page of 400px, a next page of 600px and
                // an offset of 0.25 give 400 + 200 × 0.25 = 450.
                outHeight = (int) (dheight + distance * positionOffset);
            } else {
                int distance = 0;
                int dheight = 0;
                int height;
                //最后一页往0位置滑动
                if (position == mChildrenViews.size() - 1) {
                    mChildrenViews.get(0).measure(0, 0);
                    height = mChildrenViews.get(0).getMeasuredHeight();
                } else {
                    mChildrenViews.get(position+1).measure(0, 0);
                    height = mChildrenViews.get(position+1).getMeasuredHeight();
                }
                mChildrenViews.get(position).measure(0, 0);
                dheight = mChildrenViews.get(position).getMeasuredHeight();
                distance = height - dheight;
                // This expands to dheight + distance × positionOffset, the same value as the other
                // branch: 600 - (200 - 50) = 450 for the example above.
                outHeight = (int) (height - (distance - distance * positionOffset));
            }
            // The cast requires the pager's parent to be a FrameLayout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, outHeight);
            } else {
                layoutParams.height = outHeight;
            }
            if (crmTopView!=null&&titleView!=null){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) crmTopView.getLayoutParams();
                // The top view's height follows the pager: the pager height plus 12dp minus the
                // title view's measured height. Its parent must be a LinearLayout, and its params
                // must already exist.
                int height = outHeight+DisplayUtil.dip2px(mContext,12)-titleView.getMeasuredHeight();
                params.height =height;
                crmTopView.setLayoutParams(params);
            }

            if (scalePageTransformer!=null){
                scalePageTransformer.setViewpagerHeight(outHeight);
            }
            setLayoutParams(layoutParams);
        }

    }

    public void resetHeight(int position) {
        currentPosition = position;

        if (mChildrenViews.size() > position) {
            // Uses the page's last measured height without measuring it again.
            outHeight = mChildrenViews.get(position).getMeasuredHeight();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, outHeight);
            } else {
                layoutParams.height = outHeight;
            }
            if (crmTopView!=null&&titleView!=null){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) crmTopView.getLayoutParams();
                // Same rule as the swipe form, but with 20dp instead of 12dp.
                int height = outHeight+DisplayUtil.dip2px(mContext,20)-titleView.getMeasuredHeight();
                params.height =height;
                crmTopView.setLayoutParams(params);
            }
            if (scalePageTransformer!=null){
                scalePageTransformer.setViewpagerHeight(outHeight);
            }
            setLayoutParams(layoutParams);
        }

    }

    public void setObjectForPosition(View child, int position) {
        mChildrenViews.put(position, child);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollble) {
            // Consuming the event keeps it away from ViewPager's own drag handling, so touch can't
            // change pages.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    public void setScalePageTransformer(ScalePageTransformer scalePageTransformer) {
        this.scalePageTransformer = scalePageTransformer;
    }

    public void setCrmTopView(CrmTopView crmTopView) {
        this.crmTopView = crmTopView;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }
}
