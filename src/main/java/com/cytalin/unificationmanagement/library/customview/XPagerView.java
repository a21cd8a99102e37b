/*
 * A ViewPager that pages only when it has more than one page and the current page's
 * GestureImageView reports it is at its horizontal boundary.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cytalin.unificationmanagement.library.customview.scaleImageView.GestureImageView;

public class XPagerView extends ViewPager {

	public XPagerView(Context context) {
		super(context);
	}

	public XPagerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			// Do not page with a single item or while the current image is not at its horizontal edge
			if (this.getAdapter() != null
					&& this.getAdapter().getCount() == 1
					|| !((GestureImageView) ((AbsPagerAdapter) this.getAdapter())
							.getViews().get(this.getCurrentItem())).isXBoundry()) {
				return false;
			}

		} catch (Exception e2) {
			e2.printStackTrace();
		}
		boolean arg = false;
		// Any exception from ViewPager's own check is logged and treated as no interception.
		try {
			arg = super.onInterceptTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return arg;

	}
}
