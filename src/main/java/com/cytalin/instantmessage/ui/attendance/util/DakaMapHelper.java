/*
 * Gets the device's current position once and turns it into an address for the caller. The
 * constructor configures a LocationClient and starts it. The first non-null fix fills mCurentInfo
 * from the raw location, hands the coordinates to turnBack for a reverse geocode, and stops the
 * client. When that result arrives, geoListener replaces mCurentInfo with the geocoded address,
 * location and description, or with null on failure, and passes it to DingweiListener. onDestroy
 * stops the client and releases the GeoCoder.
 */
package com.cytalin.instantmessage.ui.attendance.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class DakaMapHelper {
    private LocationClient mLocationClient = null;
    private MyBDLocationListner mListner = null;
    private GeoCoder mGeoCoder;    //地理编码对象

    private Context mContext;
    private DingweiListener dingweiListener;
    /**
     * Public and rewritten twice per fix: first from the raw location and its address string, then
     * from the reverse-geocoded result or null, so a reader may see either stage.
     */
    public PoiInfo mCurentInfo;

    public DakaMapHelper(Context context, DingweiListener dingweiListener) {
        mContext = context;
        this.dingweiListener = dingweiListener;
        initMap();
        dingWei();
    }

    private void initMap() {
        mLocationClient = new LocationClient(mContext.getApplicationContext());
        mListner = new MyBDLocationListner();
        LocationClientOption option = new LocationClientOption();
        // Address lookup is requested so that getAddrStr() in the listener can return a street
        // address for the provisional PoiInfo.
        option.setIsNeedAddress(true);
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
        // requestLocation asks for a fix right away instead of waiting for the 1000 ms scan
        // interval.
        mLocationClient.requestLocation();
    }

    private void stopDingWei() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.unRegisterLocationListener(mListner);
            mLocationClient.stop();
        }
    }

    public void turnBack(LatLng mLoactionLatLng) {
        // The GeoCoder is created on the first call and reused after that; onDestroy nulls it, so
        // a later call builds a fresh one.
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(geoListener);
        }
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mLoactionLatLng));   //设置反地理编码位置坐标
    }

    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
    }

    private class MyBDLocationListner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                double mLantitude = location.getLatitude();
                double mLongtitude = location.getLongitude();
                LatLng mLoactionLatLng = new LatLng(mLantitude, mLongtitude);
                mCurentInfo = new PoiInfo();
                mCurentInfo.location = mLoactionLatLng;
                mCurentInfo.address = location.getAddrStr();
                turnBack(mLoactionLatLng);
                // Stopping after the first fix turns the 1000 ms periodic scan into a single
                // lookup.
                if (mLocationClient.isStarted()) {
                    stopDingWei();
                }
            }
        }
    }

    OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                //详细地址解析失败
                return;
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
                // On a null or failed result the listener is still called, with null, so callers
                // must handle that case.
                mCurentInfo = null;
            } else {
                mCurentInfo = new PoiInfo();
                mCurentInfo.address = result.getAddress();
                mCurentInfo.location = result.getLocation();
                mCurentInfo.name = result.getSematicDescription();
            }
            if (null != dingweiListener) {
                dingweiListener.dingweiInfo(mCurentInfo);
            }
        }
    };

    public void setDingweiListener(DingweiListener dingweiListener) {
        this.dingweiListener = dingweiListener;
    }

    public interface DingweiListener {
        void dingweiInfo(PoiInfo poiInfo);
    }
}
