/*
 * Shows one sign-in record, picked by the "keyId" extra, as a single card in a sideways list and
 * as a point on a Baidu map. onCreate reads the extras, builds the list, loading view and map
 * helper, and then posts one request. The request callback switches the loading view and passes
 * the parsed model to kaoqinTrackDistributionSuccess, which fills the adapter and moves the map.
 * The loading view's reload hook runs the same request again, and the map view follows the
 * activity's resume, pause and destroy calls.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.KaoQinGroupMoreTrackLocationMapAdapter;
import com.cytalin.instantmessage.ui.attendance.response.KaoQinGroupMoreTrackLocationMapModel;
import com.cytalin.instantmessage.ui.attendance.util.PersonTrackLocationMapHelper;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonMoreDetailTrackLocationMapActivity extends BaseActivity implements UniversalLoadingView.ReloadListner{
	private UniversalLoadingView mLoadingView;
	private View container;
	private TextureMapView mMapView;//百度地图
	private	 PersonTrackLocationMapHelper mapHelper;
	private String keyId;
	private String signFrom;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person_more_detail_footmark_distribution);
		setImmergeState();
		// Read the extras before the request, because keyId is posted as "id".
		keyId=getIntent().getStringExtra("keyId");
		signFrom=getIntent().getStringExtra("signFrom");
		// initView and initMapView must run before the request, since its callback uses
		// mLoadingView, container, adapter and mapHelper.
		initView();
		initMapView();
		setListener();
		getPersonMoreFootRemarkDetail();
	}

	private void initView() {
		// Only "attendAxis" picks the fixed title. Any other value, including a missing extra
		// (null), falls to the string resource; calling equals on the literal keeps a null value
		// from throwing.
		if("attendAxis".equals(signFrom)){
			setActionBarTitle("签到详情");
		}else{
			setActionBarTitle(StringUtils.getStringById(this, R.string.sign_track_distribution));
		}

		recyclerView= (RecyclerView) findViewById(R.id.recyclerView);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// A horizontal layout makes the card scroll sideways under the map.
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		container = findViewById(R.id.container);
		mLoadingView =(UniversalLoadingView) findViewById(R.id.loadingView);
		mLoadingView.setOnReloadListener(this);
		adapter= new KaoQinGroupMoreTrackLocationMapAdapter(this);
		recyclerView.setAdapter(adapter);


	
}

	private void setListener() {
		setLeftIcon(R.drawable.back,new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	private KaoQinGroupMoreTrackLocationMapAdapter adapter;
	private RecyclerView recyclerView;
	private void initMapView() {
		mMapView = (TextureMapView) findViewById(R.id.bmapView);
		// The helper wraps mMapView and is released in onDestroy.
		mapHelper=new PersonTrackLocationMapHelper(false,mMapView,this);
	}
	private void getPersonMoreFootRemarkDetail() {
		mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
		// The request body is the application's base parameters plus the organ id, with the record
		// key added as "id".
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("id", keyId);
		Request<KaoQinGroupMoreTrackLocationMapModel> request=new Request<KaoQinGroupMoreTrackLocationMapModel>();
		request.loadDataPost(HttpConfig.SIGN_PERSON_MORE_DISCRTION_DETAIL,KaoQinGroupMoreTrackLocationMapModel.class,
				null, params, new Request.OnNetWorkListener<KaoQinGroupMoreTrackLocationMapModel>() {
					@Override
					public void onSuccess(KaoQinGroupMoreTrackLocationMapModel object) {
						mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
						// The content container is shown only on success. On error it is hidden
						// and the failure state's reload button calls reload().
						container.setVisibility(View.VISIBLE);
						kaoqinTrackDistributionSuccess(object);
					}
					@Override
					public void onError() {
						container.setVisibility(View.GONE);
						mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
						// With null, kaoqinTrackDistributionSuccess does nothing, so the adapter
						// keeps what it showed before.
						kaoqinTrackDistributionSuccess(null);
					}
				});
	}
	private void kaoqinTrackDistributionSuccess(KaoQinGroupMoreTrackLocationMapModel obj) {
		if (obj!=null) {
			if(obj.isVaild()){
				if(obj.signinInfo!=null){
					// The response carries one signinInfo object, so it is wrapped in a
					// one-element list for the adapter.
					List<KaoQinGroupMoreTrackLocationMapModel.SigninList> list=new ArrayList<KaoQinGroupMoreTrackLocationMapModel.SigninList>();
					list.add(obj.signinInfo);
					adapter.setDatas(list);
					KaoQinGroupMoreTrackLocationMapModel.SigninList signinList = obj.signinInfo;
					
						String locationX=signinList.locationLat;
						String locationY=signinList.locationLon;
						// Both locationLat (latitude) and locationLon (longitude) must be
						// non-empty; for example "39.9" and "116.4" become LatLng(39.9, 116.4).
						if (!StringUtils.isEmpty(locationY)&&!StringUtils.isEmpty(locationX)) {
							// A malformed number is caught and ignored, so the card still shows
							// but the map is not moved.
							try {
								double latitude = Double.parseDouble(locationX);
								double longtitude = Double.parseDouble(locationY);
								mapHelper.showMap(new LatLng(latitude, longtitude));
							} catch (Exception e) {
								
							}
						}
						
							
				
				}else{
					// A response with no signinInfo empties the list and shows a no-data toast.
					adapter.setDatas(null);
					ToastUtil.getInstance(this).show("无足迹数据");
				}
			}else{
				// An invalid response shows the server's message and leaves the list unchanged.
				ToastUtil.getInstance(this).show(obj.getMsg());
			}
		}
	}
	@Override
	public void reload() {
		getPersonMoreFootRemarkDetail();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
