/*
 * A ScrollView subclass adding nothing beyond its context-only constructor.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The ScrollView that PullToRefreshScrollView wraps.
 */
public class MyScrollView extends ScrollView {

	public MyScrollView(Context context) {
		super(context);
	}
}
