/*
 * Prepares a TextureMapView at zoom 16 and places pin markers on it, with optional one-shot
 * locating. When flag is true, the constructor calls dingWei, which turns on the location layer
 * and starts the LocationClient. The first fix recenters the map, and stopDingWei then stops the
 * client and turns the layer off again. Both showMap overloads center on the given point and add a
 * BaiduTuDingView pin, so repeated calls build up a set of markers.
 */
package com.cytalin.instantmessage.ui.attendance.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cytalin.instantmessage.ui.attendance.view.BaiduTuDingView;

public class PersonTrackLocationMapHelper {
	private LocationClient mLocationClient = null;
	private MyBDLocationListner mListner = null;

	private TextureMapView mapView;
	private Context mContext;
	public BaiduMap mBaiduMap;

	public PersonTrackLocationMapHelper(boolean flag, TextureMapView mapView,
										Context context) {
		this.mapView = mapView;
		mContext = context;
		initMap();
		if (flag) {
			dingWei();
		}
	}

	boolean isFirstLoc = true;

	private void initMap() {
		View child = mapView.getChildAt(1);
		if (child != null
				&& (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}
		mapView.showZoomControls(false);
		mBaiduMap = mapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
		mBaiduMap.setMapStatus(msu);
		mLocationClient = new LocationClient(mContext.getApplicationContext());
		mListner = new MyBDLocationListner();
		LocationClientOption option = new LocationClientOption();
		//设置是否打开GPS
		option.setOpenGps(true);
		//设置定位模式，默认采用百度坐标
		option.setCoorType("bd09ll");
		//设置发起定位请求的间隔时间为1000ms
		option.setScanSpan(1000);
		mLocationClient.setLocOption(option);
	}

	public void dingWei() {
		// The location layer is enabled here rather than in initMap, so it is on only while
		// locating; stopDingWei switches it off.
		mBaiduMap.setMyLocationEnabled(true);
		mLocationClient.registerLocationListener(mListner);
		mLocationClient.start();
	}

	private void stopDingWei() {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			// Runs only while the client is started, so after onDestroy has stopped it, this call
			// leaves the location layer enabled.
			mLocationClient.stop();
			mLocationClient.unRegisterLocationListener(mListner);
			mBaiduMap.setMyLocationEnabled(false);
		}
	}


	public void showMap(double mLantitude, double mLongtitude) {
		// Returns without adding anything when the map is null; the LatLng overload has no such
		// guard.
		if (mBaiduMap != null) {
			LatLng convertLatLng = new LatLng(mLantitude, mLongtitude);

			BaiduTuDingView tudingView = new BaiduTuDingView(mContext);
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
					.fromView(tudingView);

			MapStatusUpdate u = MapStatusUpdateFactory
					.newLatLng(convertLatLng);
			mBaiduMap.animateMapStatus(u);
			OverlayOptions ooA = new MarkerOptions().position(convertLatLng)
					.icon(bitmapDescriptor).zIndex(4).draggable(true);
			mBaiduMap.addOverlay(ooA);
		}
	}

	public void showMap(LatLng convertLatLng) {
		// A fresh pin view and bitmap are built on each call, and earlier markers are not removed,
		// so each call adds one more marker at z-index 4.
		BaiduTuDingView tudingView = new BaiduTuDingView(mContext);
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
				.fromView(tudingView);

		MapStatusUpdate u = MapStatusUpdateFactory
				.newLatLng(convertLatLng);
		mBaiduMap.animateMapStatus(u);
		OverlayOptions ooA = new MarkerOptions().position(convertLatLng)
				.icon(bitmapDescriptor).zIndex(4).draggable(true);
		mBaiduMap.addOverlay(ooA);
	}


	public void onDestroy() {
		// Stops the client without unregistering the listener or changing the location layer.
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
	}

	private class MyBDLocationListner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				if (mapView == null) {
					// map view 销毁后不在处理新接收的位置
					return;
				}
				double mLantitude = location.getLatitude();
				double mLongtitude = location.getLongitude();
				LatLng currentLatLng = new LatLng(mLantitude, mLongtitude);
				MapStatusUpdate u = MapStatusUpdateFactory
						.newLatLng(currentLatLng);
				mBaiduMap.animateMapStatus(u);
				if (mLocationClient.isStarted()) {
					// After the first fix the client is stopped, so the 1000 ms scan span yields a
					// single recenter.
					stopDingWei();
				}
			}
		}
	}

}
