/*
 * Sign-in home screen. It shows the organisation name, a map with the current location and earlier
 * sign-in points, and the list of sign-ins fetched from the server. A fetch stores the server
 * time, refills the adapter and then rebuilds the map markers from the adapter's rows. The sign
 * button sends the current location and that server time to SignAddActivity. Its OK result
 * triggers a new fetch. A result from the fine-tune screen supplies a chosen point that is added
 * to the markers. The TextureMapView lifecycle is forwarded from onResume, onPause and onDestroy,
 * as the Baidu map view requires.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.attendance.adapter.SignAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.MyOverLayInfo;
import com.cytalin.instantmessage.ui.attendance.response.SignListModel;
import com.cytalin.instantmessage.ui.attendance.util.SignMapHelper;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SignActivity extends BaseActivity implements View.OnClickListener, UniversalLoadingView.ReloadListner {

    private TextView organText;
    private TextView locationText;
    private TextureMapView mapView;
    private TextView date;
    private ListView listView;
    private UniversalLoadingView mLoadingView;
    /**
     * Created in logic(). It supplies the current location through getmCurentInfo and holds the
     * overlay list that setMapPointData replaces.
     */
    private SignMapHelper mapHelper;
    private SignAdapter signAdapter;
    private View kaoqinNodata;

    /**
     * Server time from the last valid list response. It stays null until a fetch succeeds and is
     * passed unchanged to SignAddActivity.
     */
    private String systemDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        setImmergeState();
        setActionBarTitle("签到");
        setLeftIcon(R.drawable.back, this);
        setRightIconVisibily(true, R.drawable.footmarkicon, this);
        // The order matters. logic needs mapView and locationText from initView, and the
        // getSignList callbacks use signAdapter and mapHelper from logic.
        initView();
        logic();
        getSignList();
    }

    private void logic() {
        mapHelper = new SignMapHelper(false, mapView, this);
        mapHelper.setLocationText(locationText);
        signAdapter = new SignAdapter(this);
        listView.setAdapter(signAdapter);
    }

    private void initView() {
        kaoqinNodata = findViewById(R.id.kaoqinNodata);
        organText = (TextView) findViewById(R.id.organName);
        locationText = (TextView) findViewById(R.id.locationText);
        date = (TextView) findViewById(R.id.date);
        mapView = (TextureMapView) findViewById(R.id.bmapView);
        // The map takes a quarter of the screen height. For example, heightPixels 1920 gives
        // (int)(1920 * 0.25) = 480 px, at full width.
        mapView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                (int) (DisplayUtil.heightPixels * 0.25)));
        listView = (ListView) findViewById(R.id.list);
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        mLoadingView.setOnReloadListener(this);
        findViewById(R.id.sharptuning).setOnClickListener(this);
        findViewById(R.id.sign_btn).setOnClickListener(this);
        findViewById(R.id.dingwei).setOnClickListener(this);

        // The organisation name comes from the "corname" key, the same key SignAddActivity reads.
        organText.setText(ShareInfo.newInstance(this).getString("corname"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_icon:
                startActivity(new Intent(this, KaoQinGroupTrackMainActivity.class));
                break;

            case R.id.dingwei:
                // Re-centres with no chosen point and rebuilds the markers from the rows the
                // adapter currently holds.
                setMapPointData(null);

                break;
            // 进入修正地址
            case R.id.sharptuning:
                startActivityForResult(new Intent(this, LocationSharpTuningActivity.class), IntentRequestCode.INTENT_REQUEST_1010);
                break;
            // 去签到
            case R.id.sign_btn:
                MyOverLayInfo poiInfo=mapHelper.getmCurentInfo();
                // Signing needs a current location with a non-empty name and a non-null location,
                // because latitude and longitude are read from it below.
                if(poiInfo==null||TextUtils.isEmpty(poiInfo.getPoiInfo().name)
                        ||poiInfo.getPoiInfo().location==null){
                    ToastUtil.getInstance(this).show("地理位置信息未获取到，无法签到");
                    return;
                }
                Intent signAddIn=new Intent();
                signAddIn.setClass(this,SignAddActivity.class);
                signAddIn.putExtra("systemDate",systemDate);
                signAddIn.putExtra("locationName",poiInfo.getPoiInfo().name);
                signAddIn.putExtra("locationAddr",poiInfo.getPoiInfo().address);
                // The coordinates are turned into strings by concatenation. Latitude goes under
                // "locationX" and longitude under "locationY"; SignAddActivity posts X as
                // locationLat and Y as locationLon.
                signAddIn.putExtra("locationX",""+poiInfo.getPoiInfo().location.latitude);
                signAddIn.putExtra("locationY",""+poiInfo.getPoiInfo().location.longitude);
                // The INTENT_REQUEST_1011 result is handled in onActivityResult, which refreshes
                // the list.
                startActivityForResult(signAddIn,IntentRequestCode.INTENT_REQUEST_1011);
                break;
        }
    }

    /**
     * 获取签到列表
     */
    private void getSignList() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> map = InstantMessageApplication.getInstance()
                .getParams_2();
        InstantMessageApplication.getInstance().getorganid(map);
        new Request<SignListModel>().loadDataPost(HttpConfig.SIGN_LIST,
                SignListModel.class, null, map, new Request.OnNetWorkListener<SignListModel>() {
                    @Override
                    public void onSuccess(SignListModel object) {
                        // The loading view is hidden before the response is checked, so an invalid
                        // response also hides it.
                        mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                        signListSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // The handler still runs with null so the map markers are rebuilt even
                        // when the request fails.
                        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                        signListSuccess(null);
                    }
                });
    }

    /**
     * With a valid response, it stores systemTime, shows the date, replaces the rows and toggles
     * the no-data view. With an invalid one, it shows the server message and keeps the old rows.
     * With null, the rows are unchanged.
     */
    private void signListSuccess(SignListModel obj) {
        if (null != obj) {
            if (obj.isVaild()) {
                systemDate=obj.systemTime;
                date.setText(CalendarUtil.stringByDate(obj.systemTime));
                signAdapter.clear();
                if (null != obj.signinList && obj.signinList.size() > 0) {
                    // 有数据
                    kaoqinNodata.setVisibility(View.GONE);
                    signAdapter.addData(obj.signinList);
                } else {
                    // 无数据
                    signAdapter.clear();
                    kaoqinNodata.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.getInstance(this).show(obj.getMsg());
            }
        }

        // Runs on every outcome, so the map always matches the rows the adapter holds at that
        // moment.
        setMapPointData(null);
    }

    /**
     * Makes one overlay for each row whose latitude and longitude are both non-empty. For example,
     * lat "31.2" with lon "" is skipped. The coordinate strings are parsed with
     * Double.parseDouble.
     */
    private void setMapPointData(MyOverLayInfo curOverLay) {
        List<MyOverLayInfo> list = new ArrayList<MyOverLayInfo>();
        for (SignListModel.OutsideInfoList sign : signAdapter.getList()) {
            String latitudeStr = sign.locationLat;
            String longtitudeStr = sign.locationLon;
            if (StringUtils.isEmpty(longtitudeStr) || StringUtils.isEmpty(latitudeStr)) {
                continue;
            }

            double latitude = Double.parseDouble(latitudeStr);
            double longtitude = Double.parseDouble(longtitudeStr);
            PoiInfo poiInfo = new PoiInfo();
            poiInfo.location = new LatLng(latitude, longtitude);
            // List points get the tag "2", while the point returned by the fine-tune screen gets
            // "1", so mapHelper receives distinct tags for the two kinds.
            MyOverLayInfo overLay = new MyOverLayInfo(poiInfo, "2");
            list.add(overLay);
        }
        // The overlay list is replaced before dingWei is called with curOverLay.
        mapHelper.setOverlayList(list);
        mapHelper.dingWei(curOverLay);
    }

    @Override
    protected void onDestroy() {
        mapHelper.onDestroy();
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data is used. The PoiInfo under "poiInfo" is wrapped with tag
        // "1", and the markers are rebuilt around it.
        if (requestCode == IntentRequestCode.INTENT_REQUEST_1010 && resultCode == RESULT_OK) {
            if (null != data) {
                PoiInfo poiInfo = data.getParcelableExtra("poiInfo");
                MyOverLayInfo overLay = new MyOverLayInfo(poiInfo, "1");
                setMapPointData(overLay);
            }
        }else if(requestCode == IntentRequestCode.INTENT_REQUEST_1011 && resultCode == RESULT_OK){
            //签到成功刷新
            listView.setSelection(0);
            // A successful sign-in scrolls back to the first row and fetches the list again so the
            // new entry appears.
            getSignList();
        }
    }

    @Override
    public void reload() {
        // Called by the loading view after a failure; it repeats the list fetch.
        getSignList();
    }
}
