/*
 * Supplies a GridView as the wrapped content and takes its column count from the layout's
 * attributes.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Pull-to-refresh around a grid; the layout's android:numColumns sets the grid's columns.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(Context context) {
		super(context);
	}

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected GridView createRefreshableView(Context context, AttributeSet attrs) {
		GridView grid = new GridView(context);
		if (attrs != null) {
			// Reads numColumns from the android namespace and falls back to one column. Without
			// attributes the grid keeps its own default.
			grid.setNumColumns(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 1));
		}
		return grid;
	}
}
