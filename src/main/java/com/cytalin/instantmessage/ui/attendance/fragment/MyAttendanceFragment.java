/*
 * Shows one member's monthly attendance: a header with name, photo and attendance group, and an
 * expandable list of check-type entries. keyid and attendGroupId filter the request, and index
 * chooses which list group opens. attendGroupId comes from the constructor and survives recreation
 * through the saved-state bundle. onViewCreated binds the views, sets date to the current month
 * and calls getMyAttInfo; the month dialog and reload call it again. Responses flow through
 * onsuccess into the header, the adapter and setGroupExpand.
 */
package com.cytalin.instantmessage.ui.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.MonthSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.MyAttendanceAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTypeEntity;
import com.cytalin.instantmessage.ui.attendance.response.StatisticUserResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class MyAttendanceFragment extends BaseKaoQinFragment implements UniversalLoadingView.ReloadListner{

	private View rootView;

	/**考勤组ID*/
	private String attendGroupId;
	
	private String date="";
	
	private TextView text_time;
	
	private RoundImageView riv_user_avator;
	private TextView text_name;
	private TextView text_deparment;
	
	private UniversalLoadingView mLoadingView;

	private ExpandableListView listview;
	private MyAttendanceAdapter adapter;



	public MyAttendanceFragment() {
	}

	public MyAttendanceFragment(String title) {
		super(title);
	}

	/**
	 * keyid and index are kept by the base class. keyid becomes the request's memberId, and index
	 * is matched against entry types in setGroupExpand.
	 */
	public MyAttendanceFragment(String title,String keyid,String index,String attendGroupId) {
		super(title,keyid,index);
		this.attendGroupId=attendGroupId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			attendGroupId = savedInstanceState.getString("attendGroupId");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("attendGroupId", attendGroupId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated once and reused on later calls, as in the month statistics screen.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_myattendance, container,
					false);
		}
		return rootView;

	}



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		riv_user_avator=(RoundImageView)view.findViewById(R.id.riv_user_avator);
		text_time=(TextView)view.findViewById(R.id.text_time);
		text_name=(TextView)view.findViewById(R.id.text_name);
		text_deparment=(TextView)view.findViewById(R.id.text_deparment);
		listview=(ExpandableListView)view.findViewById(R.id.ExpandableListView);
		adapter=new MyAttendanceAdapter();
		listview.setAdapter(adapter);

		date=CalendarUtil.getCurrentDate("yyyy-MM");
		// date keeps the "yyyy-MM" form the request needs, while the label shows the same month
		// reformatted as "yyyy年MM月".
		text_time.setText(CalendarUtil.StringFormat(date, "yyyy-MM", "yyyy年MM月"));
		mLoadingView = (UniversalLoadingView) view
				.findViewById(R.id.loadingView);
		mLoadingView.setOnReloadListener(this);

		text_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MonthSelectDateDialog dialog = new MonthSelectDateDialog(
						getActivity(), title);
				dialog.tipShow(new BaseDialog.TipCallBack() {

					@Override
					public void tipCallBack(Object result) {

						//设置中心月报时间
						text_time.setText(CalendarUtil.StringFormat(result.toString(), "yyyy-MM", "yyyy年MM月" ));
						date=result.toString();



						getMyAttInfo();

					}
				});
			}
		});

		riv_user_avator.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});


		getMyAttInfo();
	}
	
	
	
	
	/**
	 * memberId is sent only for a non-empty keyid, and attendgroupId only for a non-empty id other
	 * than "attend_group_all". Both network callbacks end in onsuccess; errors pass null.
	 */
	private void getMyAttInfo()
	{
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("strMonth", date);
		if (!StringUtils.isEmpty(keyid)) {
			params.put("memberId", keyid);
		}
		
		if (!StringUtils.isEmpty(attendGroupId) && !"attend_group_all".equals(attendGroupId)) {
			params.put("attendgroupId", attendGroupId);
		}
		
		mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
		
		new Request<StatisticUserResponse>()
		.loadDataPost(HttpConfig.MYMONTHCOUNT, StatisticUserResponse.class, null, params,
				new Request.OnNetWorkListener<StatisticUserResponse>() {

					public void onSuccess(StatisticUserResponse object) {
						onsuccess(object);
					};


					@Override
					public void onError() {
						onsuccess(null);
					}
				});
	}
	
	/**
	 * The header is updated only when memberInfo is present, but the list and its expansion are
	 * refreshed on every valid response. An invalid response only toasts the server message. A
	 * null response sets the failed state, from which reload can be triggered.
	 */
	private void onsuccess(StatisticUserResponse object)
	{
		if (object != null) {
			mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
			if (object.isVaild()) {
				if(object.memberInfo!=null){
					//设置考勤组的信息
					if(!StringUtils.isEmpty(object.memberInfo.attendgroupName)){
						text_deparment.setText("考勤组: "+object.memberInfo.attendgroupName);
					}else{
						text_deparment.setText("暂无考勤组");
					}
					
					text_name.setText(object.memberInfo.memberName);
					ImageLoader.getInstance().displayImage(object.memberInfo.memberPhoto, riv_user_avator,InstantMessageApplication.userLogoDisplayImgOption);
					}
					// The adapter gets its data before setGroupExpand runs, so the group positions
					// it expands already exist.
					adapter.setData(object.memberList);
					setGroupExpand(object.memberList);
			} else {
				ToastUtil.showToast(getActivity(), object.getMsg());
			}

		} else {
			mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
			ToastUtil.showToast(getActivity(), "数据加载错误");
		}

	}
	
	
	/**
	 * Scans every entry and keeps the last position whose type equals index, then expands that
	 * group. Types [a, b, a] with index a expand position 2. No match expands nothing, and groups
	 * that are already open are not collapsed. index must be non-null.
	 */
	public void setGroupExpand(List<CheckTypeEntity> list){
		int groupPos = -1;
		for (int i = 0; i < list.size(); i++) {
			CheckTypeEntity itemType = list.get(i);
			if(index.equals(itemType.type)){
				groupPos = i;
			}
		}
		if(groupPos != -1){
			listview.expandGroup(groupPos);
		}
	}


	@Override
	public String getTitle() {
		return title;
	}


	/**
	 * Repeats the request with the current month after the loading view reports a failed load.
	 */
	@Override
	public void reload() {
		getMyAttInfo();

	}
}
