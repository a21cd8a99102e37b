/*
 * Shows a location as a marker on a Baidu TextureMapView, together with other overlay entries.
 * Control runs from dingWei to the LocationClient, then to MyBDLocationListner.onReceiveLocation,
 * turnBack, geoListener, setPoiInfo and finally showPointsInMap. The client is stopped after the
 * first fix. The list field is the shared state: setOverlayList fills it, setPoiInfo swaps the
 * current-location entry inside it, and showPointsInMap draws all of it. onDestroy stops a running
 * client and releases the GeoCoder.
 */
package com.cytalin.instantmessage.ui.attendance.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cytalin.instantmessage.ui.attendance.entity.MyOverLayInfo;
import com.cytalin.instantmessage.ui.attendance.view.BaiduTuDingView;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;

public class SignMapHelper {

    private BaiduMap mBaiduMap;
    /**
     * Set to false by the location listener once the first fix has stopped the client.
     */
    boolean isFirstLoc = true;// 是否首次定位
    // 定位相关
    private LocationClient mLocationClient = null;
    private MyBDLocationListner mListner = null;
    private GeoCoder mGeoCoder = null;
    private TextView locationText;
    /**
     * Entry standing for the user's own location; setPoiInfo removes the previous one from list
     * before adding its replacement.
     */
    private MyOverLayInfo mCurentInfo;

    private TextureMapView mapView;
    /**
     * Every entry here is drawn by showPointsInMap: the overlays given to setOverlayList plus the
     * current-location entry.
     */
    private List<MyOverLayInfo> list = new ArrayList<MyOverLayInfo>();
    private Context mContext;
    private SignMapListener signMapListener;

    /**
     * With dingweiFlag true a location request starts at once; otherwise a point is shown later
     * through dingWei or setPoiInfo.
     */
    public SignMapHelper(boolean dingweiFlag, TextureMapView mapView, Context mContext) {
        this.mContext = mContext;
        this.mapView = mapView;
        initMap();
        if (dingweiFlag) {
            dingWei(null);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        //隐藏地图的第二个子控件（图标或缩放控件）
        View child = mapView.getChildAt(1);
        // The type check leaves any other kind of view at index 1 visible; showZoomControls below
        // hides the built-in zoom buttons separately.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showZoomControls(false);

        mBaiduMap = mapView.getMap();
        //设置缩放级别
        MapStatus mMapStatus = new MapStatus.Builder()
                .zoom(17f)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        /**
         * 定位
         */
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        mListner = new MyBDLocationListner();

        // Fixes use bd09ll coordinates, the system the map markers are placed in. The scan span of
        // 1000 ms asks for repeated fixes, but the listener stops the client after its first one.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);                //打开GPS
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);               //每秒发起定位
        option.setIsNeedLocationDescribe(true); //可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);  //可选，设置是否需要周边POI信息
        option.setIsNeedAddress(true);
        option.setIgnoreKillProcess(false);
        option.setIsNeedAltitude(true);
        //设置LocationClientOption
        mLocationClient.setLocOption(option);
    }

    /**
     * 开始定位
     */
    public void dingWei(MyOverLayInfo overLay) {
        // A null overlay means: locate the device and let the reverse-geocode callback show the
        // result. A given overlay is drawn straight away, with no location request and no
        // SignMapListener call.
        if (overLay == null) {
            mBaiduMap.setMyLocationEnabled(true);
            //注册监听函数
            mLocationClient.registerLocationListener(mListner);
            mLocationClient.start();
        } else {
            setPoiInfo(overLay);
        }

    }

    /**
     * 停止定位
     */
    private void stopDingWei() {
        // The isStarted check makes repeat calls do nothing, for example onDestroy after the
        // listener has already stopped the client.
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.unRegisterLocationListener(mListner);
            mLocationClient.stop();
            // 关闭定位图层
            mBaiduMap.setMyLocationEnabled(false);
        }
    }

    /**
     * Receives the overlay built from a successful reverse geocode, after it has been drawn.
     */
    public interface SignMapListener {
        void resultSuccess(MyOverLayInfo overLay);
    }

    /**
     * 逆地理编码回调
     */
    OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {

            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Null or failed results are dropped, so no marker appears and the listener is not
            // called.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

                // This local PoiInfo shadows the field of the same name; the field itself is set
                // only inside setPoiInfo. The semantic description becomes the name, so
                // locationText reads as description, then address.
                PoiInfo mCurentInfo = new PoiInfo();
                mCurentInfo.address = result.getAddress();
                mCurentInfo.location = result.getLocation();
                mCurentInfo.name = result.getSematicDescription();

                MyOverLayInfo overLay = new MyOverLayInfo(mCurentInfo, "1");
                setPoiInfo(overLay);
                if (signMapListener != null) {
                    signMapListener.resultSuccess(overLay);
                }
            }
        }
    };

    /**
     * Creates the GeoCoder on first use and reuses it afterwards; the result arrives
     * asynchronously in geoListener, so nothing is returned here.
     */
    public void turnBack(LatLng mLoactionLatLng) {
        //实例化一个地理编码查询对象
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
            //设置地理编码检索监听者
            mGeoCoder.setOnGetGeoCodeResultListener(geoListener);
        }
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mLoactionLatLng));
    }

    public void setPoiInfo(MyOverLayInfo overLay) {
        // Only map overlays are cleared. The list keeps earlier entries other than the previous
        // own location, so they are drawn again beside the new point.
        clearAllPoint();
        // On the first call mCurentInfo is null, so no earlier location entry is removed.
        list.remove(mCurentInfo);
        mCurentInfo = overLay;
        // The type is forced to "1" whatever the caller passed, so this entry gets the me_location
        // icon in showPointsInMap.
        mCurentInfo.setPoiType("1");
        list.add(mCurentInfo);
        if (locationText != null)
            locationText.setText(overLay.getPoiInfo().name + "," + overLay.getPoiInfo().address);
        showPointsInMap();

    }

    /**
     * 位置信息
     *
     * @param locationText 显示位置信息的控件
     */
    public void setLocationText(TextView locationText) {
        this.locationText = locationText;
    }

    /**
     * Turns a raw fix into a reverse-geocode request and then stops the client, so a dingWei call
     * normally leads to a single address lookup.
     */
    private class MyBDLocationListner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mapView == null) {
                return;
            }
            double mLantitude = bdLocation.getLatitude();
            double mLongtitude = bdLocation.getLongitude();
            LatLng currentLatLng = new LatLng(mLantitude, mLongtitude);
            turnBack(currentLatLng);
            if (mLocationClient.isStarted()) {
                isFirstLoc = false;
                stopDingWei();
            }
        }
    }

    /**
     * Stops any running location request and releases the GeoCoder created by turnBack.
     */
    public void onDestroy() {
        // 退出时销毁定位
        stopDingWei();
        if (mGeoCoder != null) {
            //释放地理编码检索实例
            mGeoCoder.destroy();
        }
    }

    public void setSignMapListener(SignMapListener signMapListener) {
        this.signMapListener = signMapListener;
    }

    /**
     * 清除所有的覆盖物
     */
    public void clearAllPoint() {
        mBaiduMap.clear();
    }

    public void clearPoint() {
    }

    /**
     * Copies the entries into the existing list, so the caller's later additions or removals have
     * no effect. Nothing is redrawn until showPointsInMap or setPoiInfo runs.
     */
    public void setOverlayList(List<MyOverLayInfo> list) {
        this.list.clear();
        this.list.addAll(list);
    }

    /**
     * Adds a marker for each list entry, then fits the camera to a box around all their positions,
     * using the view's current pixel size. Example: two points at opposite ends of a street make
     * newLatLngBounds pick the centre and the zoom that shows both.
     */
    public void showPointsInMap() {

        LatLngBounds.Builder builder = new LatLngBounds.Builder(); // 用于可视化地图
        // Type "2" renders a BaiduTuDingView into a bitmap icon and type "1" uses the me_location
        // drawable; any other type leaves the icon null.
        for (MyOverLayInfo myPoiInfo : list) {
            //地图上标注覆盖物
            BitmapDescriptor descriptor = null;
            //根据不同的类型，来显示不同的图标
            if ("2".equals(myPoiInfo.getPoiType())) {
                BaiduTuDingView view = new BaiduTuDingView(mContext);
                descriptor = BitmapDescriptorFactory.fromView(view);
            } else if ("1".equals(myPoiInfo.getPoiType())) {
                descriptor = BitmapDescriptorFactory.fromResource(R.drawable.me_location);
            }
            OverlayOptions ooA = new MarkerOptions().position(myPoiInfo.getPoiInfo().location)
                    .icon(descriptor).zIndex(7)
                    .draggable(true);
            mBaiduMap.addOverlay(ooA);
            // Every point, whatever its type, widens the bounds, so the final view includes all of
            // them.
            builder = builder.include(myPoiInfo.getPoiInfo().location);
        }
        LatLngBounds latlngBounds = builder.build(); // 查找地图边界经纬度
        // 确定中心点和缩放比例
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(latlngBounds, mapView.getWidth(), mapView.getHeight());
        mBaiduMap.setMapStatus(u);
    }

    /**
     * Null until setPoiInfo runs; after that it is the last overlay passed there, with its type
     * set to "1".
     */
    public MyOverLayInfo getmCurentInfo() {
        return mCurentInfo;
    }
}
