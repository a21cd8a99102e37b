/*
 * Drives a TextureMapView: it prepares the map at zoom 16 with the location layer on, and can
 * start a LocationClient whose first fix recenters the map and then stops the client. Callers
 * place pins with either showMap overload, one drawing a photo pin view and one a fixed drawable
 * that carries a name in its extra info. clearMapAllPoint removes all of them. mBaiduMap is
 * public, so callers can also work on the map directly.
 */
package com.cytalin.instantmessage.ui.attendance.util;

import android.content.Context;
import android.os.Bundle;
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
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cytalin.instantmessage.ui.attendance.view.BaiduTuDingView;
import com.cytalin.instantmessagetest.R;

public class KaoQinGroupLocationMapHelper {
	private LocationClient mLocationClient = null;
	private MyBDLocationListner mListner = null;

	private TextureMapView mapView;
	private Context mContext;
	public BaiduMap mBaiduMap;

	public KaoQinGroupLocationMapHelper(TextureMapView mapView,
			Context context) {
		this.mapView = mapView;
		mContext = context;
		initMap();
		dingWei();
	}

	/**
	 * With flag false the map is set up, but no location is requested until dingWei is called.
	 */
	public KaoQinGroupLocationMapHelper(boolean flag, TextureMapView mapView,
			Context context) {
		this.mapView = mapView;
		mContext = context;
		initMap();
		if (flag) {
			dingWei();
		}
	}


	private void initMap() {
		// Only the child at index 1 is checked, and it is hidden only when it is an ImageView or
		// ZoomControls.
		View child = mapView.getChildAt(1);
		if (child != null
				&& (child instanceof ImageView || child instanceof ZoomControls)) {
			child.setVisibility(View.INVISIBLE);
		}
		mapView.showZoomControls(false);
		mBaiduMap = mapView.getMap();
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
		mBaiduMap.setMapStatus(msu);
		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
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
		mLocationClient.registerLocationListener(mListner);
		mLocationClient.start();
	}

	public void stopDingWei() {
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.unRegisterLocationListener(mListner);
			mLocationClient.stop();
		}
	}

	public void showMap(double mLantitude, double mLongtitude,String realName,String photoPath) {
		if (mBaiduMap != null) {
			LatLng convertLatLng = new LatLng(mLantitude, mLongtitude);

			BaiduTuDingView tudingView = new BaiduTuDingView(mContext);
			tudingView.setPhotoPath(photoPath);
			BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
					.fromView(tudingView);

			MapStatusUpdate u = MapStatusUpdateFactory
					.newLatLng(convertLatLng);
			mBaiduMap.animateMapStatus(u);
			// Each call adds a new draggable marker at z-index 4 and leaves earlier ones in place;
			// only clearMapAllPoint removes them.
			OverlayOptions ooA = new MarkerOptions().position(convertLatLng)
					.icon(bitmapDescriptor).zIndex(4).draggable(true);
			mBaiduMap.addOverlay(ooA);
		}
	}

	/**
	 * 往地图上标点
	 */
	public void showMap(double mLantitude, double mLongtitude,String realName) {
		LatLng convertLatLng = new LatLng(mLantitude, mLongtitude);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(convertLatLng);
		mBaiduMap.animateMapStatus(u);
		OverlayOptions ooA = new MarkerOptions()
				.position(convertLatLng)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.location_company)).zIndex(4)
				.draggable(true);

		// addOverlay returns an Overlay, which is cast to Marker so the name can be attached as
		// extra info under the key "info".
		Marker mMarker = (Marker) (mBaiduMap.addOverlay(ooA));
		Bundle bundle = new Bundle();
		bundle.putSerializable("info", realName);
		mMarker.setExtraInfo(bundle);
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
				// The map is recentered on the fix, but no marker or location data is drawn; the
				// client is then stopped so later scans do not move the map again.
				mBaiduMap.animateMapStatus(u);
				if (mLocationClient.isStarted()) {
					stopDingWei();
				}
			}
		}
	}

	/**
	 * 停止定位
	 */
	public void onDestroy() {
		// stopDingWei acts only while the client is started, so after the first fix, or when flag
		// was false, this does nothing.
		stopDingWei();
	}

	/**
	 * 清除地图所有点
	 */
	public void clearMapAllPoint(){
		// Removes every overlay, including markers from both showMap overloads.
		mBaiduMap.clear();
	}

}
