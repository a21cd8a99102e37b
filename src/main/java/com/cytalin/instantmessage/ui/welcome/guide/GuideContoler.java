/*
 * Runs the welcome guide pages. The caller creates it with a bottom margin, sets the dot width and
 * height, then calls init with the page views. init finds the activity's viewpager and
 * guide_indicator, adds one dot ImageView per page, installs an adapter over the given views, and
 * marks the selected dot through select on every page change.
 */
package com.cytalin.instantmessage.ui.welcome.guide;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.List;

/**
 * 引导页控制：把页面放进 guide_page 的 ViewPager，并在底部显示当前页的圆点
 */
public class GuideContoler {
    /**
     * The activity whose layout must already contain R.id.viewpager and R.id.guide_indicator when
     * init runs.
     */
    private Activity mActivity;
    // 圆点距底部的距离
    private int mMarginBottom;
    /**
     * Dot size in dp. It must be set before init, because init reads it once; left at 0, the dots
     * have no size.
     */
    private int mIndicatorWidth;
    private int mIndicatorHeight;
    /**
     * One dot per page, built in init. select walks it, so select must not run before init.
     */
    private ImageView[] mIndicators;

    /**
     * marginBottom is used as pixels, since init assigns it to bottomMargin without conversion.
     */
    public GuideContoler(Activity activity, int marginBottom) {
        mActivity = activity;
        mMarginBottom = marginBottom;
    }

    public void setmIndicatorWidth(int width) {
        mIndicatorWidth = width;
    }

    public void setmIndicatorHeight(int height) {
        mIndicatorHeight = height;
    }

    public void init(final List<View> views) {
        ViewPager viewPager = (ViewPager) mActivity.findViewById(R.id.viewpager);
        LinearLayout indicator = (LinearLayout) mActivity.findViewById(R.id.guide_indicator);
        ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams()).bottomMargin = mMarginBottom;
        mIndicators = new ImageView[views.size()];
        for (int i = 0; i < views.size(); i++) {
            mIndicators[i] = new ImageView(mActivity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DisplayUtil.dip2px(mActivity, mIndicatorWidth), DisplayUtil.dip2px(mActivity, mIndicatorHeight));
            // Side margins take half the raw width value as pixels, not converted dp. Width 10
            // gives a 5 px gap on each side, while the dot itself is dip2px(10) wide.
            params.setMargins(mIndicatorWidth / 2, 0, mIndicatorWidth / 2, 0);
            // Dots are appended, so calling init twice would add a second row of dots to the same
            // layout.
            indicator.addView(mIndicators[i], params);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the view itself, because instantiateItem returns the page
                // view as its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view is added to the pager when shown and removed in destroyItem. A
                // view must therefore have no other parent when it is added.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // onPageSelected does not fire for the first page, so the first dot is marked here by
        // hand.
        select(0);
    }

    /**
     * Gives the selected dot the filled oval and every other dot the empty one. A position outside
     * the array leaves all dots unselected.
     */
    private void select(int position) {
        for (int i = 0; i < mIndicators.length; i++) {
            mIndicators[i].setBackgroundResource(i == position ? R.drawable.shape_indicator_selected_oval
                    : R.drawable.shape_indicator_unselected_oval);
        }
    }
}
