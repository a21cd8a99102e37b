/*
 * Shows the device's position on a Baidu TextureMapView. The constructor or dingWei starts a
 * LocationClient. The first fix moves the camera there and adds a marker, the raw BDLocation is
 * passed to SimpleMapListener, and the client is stopped. No geocoding is done, and onDestroy
 * stops a client that is still running.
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
import com.cytalin.instantmessagetest.R;

public class SimpleMapHelper {

    private BaiduMap mBaiduMap;
    // 定位相关
    private LocationClient mLocationClient = null;
    private MyBDLocationListner mListner = null;

    private TextureMapView mapView;

    private Context mContext;
    /**
     * May stay null, in which case fixes are only drawn on the map.
     */
    private SimpleMapListener signMapListener;

    /**
     * With dingweiFlag true, locating starts immediately after the map is configured.
     */
    public SimpleMapHelper(boolean dingweiFlag, TextureMapView mapView, Context mContext) {
        this.mapView = mapView;
        this.mContext = mContext;
        initMap();
        if (dingweiFlag) {
            dingWei();
        }

    }

    /**
     * 初始化地图
     */
    private void initMap() {
        //隐藏地图的第二个子控件（图标或缩放控件）
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showZoomControls(false);

        mBaiduMap = mapView.getMap();
        //设置缩放级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        mBaiduMap.setMapStatus(msu);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        /**
         * 定位
         */
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        mListner = new MyBDLocationListner();

        // bd09ll coordinates match the map, and setAddrType "all" asks for address fields in the
        // fix. The 1000 ms span is cut short because the listener stops the client after its first
        // fix.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setAddrType("all");
        //设置LocationClientOption
        mLocationClient.setLocOption(option);
    }

    /**
     * 开始定位
     */
    public void dingWei() {
        // Can be called again to locate anew: it re-enables the location layer and re-registers
        // the listener that stopDingWei removed.
        mBaiduMap.setMyLocationEnabled(true);
        //注册监听函数
        mLocationClient.registerLocationListener(mListner);
        mLocationClient.start();
    }

    /**
     * 停止定位
     */
    private void stopDingWei() {
        // Only acts while the client runs, so onDestroy after the first fix does nothing.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mBaiduMap.setMyLocationEnabled(false);
            mLocationClient.unRegisterLocationListener(mListner);
            //停止
            mLocationClient.stop();
        }
    }

    public interface SimpleMapListener {
        void resultSuccess(BDLocation bdLocation);
    }

    /**
     * Animates the camera to the point and adds a marker. Earlier markers are not cleared, so each
     * call adds one more.
     */
    public void showMap(double latitude, double longitude) {
        LatLng currentLatLng = new LatLng(latitude, longitude);
        //地图上标注覆盖物
        BitmapDescriptor mSelectIco = BitmapDescriptorFactory
                .fromResource(R.drawable.me_location);

        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(currentLatLng);
        //平移
        mBaiduMap.animateMapStatus(u);

        // Anchor (0.5, 0.5) puts the icon's centre, not its bottom edge, on the coordinate.
        OverlayOptions ooA = new MarkerOptions().position(currentLatLng)
                .icon(mSelectIco)
                .anchor(0.5f, 0.5f);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(ooA);
    }

    private class MyBDLocationListner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mapView == null) {
                return;
            }
            double mLantitude = bdLocation.getLatitude();
            double mLongtitude = bdLocation.getLongitude();

            // The marker is drawn before the listener is told and the client is stopped
            // afterwards, so each start normally yields one marker and one callback.
            showMap(mLantitude, mLongtitude);

            if (signMapListener != null) {
                signMapListener.resultSuccess(bdLocation);
            }
            if (mLocationClient.isStarted()) {
                stopDingWei();
            }
        }
    }

    public void onDestroy() {
        // 退出时销毁定位
        stopDingWei();
    }

    public void setSignMapListener(SimpleMapListener signMapListener) {
        this.signMapListener = signMapListener;
    }

}
