/*
 * Scales ViewPager pages so the current page is full size and its neighbours shrink to a minimum
 * scale taken from a fixed 150dp height. The constructor sets minHeight from the context's
 * density, and setViewpagerHeight must be called before paging. Until then viewpagerHeight is 0
 * and every page pivots on its top edge. Pages to the left pivot on their right edge and pages to
 * the right on their left edge, so shrunken neighbours stay next to the centred page.
 */
package com.cytalin.instantmessage.ui.crm.home;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    public int viewpagerHeight = 0;

    @Override
    public void transformPage(View view, float position) {
        int h = view.getHeight();
        // Pages that are not laid out yet report height 0 and are skipped, which avoids dividing
        // by zero when computing the scale.
        if (h > 0) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                float height = view.getHeight();
                float widhth = view.getWidth();
                // The minimum scale makes the page 85% of minHeight tall; for example, with
                // minHeight 300px and a page height of 600px it is 300 * 0.85 / 600 = 0.425.
                float scale = minHeight * MIN_SCALE / height;
                view.setPivotX(widhth);
                // Integer division, so an odd ViewPager height pivots half a pixel above centre.
                view.setPivotY(viewpagerHeight / 2);
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else if (position <= 0) { // [-1,0]
                float height = view.getHeight();
                float widhth = view.getWidth();
                float temPosition = position + 1;
                float minScale = minHeight * MIN_SCALE / height;
                float disScale = 1 - minScale;
                // The scale grows linearly from minScale at position -1 to 1 at position 0; with
                // minScale 0.425, position -0.5 gives 0.425 + 0.575 * 0.5 = 0.7125.
                float scale = minScale+disScale*temPosition;
                Log.i("sfsfjhwe"," -------------  current height = "+view.getHeight());
                Log.i("kkiej","------scale "+scale+"  minScale = "+minScale+"   disScale * tempPosition = "+disScale*temPosition);
                view.setPivotX(widhth);
                view.setPivotY(viewpagerHeight / 2);
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else if (position <= 1) { // (0,1]
                float height = view.getHeight();
                float minScale = minHeight * MIN_SCALE / height;
                float disScale = 1 - minScale;
                // This mirrors the left side: the scale is 1 at position 0 and falls to minScale
                // at position 1.
                float scale = 1-disScale * position;
                Log.i("sfsfjhwe"," -------------  current height = "+view.getHeight());
                Log.i("kkiej","scale "+scale+"  minScale = "+minScale+"   disScale * tempPosition = "+disScale*position);
                view.setPivotX(0);
                view.setPivotY(viewpagerHeight / 2);
                view.setScaleX(scale);
                view.setScaleY(scale);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                float height = view.getHeight();
                float minScale = minHeight * MIN_SCALE / height;
                view.setPivotX(0);
                view.setPivotY(viewpagerHeight / 2);
                view.setScaleX(minScale);
                view.setScaleY(minScale);
            }
        }
    }

    public int minHeight = 0;

    public void setViewpagerHeight(int height) {
        viewpagerHeight = height;

    }

    /**
     * Converts 150dp to pixels for this device, so the minimum page size looks the same at every
     * screen density.
     */
    public ScalePageTransformer(Context context) {
        minHeight = DisplayUtil.dip2px(context, 150);
    }
}
