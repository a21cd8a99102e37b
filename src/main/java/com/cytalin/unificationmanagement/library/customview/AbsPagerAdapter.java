package com.cytalin.unificationmanagement.library.customview;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * PagerAdapter that keeps the page views it is given, so a pager can look at the current page.
 */
public abstract class AbsPagerAdapter extends PagerAdapter {
	private final List<View> views = new ArrayList<View>();

	public List<View> getViews() {
		return views;
	}
}
