/*
 * Two callbacks linking a page's scrolling content with a host that moves a shared header.
 */
package com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager;

import android.view.View;

public interface ScrollTabHolder {

	void adjustScroll(int scrollHeight);

	void onScroll(View view, int scrollY, int pagePosition);
}
