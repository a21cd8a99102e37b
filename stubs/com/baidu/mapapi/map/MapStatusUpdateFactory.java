// Stand-in for the Baidu map SDK's MapStatusUpdateFactory. Zoom level z shows 360 / (256 * 2^z)
// degrees of longitude per pixel; levels run from 3 to 21.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(null, zoom);
	}

	public static MapStatusUpdate newLatLng(LatLng target) {
		return new MapStatusUpdate(target, -1);
	}

	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status.target, status.zoom);
	}

	/** Centres the bounds and takes the highest zoom at which they fit width x height pixels. */
	public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds, int width, int height) {
		if (bounds.northeast.latitude < bounds.southwest.latitude) {
			return new MapStatusUpdate(null, -1);
		}
		LatLng center = bounds.getCenter();
		double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
		double latSpan = (bounds.northeast.latitude - bounds.southwest.latitude) / Math.cos(Math.toRadians(center.latitude));
		double span = Math.max(lngSpan, latSpan);
		double zoom = Math.log(360.0 * Math.max(1, Math.min(width, height)) / (256 * span)) / Math.log(2);
		return new MapStatusUpdate(center, (float) Math.max(3, Math.min(21, Math.floor(zoom))));
	}
}
