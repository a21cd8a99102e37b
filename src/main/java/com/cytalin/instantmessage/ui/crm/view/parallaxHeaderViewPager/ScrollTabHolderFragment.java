/*
 * Base fragment that keeps the ScrollTabHolder given to setScrollTabHolder in a protected field
 * for subclasses. Both of its own callbacks are empty, so a subclass that does not override them
 * ignores scroll requests and reports nothing.
 */
package com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager;

import android.view.View;

import com.cytalin.instantmessage.base.BaseFragment;

public class ScrollTabHolderFragment extends BaseFragment implements ScrollTabHolder {
	
	protected ScrollTabHolder mScrollTabHolder;
	
	public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
		mScrollTabHolder = scrollTabHolder;
	}

	@Override
	public void adjustScroll(int scrollHeight) {
		
	}

	@Override
	public void onScroll(View view, int scrollY, int pagePosition) {
		
	}
}
