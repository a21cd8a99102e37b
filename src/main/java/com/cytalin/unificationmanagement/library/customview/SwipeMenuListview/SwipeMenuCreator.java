package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

public interface SwipeMenuCreator {
	/** Adds the menu's items. */
	void create(SwipeMenu menu);

	/** Adjusts the menu for the row at this adapter position. */
	void getView(int position, SwipeMenu menu);
}
