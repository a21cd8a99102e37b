// Stand-in for the Baidu map SDK's BitmapDescriptor: a marker's picture, a drawable or a view.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
	final int resourceId;
	View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	public void recycle() {
		view = null;
	}
}
