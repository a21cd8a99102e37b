/*
 * Lets the user pick an attendance location. On opening it takes one location fix and
 * reverse-geocodes it, then lists the current position first and nearby points after it. A keyword
 * search in the fix's city replaces that list. Both paths share the adapter and the selected
 * index, and each refill selects the first row. Confirming posts the chosen name and coordinates
 * on the event bus and closes the screen.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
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
import com.baidu.mapapi.model.LatLng;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.attendance.adapter.AttAddressListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 考勤地点选择: 当前位置及附近地点, 可按关键字搜索; 确定后以 set_location_list 发回所选地点
 */
public class AttAddressListActivity extends BaseActivity implements View.OnClickListener, OnGetPoiSearchResultListener {

    private EditText query;
    private AttAddressListAdapter adapter;
    private LocationClient mLocationClient;
    private GeoCoder mGeoCoder;
    private PoiSearch mPoiSearch;
    /**
     * City of the location fix. Keyword searches are limited to it, and it stays null until the
     * first fix arrives.
     */
    private String city;
    /**
     * Index into the adapter of the chosen row. The starting value of -1 means nothing is chosen,
     * and confirm rejects it.
     */
    private int selected = -1;

    private final BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Only one fix is used: the listener removes itself and stops the client before
            // reading the result.
            mLocationClient.unRegisterLocationListener(this);
            mLocationClient.stop();
            city = bdLocation.getCity();
            // The answer arrives in the GeoCoder listener set up in onCreate, and that listener
            // fills the list.
            mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attaddresslist);
        setImmergeState();
        setActionBarTitle("考勤地点");
        setLeftIcon(R.drawable.back, this);
        setRightText("确定", true, this);
        query = (EditText) findViewById(R.id.query);
        findViewById(R.id.text_search).setOnClickListener(this);
        ListView listview = (ListView) findViewById(R.id.listview);
        adapter = new AttAddressListAdapter(this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
        // Both search objects exist and have listeners before location starts, because the fix
        // handler calls mGeoCoder directly.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A failed or missing reverse geocode leaves the list unchanged and shows no
                // message.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                // The fix itself becomes row 0. It is named by the semantic description and
                // carries the geocoded address and coordinates, so the user's own position can be
                // chosen.
                PoiInfo current = new PoiInfo();
                current.name = result.getSematicDescription();
                current.address = result.getAddress();
                current.location = result.getLocation();
                adapter.clear();
                adapter.addData(current);
                if (result.getPoiList() != null) {
                    adapter.addData(result.getPoiList());
                }
                // Each refill selects the first row, so confirm works without a tap.
                select(0);
            }
        });
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(locationListener);
        mLocationClient.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.text_search:
                // An empty keyword sends no search. Results come back in onGetPoiResult.
                if (!TextUtils.isEmpty(query.getText().toString())) {
                    mPoiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(query.getText().toString()));
                }
                break;
            case R.id.right_text:
                // Rejects the starting -1 and any index past the current rows. For example, an
                // empty search result clears the list and calls select(0), leaving index 0 with no
                // rows, which this check also catches.
                if (selected < 0 || selected >= adapter.getCount()) {
                    ToastUtil.getInstance(this).show("请选择考勤地点");
                    return;
                }
                PoiInfo info = adapter.getItem(selected);
                // Coordinates travel as decimal strings under locationLat and locationLon.
                // Subscribers to set_location_list read these keys.
                Map<String, String> map = new HashMap<String, String>();
                map.put("locationName", info.name);
                map.put("locationLat", String.valueOf(info.location.latitude));
                map.put("locationLon", String.valueOf(info.location.longitude));
                EventBus.getDefault().post(new EventBusObject("set_location_list", map));
                finish();
                break;
        }
    }

    private void select(int position) {
        selected = position;
        // The adapter draws the highlight, while selected keeps the index for confirm.
        adapter.setNotifyTip(position);
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // On any failure the previous list and selection stay, and only a toast is shown.
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR || poiResult.getAllPoi() == null) {
            ToastUtil.getInstance(this).show("未找到相关地点");
            return;
        }
        adapter.clear();
        adapter.addData(poiResult.getAllPoi());
        select(0);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location in case no fix came before leaving, then releases both search objects.
        mLocationClient.stop();
        mGeoCoder.destroy();
        mPoiSearch.destroy();
    }
}
