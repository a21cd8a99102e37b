/*
 * Fetches the team's sign-in locations for the date passed in the markDate extra and shows them
 * both as a horizontal list and as markers on a map. onCreate builds the list, loading view and
 * map helper before starting the request, so the callbacks find them ready. A successful reply
 * clears the map, gives the whole sign-in list to the adapter, and adds a marker for each entry
 * whose latitude and longitude strings parse as numbers. A failed request shows the loading view's
 * failed state, whose reload button calls reload() to send the same request again.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinGroupTrackLocationMapAdapter;
import com.cytalin.instantmessage.ui.attendance.response.KaoQinGroupTrackLocationMapModel;
import com.cytalin.instantmessage.ui.attendance.util.KaoQinGroupLocationMapHelper;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class KaoQinGroupTrackLocationMapActivity extends BaseActivity implements View.OnClickListener, UniversalLoadingView.ReloadListner {
    private TextureMapView mMapView;
    private KaoQinGroupLocationMapHelper mapHelper;
    private KaoQinGroupTrackLocationMapAdapter adapter;
    private UniversalLoadingView mLoadingView;
    private View container;
    private RecyclerView recyclerView;
    /**
     * Sent as strDate; it is read once in onCreate and not changed afterwards.
     */
    private String markDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footmark_distribution_activity1);
        setActionBarTitle(StringUtils.getStringById(this, R.string.sign_track_distribution));
        setImmergeState();
        markDate = getIntent().getStringExtra("markDate");
        initView();
        initMapView();
        setListener();
        getKaoQinGroupTrackDistribution();
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        container = findViewById(R.id.container);
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        mLoadingView.setOnReloadListener(this);
        adapter = new KaoQinGroupTrackLocationMapAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initMapView() {
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        mapHelper = new KaoQinGroupLocationMapHelper(mMapView, this);
    }

    private void getKaoQinGroupTrackDistribution() {
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        // Parameters start from the application's shared set, and strDate is added last to carry
        // the chosen day.
        params.put("strDate", markDate);
        new Request<KaoQinGroupTrackLocationMapModel>().loadDataPost(HttpConfig.SIGN_KAOQIN_GROUP_FOR_LOCATION_IMG, KaoQinGroupTrackLocationMapModel.class, null, params, new Request.OnNetWorkListener<KaoQinGroupTrackLocationMapModel>() {
            @Override
            public void onSuccess(KaoQinGroupTrackLocationMapModel object) {
                mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
                // The content is shown only once the loading state is hidden.
                container.setVisibility(View.VISIBLE);
                kaoqinTrackDistributionSuccess(object);
            }

            @Override
            public void onError() {
                container.setVisibility(View.GONE);
                mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                // Passing null renders nothing, leaving the map and list as they were.
                kaoqinTrackDistributionSuccess(null);
            }
        });
    }

    private void kaoqinTrackDistributionSuccess(KaoQinGroupTrackLocationMapModel obj) {
        if (obj != null) {
            if (obj.isVaild()) {
                if (null != mapHelper.mBaiduMap) {
                    // Clearing first removes the markers from an earlier load, so a reload does
                    // not add a second set.
                    mapHelper.mBaiduMap.clear();
                }

                if (null != obj.signinList && obj.signinList.size() > 0) {
                    // The adapter gets every entry, including those without usable coordinates;
                    // only the markers are filtered below.
                    adapter.setDatas(obj.signinList);
                    for (int x = 0; x < obj.signinList.size(); x++) {
                        KaoQinGroupTrackLocationMapModel.SigninList signinList = obj.signinList.get(x);
                        String locationX = signinList.locationLat;
                        String locationY = signinList.locationLon;

                        // An entry missing either coordinate is skipped; for example, locationLat
                        // "30.5" with an empty locationLon gets no marker.
                        if (StringUtils.isEmpty(locationY) || StringUtils.isEmpty(locationX)) {
                            continue;
                        }

                        try {
                            // A value such as "abc" makes parseDouble throw, and the catch drops
                            // only that entry; anything showMap throws is dropped the same way.
                            double latitude = Double.parseDouble(locationX);
                            double longtitude = Double.parseDouble(locationY);

                            mapHelper.showMap(latitude, longtitude, signinList.memberName, signinList.memberPhoto);
                        } catch (Exception e) {
                            // Skip entries whose coordinates can't be parsed
                        }
                    }
                } else {
                    // A null or empty list empties the adapter and a toast reports that there is
                    // no data.
                    adapter.setDatas(null);
                    ToastUtil.getInstance(this).show("无足迹数据");
                }

            } else {
                // An invalid reply clears the old markers and shows the server's message.
                if (null != mapHelper.mBaiduMap) {
                    mapHelper.mBaiduMap.clear();
                }
                ToastUtil.getInstance(this).show(obj.getMsg());
            }
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void reload() {
        getKaoQinGroupTrackDistribution();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map helper after the activity's own teardown.
        mapHelper.onDestroy();
    }
}
