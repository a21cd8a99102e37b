/*
 * Holds the look of one swipe menu entry: background, title, colour, size and width. The list's
 * row reads these package-private fields directly when it builds one TextView per item.
 */
package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
	private final Context mContext;
	Drawable background;
	String title;
	int titleColor;
	/** In sp. */
	int titleSize;
	/** In px. */
	int width;

	public SwipeMenuItem(Context context) {
		mContext = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	/**
	 * Resolves the drawable from resources through the context given at construction.
	 */
	public void setBackground(int resId) {
		this.background = mContext.getResources().getDrawable(resId);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
