// Stand-in for the Baidu map SDK's TextureMapView: a plain view holding its BaiduMap (status,
// overlays, device position); touches go to the map's touch listener. Its children are plain
// placeholders in the SDK's order (map surface, logo, zoom controls), which callers index.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);

	public TextureMapView(Context context) {
		this(context, null);
	}

	public TextureMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addView(new View(context));
		addView(new ImageView(context));
		addView(new View(context));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
	}

	public void showScaleControl(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (map.touchListener != null) {
			map.touchListener.onTouch(event);
		}
		return true;
	}
}
