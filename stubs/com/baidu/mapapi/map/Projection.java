// Stand-in for the Baidu map SDK's Projection: screen pixels of the map view to points, around the
// map's centre at its zoom level.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	private final MapStatus status;

	Projection(MapStatus status) {
		this.status = status;
	}

	public LatLng fromScreenLocation(Point point) {
		double degreesPerPixel = 360.0 / (256 * Math.pow(2, status.zoom));
		double longitude = status.target.longitude + (point.x - status.targetScreen.x) * degreesPerPixel;
		double latitude = status.target.latitude
				- (point.y - status.targetScreen.y) * degreesPerPixel * Math.cos(Math.toRadians(status.target.latitude));
		return new LatLng(latitude, longitude);
	}
}
