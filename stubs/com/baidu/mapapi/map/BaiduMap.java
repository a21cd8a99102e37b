// Stand-in for the Baidu map SDK's BaiduMap (the map renderer): keeps the map status, the overlays
// added, and the device position layer set on it; nothing is drawn.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapTouchListener {
		void onTouch(MotionEvent event);
	}

	private final TextureMapView view;
	private LatLng target = new LatLng(0, 0);
	private float zoom = 12;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private boolean myLocationEnabled;
	private MyLocationData locationData;
	private MyLocationConfiguration locationConfiguration;
	OnMapTouchListener touchListener;

	BaiduMap(TextureMapView view) {
		this.view = view;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			target = update.target;
		}
		if (update.zoom >= 0) {
			zoom = update.zoom;
		}
	}

	/**
	 * Applies the change at once, with no animation, unlike the SDK, which animates the map to the
	 * new status.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return new MapStatus(target, zoom, new Point(view.getWidth() / 2, view.getHeight() / 2));
	}

	public Projection getProjection() {
		return new Projection(getMapStatus());
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create();
		overlays.add(overlay);
		return overlay;
	}

	public void clear() {
		overlays.clear();
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		locationConfiguration = configuration;
	}

	public void setOnMapTouchListener(OnMapTouchListener listener) {
		touchListener = listener;
	}
}
