/*
 * Finds the device with the Baidu location SDK, centers a map on it, reverse-geocodes the point to
 * show a name and address, and returns the resulting CrmLocation when frame_goto is tapped.
 * initView sets zoom 17, adjusts the map's child controls and starts dingWei. The first fix fills
 * locations from the fix, centers the map, stops the client and calls turnBack, which creates the
 * GeoCoder and requests a reverse geocode whose result overwrites the address, city, district and
 * labels. After that, each finger lift on the map reverse-geocodes the new center. The map view's
 * lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.crm.model.CrmLocation;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.LogUtils;

public class CrmCusLocationInfoActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout frame_goto;
    /**
     * Null until the first fix, so tapping frame_goto earlier returns a null "location" extra.
     */
    private CrmLocation locations;
    LocationClient mLocationClient = null;
    MyBDLocationListner mListner = null;
    BaiduMap mBaiduMap;

    TextureMapView mMapView;
    BitmapDescriptor mCurrentMarker = null;
    /**
     * Ensures that only the first fix recenters the map, stops the client and starts geocoding.
     */
    boolean isFirstLoc = true;
    LatLng mLoactionLatLng;
    PoiInfo mCurentInfo;
    PoiInfo savePoiInfo;
    ImageView mSelectImg;
    /**
     * Screen position of the map center; the touch listener does nothing while it is null.
     */
    Point mCenterPoint = null;
    GeoCoder mGeoCoder = null;
    double mLantitude;
    double mLongtitude;
    private TextView tvLocationName, tvLocationAddress;
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.crm_cus_location_info);
        setImmergeState(R.color.white);

        setActionBarTitle("位置信息");
        setLeftIcon(R.drawable.back_blue, this);
        initView();
    }

    private void initView() {
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        frame_goto = (FrameLayout) findViewById(R.id.frame_goto);
        frame_goto.setOnClickListener(this);
        mBaiduMap = mMapView.getMap();
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17.0f);
        mBaiduMap.setMapStatus(msu);
        mMapView.showScaleControl(false);
        mBaiduMap.setOnMapTouchListener(touchListener);

        // Relies on the map view's child order: index 2 gets 50 px of bottom padding, and index 1
        // is hidden only if it is an ImageView or ZoomControls.
        View zoomView = mMapView.getChildAt(2);
        zoomView.setPadding(0, 0, 0, 50);
        int zoomerPosition = 1;
        View child = mMapView.getChildAt(zoomerPosition);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // Initial center from the default map status, used until the first fix replaces
        // mLoactionLatLng.
        mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
        mLoactionLatLng = mBaiduMap.getMapStatus().target;
        dingWei();
        mSelectImg = new ImageView(this);
        tvLocationName = (TextView) findViewById(R.id.tv_location_name);
        tvLocationAddress = (TextView) findViewById(R.id.tv_location_address);


    }


    /**
     * Configures GPS, direction, address lookup and bd09ll (Baidu) coordinates with a 1000 ms scan
     * span. The listener stops the client after the first fix, so periodic scanning lasts only
     * until then.
     */
    public void dingWei() {
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(this);
        mListner = new MyBDLocationListner();
        mLocationClient.registerLocationListener(mListner);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setNeedDeviceDirect(true);
        option.setIsNeedAddress(true);

        //返回的定位结果是百度经纬度
        option.setCoorType("bd09ll");

        //设置扫描间隔，单位是毫秒
        int span = 1000;
        option.setScanSpan(span);
        //设置 LocationClientOption
        mLocationClient.setLocOption(option);
        //开始定位
        mLocationClient.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            // Returns whatever locations holds at tap time: fix data, or the last successful
            // reverse-geocode data.
            case R.id.frame_goto:
                Intent intent = new Intent();
                intent.putExtra("location", locations);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;

        }
    }

    private class MyBDLocationListner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            if (bdLocation == null || mMapView == null) {
                return;
            }
            // Accuracy is fixed at 0 regardless of the fix; only the coordinates come from the
            // fix.
            MyLocationData locationData = new MyLocationData.Builder()
                    .accuracy(0)//设置定位数据的精度信息
                    .latitude(bdLocation.getLatitude())//设置定位数据的纬度
                    .longitude(bdLocation.getLongitude())//设置定位数据的经度
                    .build();
            mBaiduMap.setMyLocationData(locationData);
            BitmapDescriptor mSelectIco = BitmapDescriptorFactory
                    .fromResource(R.drawable.me_location);
            //设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
            MyLocationConfiguration config = new
                    MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, mSelectIco);
            mBaiduMap.setMyLocationConfigeration(config);
            mLantitude = bdLocation.getLatitude();
            mLongtitude = bdLocation.getLongitude();
            // These fields from the fix remain the fallback if reverse geocoding later fails,
            // since failure leaves locations untouched.
            if (locations == null) {
                locations = new CrmLocation();
            }
            locations.setCity(bdLocation.getCity());
            locations.setCustAddress(bdLocation.getAddrStr());
            locations.setDistrict(bdLocation.getDistrict());
            city = bdLocation.getCity();
            String tt = "城市----" + city;
            LogUtils.paintE(tt, "");
            LatLng currentLatLng = new LatLng(mLantitude, mLongtitude);
            mLoactionLatLng = new LatLng(mLantitude, mLongtitude);
            // Runs once: centers the map on the fix, stops further updates and begins reverse
            // geocoding.
            if (isFirstLoc) {//首次定位
                isFirstLoc = false;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(currentLatLng);
                mBaiduMap.animateMapStatus(u);
                mLocationClient.stop();
                CrmCusLocationInfoActivity.this.turnBack();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // The geocoder only exists once turnBack has run, hence the null check.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }


    OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // On failure both PoiInfo copies are cleared, while the labels and locations keep
            // their previous values.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                mCurentInfo = null;
                savePoiInfo = null;
                return;
            } else {
                mCurentInfo = new PoiInfo();
                mCurentInfo.address = result.getAddress();
                mCurentInfo.location = result.getLocation();
                mCurentInfo.name = result.getSematicDescription();

                savePoiInfo = new PoiInfo();
                savePoiInfo.address = result.getAddress();
                savePoiInfo.location = result.getLocation();
                savePoiInfo.name = result.getSematicDescription();
                tvLocationName.setText(savePoiInfo.name);
                tvLocationAddress.setText(savePoiInfo.address);
                // locations is non-null here because geocoding only starts after the first fix
                // created it.
                locations.setCustAddress(result.getAddress());
                if (result.getAddressDetail() != null) {
                    locations.setCity(result.getAddressDetail().city);
                    locations.setDistrict(result.getAddressDetail().district);
                }

            }

        }
    };

    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent motionEvent) {
            // Acts only on ACTION_UP, so one request is sent per gesture end. Before the first fix
            // mGeoCoder is null and touches are ignored.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP && mCenterPoint != null) {
                mCenterPoint = mBaiduMap.getMapStatus().targetScreen;
                if (mBaiduMap != null) {
                    // Converts the re-read screen center into coordinates for the reverse geocode.
                    LatLng target = mBaiduMap.getProjection()
                            .fromScreenLocation(mCenterPoint);
                    if (mGeoCoder != null) {
                        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
                    }
                }
            }
        }
    };


    /**
     * 位置查找
     */
    public void turnBack() {
        // Moves to the fixed location, clears map overlays, then creates the GeoCoder with
        // geoListener and requests the address for that point.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(mLoactionLatLng);
        mBaiduMap.animateMapStatus(u);
        mBaiduMap.clear();
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(geoListener);
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mLoactionLatLng));
    }
}
