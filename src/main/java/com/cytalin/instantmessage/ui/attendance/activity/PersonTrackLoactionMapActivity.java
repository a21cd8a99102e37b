/*
 * Plots all of one member's sign-in points for a single day on a Baidu map. onCreate reads
 * "markDate", "memberId" and "name", sets the title and loading view, creates the map helper, and
 * then posts the request. footmarkDistributionSuccess clears earlier overlays and calls showMap
 * for each record with parseable coordinates. The loading view's reload runs the request again,
 * and the map view follows the activity's resume, pause and destroy calls.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.response.PersonTrackLocationMapModel;
import com.cytalin.instantmessage.ui.attendance.util.PersonTrackLocationMapHelper;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class PersonTrackLoactionMapActivity extends BaseActivity implements UniversalLoadingView.ReloadListner {
    private UniversalLoadingView mLoadingView;
    private TextureMapView mMapView;// 百度地图
    private PersonTrackLocationMapHelper mapHelper;
    private String markDate;
    private String memberId;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footmark_distribution_activity);
        setImmergeState();
        markDate = getIntent().getStringExtra("markDate");
        memberId = getIntent().getStringExtra("memberId");
        name = getIntent().getStringExtra("name");
        // Views and the helper must exist before getfootmarkDistribution, since its callback uses
        // mLoadingView and mapHelper.
        initView();
        initMapView();
        setListener();
        getfootmarkDistribution();
    }

    private void initView() {
        // name comes from the caller's "name" extra, which PersonTrackDetailActivity fills with
        // its page title.
        setActionBarTitle(name + "的足迹分布");
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        mLoadingView.setOnReloadListener(this);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initMapView() {
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        mapHelper = new PersonTrackLocationMapHelper(false, mMapView, this);
    }

    private void getfootmarkDistribution() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        // The request asks for the day in markDate and the member in memberId, on top of the base
        // parameters and organ id.
        params.put("strDate", markDate);
        params.put("memberId", memberId);
        Request<PersonTrackLocationMapModel> request = new Request<PersonTrackLocationMapModel>();
        request.loadDataPost(HttpConfig.SIGN_FOOT_MARK_DISTRIBUTION_FOR_MAP, PersonTrackLocationMapModel.class, null, params, new Request.OnNetWorkListener<PersonTrackLocationMapModel>() {
            @Override
            public void onSuccess(PersonTrackLocationMapModel object) {
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                footmarkDistributionSuccess(object);
            }

            @Override
            public void onError() {
                mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                // With null, footmarkDistributionSuccess does nothing, so only the failure state
                // and its reload button show.
                footmarkDistributionSuccess(null);
            }
        });
    }

    private void footmarkDistributionSuccess(PersonTrackLocationMapModel obj) {
        if (null != obj) {
            if (obj.isVaild()) {
                // Clearing first stops a reload from stacking the old response's markers under the
                // new ones; mBaiduMap is checked because the helper may not hold one.
                if (null != mapHelper.mBaiduMap) {
                    mapHelper.mBaiduMap.clear();
                }
                if (null != obj.signinList && obj.signinList.size() > 0) {
                    // showMap is called once per record with coordinates, so five usable records
                    // mean five calls into the helper.
                    for (int x = 0; x < obj.signinList.size(); x++) {
                        PersonTrackLocationMapModel.SigninList signinList = obj.signinList.get(x);
                        String locationX = signinList.locationLat;
                        String locationY = signinList.locationLon;
                        if (!StringUtils.isEmpty(locationY) && !StringUtils.isEmpty(locationX)) {
                            // A malformed coordinate is skipped by the empty catch, and the loop
                            // moves on to the next record.
                            try {
                                double latitude = Double.parseDouble(locationX);
                                double longtitude = Double.parseDouble(locationY);
                                mapHelper.showMap(latitude, longtitude);
                            } catch (Exception e) {

                            }
                        }
                    }

                } else {
                    // With no records the map is already cleared, so the toast is the only sign
                    // that the day is empty.
                    ToastUtil.getInstance(this).show("无个人足迹数据");
                }
            } else {
                // An invalid response also clears the map, so stale points do not sit beside the
                // error message.
                if (null != mapHelper.mBaiduMap) {
                    mapHelper.mBaiduMap.clear();
                }
                ToastUtil.getInstance(this).show(obj.getMsg());
            }
        }

    }

    @Override
    public void reload() {
        getfootmarkDistribution();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released after super.onDestroy.
        mapHelper.onDestroy();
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

}
