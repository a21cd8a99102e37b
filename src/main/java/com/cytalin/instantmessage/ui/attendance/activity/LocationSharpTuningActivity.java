/*
 * Lets the user pick a check-in location within 500 metres of the device's position and returns it
 * to the caller as a PoiInfo. onCreate builds the views and the map, then starts the location
 * client. The first fix stores the device position in the map's location data, stops the client
 * and reverse-geocodes that point. Later candidates come from three sources: reverse-geocoding the
 * map centre when a finger lifts, taps on list rows, and keyword searches in the fix's city. Each
 * candidate is checked against the stored position, moves the map and may become savePoiInfo,
 * which the confirm button returns.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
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
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.attendance.adapter.PlaceListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.ObjectUtils;

import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.Predicate;

/**
 * The activity is its own POI search listener and its own click handler for the back icon, the
 * confirm text, the search text and the relocate button.
 */
public class LocationSharpTuningActivity extends BaseActivity implements OnGetPoiSearchResultListener, View.OnClickListener {
    private LocationClient mLocationClient = null;
    private MyBDLocationListner mListner = null;
    private EditText query;
    private TextView text_search;
    private ListView mListView;
    private TextureMapView mMapView;
    private BaiduMap mBaiduMap;
    private PlaceListAdapter mAdapter;
    private GeoCoder mGeoCoder = null;
    private PoiSearch mPoiSearch = null;
    /**
     * Set by every fix and used as the city for keyword searches, so it stays null until the first
     * fix arrives.
     */
    private String city;
    /**
     * The last accepted location, which the confirm button returns. A failed reverse geocode
     * clears it. A dragged point that is out of range sends the map back to it.
     */
    private PoiInfo savePoiInfo;

    private class MyBDLocationListner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null && null != mMapView) {
                double mLantitude = bdLocation.getLatitude();
                double mLongtitude = bdLocation.getLongitude();

                // City is overwritten on each fix, so a search always uses the most recent fix's
                // city.
                city = bdLocation.getCity();
                LatLng currentLatLng = new LatLng(mLantitude, mLongtitude);

                // Accuracy and direction are fixed values; only latitude and longitude come from
                // bdLocation.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(500)//精度
                        .direction(100).latitude(mLantitude).longitude(mLongtitude).build();

                // This stored position is what every 500 m check reads back through
                // getLocationData, so it must be set before the reverse-geocode result comes in.
                mBaiduMap.setMyLocationData(locData);
                turnBack(currentLatLng);

                // The client is stopped after the first fix even though it scans every 1000 ms, so
                // the stored position stays fixed until the relocate button restarts it.
                if (mLocationClient.isStarted()) {
                    stopDingWei();
                }
            }
        }
    }

    /**
     * Reverse-geocodes a point, creating mGeoCoder on first use. Map drags reuse
     * mGeoCoder, so they do nothing until the first fix has arrived.
     */
    public void turnBack(LatLng currentLatLng) {
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(geoListener);
        }
        mGeoCoder
                .reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));

    }

    /**
     * Receives results for turnBack and for the map-centre lookups from touchListener, since both
     * use the same mGeoCoder.
     */
    OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                // 详细地址检索不到
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // A failed or missing result clears the selection, so confirm is refused until a later
            // pick succeeds.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                // 详细地址检索不到
                savePoiInfo = null;
                return;
            }
            // The list entry is built from the reverse-geocoded address and point, with the
            // semantic description used as its name.
            PoiInfo mCurentInfo = new PoiInfo();
            mCurentInfo.address = result.getAddress();
            mCurentInfo.location = result.getLocation();
            mCurentInfo.name = result.getSematicDescription();


            //设置以我为中心500米可用上下班
            if (DistanceUtil.getDistance(result.getLocation(), //当前位置经纬度
                    new LatLng(mBaiduMap.getLocationData().latitude,
                            mBaiduMap.getLocationData().longitude)) > 500) {//和我手机经纬度对比
                // The point is more than 500 m from the stored fix. For example, dragging the
                // centre 800 m away shows this toast and returns the map to the previous pick, if
                // there is one, while leaving the list and savePoiInfo unchanged.
                ToastUtil.getInstance(LocationSharpTuningActivity.this).show("选择的位置不在范围内");
                if (savePoiInfo != null) {
                    setPoiInfo(savePoiInfo);
                }
            } else {
                // In range: the point becomes the selection. The list is rebuilt with this point
                // first, followed by the nearby POIs that pass the same 500 m filter.
                setPoiInfo(mCurentInfo);
                savePoiInfo = mCurentInfo;
                mAdapter.clear();
                mAdapter.addData(mCurentInfo);
                if (result.getPoiList() != null) {
                    mAdapter.addData(filterData(result.getPoiList()));
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_location_sharp_tuning);
        setImmergeState();
        setActionBarTitle("地点微调");
        // Both the confirm text and the back icon are routed to onClick through this listener.
        setRightText("确定", true, this);
        setLeftIcon(R.drawable.back, this);
        initView();
        initMap();
        // initMap must run before dingWei, because it creates mLocationClient and mListner.
        dingWei();
    }

    private void initView() {
        findViewById(R.id.dingwei).setOnClickListener(this);
        query = (EditText) findViewById(R.id.query);
        text_search = (TextView) findViewById(R.id.text_search);
        mListView = (ListView) findViewById(R.id.listview);
        // List taps go through itemClickListener, which applies its own distance check before
        // accepting a row.
        mListView.setOnItemClickListener(itemClickListener);
        mAdapter = new PlaceListAdapter(this);
        mListView.setAdapter(mAdapter);

        text_search.setOnClickListener(this);
    }

    private void initMap() {
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        //设置地图缩放级别
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16.0f);
        // Zoom level 16 is set before any fix, so the first animation to the fix keeps this zoom.
        mBaiduMap.setMapStatus(msu);

        mBaiduMap.setOnMapTouchListener(touchListener);
        // The map view's second child is hidden only when it is an ImageView or a ZoomControls.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        // My-location display must be enabled for setMyLocationData to take effect on the map.
        mBaiduMap.setMyLocationEnabled(true);

        mLocationClient = new LocationClient(this);
        mListner = new MyBDLocationListner();

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setNeedDeviceDirect(true);
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        // Fixes are requested with address data, in bd09ll coordinates, every 1000 ms; the
        // listener stops the client after the first one.
        option.setScanSpan(1000);
        mLocationClient.setLocOption(option);
    }

    private void dingWei() {
        // The listener is registered on each call. stopDingWei unregisters it, so every relocate
        // pairs one register with one unregister.
        mLocationClient.registerLocationListener(mListner);
        mLocationClient.start();
    }

    private void stopDingWei() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.unRegisterLocationListener(mListner);
            mLocationClient.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_text:
                // Saving needs a selection that has both a name and a location; otherwise a toast
                // is shown and the screen stays open.
                if (savePoiInfo == null || TextUtils.isEmpty(savePoiInfo.name) || savePoiInfo.location == null) {
                    ToastUtil.getInstance(this).show("地理位置信息未获取到，无法保存");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the chosen PoiInfo back from the result extras under the key
                // "poiInfo".
                bundle.putParcelable("poiInfo", savePoiInfo);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.text_search:
                // 创建POI检索实例
                if (mPoiSearch == null) {
                    // The search instance is created once, on the first search tap, and released
                    // in onDestroy.
                    mPoiSearch = PoiSearch.newInstance();
                    // 设置POI检索事件监听者
                    mPoiSearch.setOnGetPoiSearchResultListener(this);
                }
                // An empty keyword does nothing. Otherwise the search runs within the city taken
                // from the last fix.
                if (!TextUtils.isEmpty(query.getText().toString())) {
                    // 发起POI检索，检索参数为PoiCitySearchOption类型
                    PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption();
                    poiCitySearchOption.city(city)
                            .keyword(query.getText().toString());// 关键字
                    mPoiSearch.searchInCity(poiCitySearchOption);
                }
                break;
            case R.id.dingwei:
                // Relocating resets the highlighted row to the first one and restarts the client,
                // so the next fix runs turnBack and rebuilds the list.
                mAdapter.setNotifyTip(0);
                dingWei();
                findViewById(R.id.dingwei).setBackgroundResource(R.drawable.location_click);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each SDK object is released only if it was created, because the geocoder and the POI
        // search are created lazily.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        stopDingWei();
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 手指离开地图后反查地图中心点的位置
     */
    BaiduMap.OnMapTouchListener touchListener = new BaiduMap.OnMapTouchListener() {
        @Override
        public void onTouch(MotionEvent event) {
            // The lookup happens only when the finger lifts, not on every move event during a
            // drag.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mAdapter.setNotifyTip(0);
                findViewById(R.id.dingwei).setBackgroundResource(R.drawable.location_pre);
                // targetScreen is the screen point the map is centred on; it is turned into a
                // coordinate and reverse-geocoded.
                Point mCenterPoint = mBaiduMap.getMapStatus().targetScreen;//获取地图控件中心坐标点

                if (mBaiduMap != null && mBaiduMap.getProjection() != null) {
                    LatLng currentLatLng = mBaiduMap.getProjection().fromScreenLocation(mCenterPoint);

                    if (mGeoCoder != null) {
                        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                .location(currentLatLng));
                    }
                }
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // A tapped row is accepted only if it is within 500 m of the stored fix.
            final PoiInfo info = mAdapter.getItem(position);
            //设置以我为中心500米可用上下班
            if (DistanceUtil.getDistance(info.location, //当前位置经纬度
                    new LatLng(mBaiduMap.getLocationData().latitude,
                            mBaiduMap.getLocationData().longitude)) > 500) {//和我手机经纬度对比
                ToastUtil.getInstance(LocationSharpTuningActivity.this).show("选择的位置不在范围内");
            } else {
                // Accepting a row highlights it, clears the map overlays, moves the camera there
                // and makes it the selection returned on confirm.
                mAdapter.setNotifyTip(position);
                mBaiduMap.clear();
                setPoiInfo(info);
                savePoiInfo = info;
            }
        }
    };

    /**
     * 显示位置
     *
     * @param poiInfo
     */
    public void setPoiInfo(PoiInfo poiInfo) {

        BitmapDescriptor mSelectIco = BitmapDescriptorFactory
                .fromResource(R.drawable.me_location);
        // Centres the map on poiInfo.location with an animation, so the entry must have a
        // location.
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(poiInfo.location);
        mBaiduMap.animateMapStatus(u);

        if (mSelectIco != null) {
            mSelectIco.recycle();
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Stopping the client here keeps a pending fix from running turnBack and replacing the
        // search results in the list.
        if (null != mLocationClient) {
            mLocationClient.stop();
        }
        // The list is cleared before the result is checked, so any failed search leaves it empty.
        mAdapter.clear();
        // 获取POI检索结果
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            // A null result and a not-found result both show this toast. Any other error code
            // besides NO_ERROR ends with the list empty and no message.
            Toast.makeText(this, "定位失败",
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (null != poiResult) {
                if (null != poiResult.getAllPoi() && poiResult.getAllPoi().size() > 0) {
                    mAdapter.addData(filterData(poiResult.getAllPoi()));
                    // The first in-range result is highlighted and centred on, but savePoiInfo is
                    // not changed here. Confirm therefore returns the previous pick until a row is
                    // tapped.
                    if (mAdapter.getCount() > 0) {
                        PoiInfo poiInfo = mAdapter.getItem(0);
                        mAdapter.setNotifyTip(0);
                        setPoiInfo(poiInfo);
                    }
                }
            }
            return;
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }


    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    /**
     * Keeps the entries whose location lies within 500 m of the stored fix, comparing with <=. An
     * entry 500 m away is kept; one 501 m away is dropped. The filtering is done by
     * ObjectUtils.checkList with a commons-collections Predicate.
     */
    private Collection<PoiInfo> filterData(List<PoiInfo> mData) {
        return ObjectUtils.checkList(mData, new Predicate() {
            @Override
            public boolean evaluate(Object object) {
                PoiInfo info = (PoiInfo) object;
                //设置以我为中心500米可用上下班
                if (DistanceUtil.getDistance(info.location, //当前位置经纬度
                        new LatLng(mBaiduMap.getLocationData().latitude,
                                mBaiduMap.getLocationData().longitude)) <= 500) {//和我手机经纬度对比
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
}
