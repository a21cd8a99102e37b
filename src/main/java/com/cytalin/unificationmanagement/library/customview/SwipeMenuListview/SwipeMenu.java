package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu items a list row shows when it is swiped; the creator fills it per row view type.
 */
public class SwipeMenu {
	private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();
	private final int mViewType;

	SwipeMenu(int viewType) {
		mViewType = viewType;
	}

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}

	public void removeMenuItem(SwipeMenuItem item) {
		mItems.remove(item);
	}

	/** A copy, so callers may remove items while walking it. */
	public List<SwipeMenuItem> getMenuItems() {
		return new ArrayList<SwipeMenuItem>(mItems);
	}

	public SwipeMenuItem getMenuItem(int index) {
		return mItems.get(index);
	}

	public int getViewType() {
		return mViewType;
	}
}
