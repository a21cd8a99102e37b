/*
 * Shows the full settings of one attendance group and offers a delete action and two edit entries.
 * The group id from the intent drives a detail request issued from initView. Its response is
 * stored in attendanceGroupInfo and drawn by setDataToUi. The same request runs again when the
 * loading view's reload fires or when an EventBus event of type "update_attendgroup_detail"
 * arrives, so changes made on other screens can refresh this one. Registration with EventBus is
 * done in onCreate and undone in onDestroy. A successful delete posts "update_attendgroup_list"
 * and closes the screen.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.Request.OnNetWorkListener;
import com.cytalin.instantmessage.ui.attendance.adapter.AttendGroupInfoSelectedLocationListAdapter;
import com.cytalin.instantmessage.ui.attendance.adapter.AttendGroupInfoSelectedWiFiListAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.AttMemberList;
import com.cytalin.instantmessage.ui.attendance.entity.AttOrganList;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessage.ui.attendance.entity.WeekDayInfoEntity;
import com.cytalin.instantmessage.ui.attendance.response.AttendanceGroupInfoResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView.ReloadListner;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView.State;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.Map;

public class AttendGroupDetailActivity extends BaseActivity {
	
	/**
	 * Sent as "id" to both the detail and delete requests and forwarded to the member edit screen.
	 */
	private String attendGroupId;
	/**
	 * Used only for the action bar title; the member edit screen gets the name from the loaded
	 * detail instead.
	 */
	private String attendGroupName;
	private ScrollView sc_data;
	private TextView tv_attend_group_mems_edit;
	private TextView tv_attend_group_rule_edit;
	private TextView tv_attend_group_type;
	private TextView tv_attend_check_date;
	private TextView tv_attend_organ;
	private TextView tv_attend_group_organ;
	private TextView tv_attend_mems;
	private TextView tv_attend_group_mems;
	private TextView tv_attend_no_mems;
	private TextView tv_attend_nogroup_mems;
	private TextView tv_attend_fuze_mems;
	private TextView tv_attend_group_fuze_mems;
	private TextView tv_attend_group_week;
	private TextView tv_attend_group_time;
	private TextView tv_attend_group_by_leave;
	
	/**
	 * Extra-work rule title, holiday rule line and workday rule line.
	 */
	private TextView text_title,text_rule1,text_rule2;
	
	private ListViewForScrollView listview_location,listview_wifi;
	/**
	 * Both adapters are cleared and refilled on every draw, so their content always matches the
	 * last valid detail.
	 */
	private AttendGroupInfoSelectedLocationListAdapter selectedLocationListAdapter;
	private AttendGroupInfoSelectedWiFiListAdapter 	selectedWiFiListAdapter;
	
	private UniversalLoadingView loadingView;
	
	/**
	 * Last valid detail; null until the first valid load, and left as it was by failed or invalid
	 * responses. Both edit taps are ignored while it is null.
	 */
	private AttendanceGroupInfo attendanceGroupInfo;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the register call in onCreate so that events are no longer delivered to a
		// finished activity.
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * greenrobot EventBus calls this on the main thread for every posted EventBusObject. Only the
	 * "update_attendgroup_detail" type triggers a reload; all other types are ignored.
	 */
	public void onEventMainThread(EventBusObject event) {
		String type = event.getType();
		if ("update_attendgroup_detail".equals(type)) {
			attendanceGroupDetail();
		}
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.attendance_group_detail_layout);
		setImmergeState();
		
		attendGroupId = getIntent().getStringExtra("attendGroupId");
		attendGroupName = getIntent().getStringExtra("attendGroupName");
		
		initView();
		
		setListener();
		
		// Registration comes after initView, so the first detail request is already sent before
		// any event can be received.
		EventBus.getDefault().register(this);
		
	}
	
	private void initView() {
		setActionBarTitle(attendGroupName);
		sc_data = (ScrollView) findViewById(R.id.sc_data);
		tv_attend_group_mems_edit = (TextView) findViewById(R.id.tv_attend_group_mems_edit);
		tv_attend_group_rule_edit = (TextView) findViewById(R.id.tv_attend_group_rule_edit);
		tv_attend_check_date = (TextView) findViewById(R.id.tv_attend_check_date);
		tv_attend_group_type = (TextView) findViewById(R.id.tv_attend_group_type);
		tv_attend_organ = (TextView) findViewById(R.id.tv_attend_organ);
		tv_attend_group_organ = (TextView) findViewById(R.id.tv_attend_group_organ);
		tv_attend_mems = (TextView) findViewById(R.id.tv_attend_mems);
		tv_attend_group_mems = (TextView) findViewById(R.id.tv_attend_group_mems);
		tv_attend_no_mems = (TextView) findViewById(R.id.tv_attend_no_mems);
		tv_attend_nogroup_mems = (TextView) findViewById(R.id.tv_attend_nogroup_mems);
		//考勤组负责人
		tv_attend_fuze_mems = (TextView) findViewById(R.id.tv_attend_fuze_mems);
		//考勤组负责人名单
		tv_attend_group_fuze_mems = (TextView) findViewById(R.id.tv_attend_group_fuze_mems);
		
		tv_attend_group_week = (TextView) findViewById(R.id.tv_attend_group_week);
		tv_attend_group_time = (TextView) findViewById(R.id.tv_attend_group_time);
		tv_attend_group_by_leave = (TextView) findViewById(R.id.tv_attend_group_by_leave);
		
		//加班规则
		text_title = (TextView) findViewById(R.id.text_title);
		text_rule1 = (TextView) findViewById(R.id.text_rule1);
		text_rule2 = (TextView) findViewById(R.id.text_rule2);
		
		listview_location = (ListViewForScrollView) findViewById(R.id.listview_location);
		listview_location.setFocusable(false);
		selectedLocationListAdapter = new AttendGroupInfoSelectedLocationListAdapter(this);
		listview_location.setAdapter(selectedLocationListAdapter);
		
		listview_wifi = (ListViewForScrollView) findViewById(R.id.listview_wifi);
		listview_wifi.setFocusable(false);
		selectedWiFiListAdapter = new AttendGroupInfoSelectedWiFiListAdapter(this);
		listview_wifi.setAdapter(selectedWiFiListAdapter);
		
		loadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
		// The first detail request starts here, before setListener wires the reload listener;
		// LOADING is posted right after it is started.
		attendanceGroupDetail();
		loadingView.postLoadState(State.LOADING);
	}
	
	
	private void setListener() {
		setLeftIcon(R.drawable.back, myOnClickListener);
		setRightText("删除", true, myOnClickListener);
		tv_attend_group_mems_edit.setOnClickListener(myOnClickListener);
		tv_attend_group_rule_edit.setOnClickListener(myOnClickListener);
		
		loadingView.setOnReloadListener(new ReloadListner() {
			
			@Override
			public void reload() {
				// Reload calls the request directly and does not post LOADING again first.
				attendanceGroupDetail();
			}
		});
	}
	
	/**
	 * A field initializer runs when the activity object is built, before onCreate, so setListener
	 * can hand this one listener to the back icon, the right text and both edit views. The switch
	 * on the view id tells them apart.
	 */
	private OnClickListener myOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			switch (v.getId()) {
			case R.id.left_icon:
				finish();
				break;
			
			case R.id.right_text:
				// The delete request is sent at once on tap.
				delAttendanceGroup();
				break;
				
			case R.id.tv_attend_group_mems_edit:
				// Edits need the loaded detail to fill the next screen, so taps before a valid
				// load do nothing.
				if (attendanceGroupInfo == null) {
					break;
				}
				Intent it = new Intent(AttendGroupDetailActivity.this, AddNewAttendanceActivity.class);
				// These casts succeed only when the list objects returned by the info are
				// Serializable at runtime.
				it.putExtra("organList", (Serializable)attendanceGroupInfo.getOrganList());
				it.putExtra("userList", (Serializable)attendanceGroupInfo.getUserList());
				it.putExtra("usernoList", (Serializable)attendanceGroupInfo.getUsernoList());
				it.putExtra("managerList", (Serializable)attendanceGroupInfo.getManagerList());
				it.putExtra("attendEdit", "1");
				it.putExtra("attendgroupId", attendGroupId);
				it.putExtra("attendgroupName", attendanceGroupInfo.getAttendgroupName());
				
				startActivity(it);
				break;
				
			case R.id.tv_attend_group_rule_edit:
				if (attendanceGroupInfo == null) {
					break;
				}
				Intent ruleIntent = new Intent(AttendGroupDetailActivity.this, AttendanceRuleSettingActivity.class);
				// The whole loaded info object is handed to the rule setting screen as one extra.
				ruleIntent.putExtra("attendgroupInfo", attendanceGroupInfo);
				startActivity(ruleIntent);
				break;
			default:
				break;
			}
		}
	};
	
	private void attendanceGroupDetail() {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("id", attendGroupId);
		
		Request<AttendanceGroupInfoResponse> request = new Request<AttendanceGroupInfoResponse>();
		request.loadDataPost(HttpConfig.ATTENDANCEGROUP_DETAIL, AttendanceGroupInfoResponse.class, null, params, new OnNetWorkListener<AttendanceGroupInfoResponse>() {

			@Override
			public void onSuccess(AttendanceGroupInfoResponse object) {
				attendanceGroupDetailSuccess(object);
			}

			@Override
			public void onError() {
				attendanceGroupDetailSuccess(null);
			}
			
		});
	}
	
	/**
	 * Single handler for both callbacks. Null, from a network error, hides the content, switches
	 * the loading view to its failed state so reload can be tapped, and shows a toast. Any
	 * non-null response shows the content and hides the loading view, even an invalid one; an
	 * invalid response also toasts the server message and keeps the earlier attendanceGroupInfo.
	 * setDataToUi then runs in every case, so the last good data is redrawn, or nothing when no
	 * valid load has happened.
	 */
	private void attendanceGroupDetailSuccess(AttendanceGroupInfoResponse object) {
		if (object != null) {
			sc_data.setVisibility(View.VISIBLE);
			loadingView.postLoadState(State.GONE);
			if (object.isVaild()) {
				attendanceGroupInfo = object.getAttendgroupInfo();
			} else {
				ToastUtil.getInstance(AttendGroupDetailActivity.this).show(object.getMsg());
			}
		} else {
			sc_data.setVisibility(View.GONE);
			loadingView.postLoadState(State.LOADING_FALIED);
			ToastUtil.getInstance(AttendGroupDetailActivity.this).show("数据加载失败");
		}
		
		//设置数据到UI
		setDataToUi();
	}
	
	
	/**
	 * 设置数据到UI
	 */
	private void setDataToUi() {
		if (attendanceGroupInfo != null) {
			String attendType = attendanceGroupInfo.getAttendType();
			// Only "1" and "3" set a label; any other type leaves the text as it was.
			if ("1".equals(attendType)) {
				tv_attend_group_type.setText("固定");
			} else if ("3".equals(attendType)) {
				tv_attend_group_type.setText("自由");
			} 
			
			tv_attend_organ.setText("参与部门("+attendanceGroupInfo.getOrganList().size()+"个)");
			// Each name is appended after a "、", then the text up to and including the first "、"
			// is cut off. For example, organs A and B give "、A、B", and indexOf returns 0, leaving
			// "A、B"; an empty list leaves an empty string.
			String organLabel = "";
			for (AttOrganList ou : attendanceGroupInfo.getOrganList()) {
				organLabel = organLabel +"、"+ ou.getOrganName();
			}
			if (!StringUtils.isEmpty(organLabel)) {
				organLabel = organLabel.substring(organLabel.indexOf("、")+1);
			}
			tv_attend_group_organ.setText(organLabel);
			
			
			tv_attend_mems.setText("其他参与人员("+attendanceGroupInfo.getUserList().size()+"人)");
			String attendMems = "";
			for (AttMemberList u : attendanceGroupInfo.getUserList()) {
				attendMems = attendMems + "、" + u.getMemberName();
			}
			if (!StringUtils.isEmpty(attendMems)) {
				attendMems = attendMems.substring(attendMems.indexOf("、")+1);
			}
			tv_attend_group_mems.setText(attendMems);
			
			tv_attend_no_mems.setText("无需考勤人员("+attendanceGroupInfo.getUsernoList().size()+"人)");
			String attendNoMems = "";
			for (AttMemberList u : attendanceGroupInfo.getUsernoList()) {
				attendNoMems = attendNoMems + "、" + u.getMemberName();
			}
			if (!StringUtils.isEmpty(attendNoMems)) {
				attendNoMems = attendNoMems.substring(attendNoMems.indexOf("、")+1);
			}
			tv_attend_nogroup_mems.setText(attendNoMems);
			
			tv_attend_fuze_mems.setText("考勤组负责人("+attendanceGroupInfo.getManagerList().size()+"人)");
			String attendFuzeMems = "";
			for (AttMemberList m : attendanceGroupInfo.getManagerList()) {
				attendFuzeMems = attendFuzeMems + "、" + m.getMemberName();
			}
			if (!StringUtils.isEmpty(attendFuzeMems)) {
				attendFuzeMems = attendFuzeMems.substring(attendFuzeMems.indexOf("、")+1);
			}
			tv_attend_group_fuze_mems.setText(attendFuzeMems);
			
			String week = "";
			// Only days whose workdayFlag is "1" are listed. For example, "周一" and "周三" give
			// "、周一、周三", then "周一、周三"; removing "周" yields "一、三", and the prefix makes "每周一、三".
			// When no day is flagged, an empty string is shown.
			for (WeekDayInfoEntity wd : attendanceGroupInfo.getWeekdayList()) {
				String workdayFlag = wd.getWorkdayFlag();
				if ("1".equals(workdayFlag)) {
					week = week + "、" + wd.getStrWeekday();
				}
			}
			if (!StringUtils.isEmpty(week)) {
				week = week.substring(week.indexOf("、")+1).replace("周", "");
				week = "每周"+week;
			}
			tv_attend_group_week.setText(week);
			
			
			// The rule fields are read directly from extraworkRule; each rule line is the type
			// name followed by the flag name with no separator.
			text_title.setText(attendanceGroupInfo.extraworkRule.ruleName);
			text_rule1.setText(attendanceGroupInfo.extraworkRule.holidayTypeName+attendanceGroupInfo.extraworkRule.holidayFlagName);
			text_rule2.setText(attendanceGroupInfo.extraworkRule.workdayTypeName+attendanceGroupInfo.extraworkRule.workdayFlagName);
			
			String legalHolidaysFlag = attendanceGroupInfo.getLegalHolidaysFlag();
			// A flag of "1" shows the legal-holiday label; any other value, null included, hides
			// it.
			if ("1".equals(legalHolidaysFlag)) {
				tv_attend_group_by_leave.setVisibility(View.VISIBLE);
			} else {
				tv_attend_group_by_leave.setVisibility(View.GONE);
			}
			
			// Clearing before addData makes a reload replace the rows instead of appending to
			// them.
			selectedWiFiListAdapter.clear();
			selectedWiFiListAdapter.addData(attendanceGroupInfo.getWifiList());
			
			selectedLocationListAdapter.clear();
			selectedLocationListAdapter.addData(attendanceGroupInfo.getLocationList());
		}
	}
	
	
	
	/**
	 * Posts the delete for attendGroupId. A valid result posts the list-update event and finishes;
	 * an invalid one toasts the server message; null or a network error shows the generic failure
	 * toast. In every failure case the screen stays open.
	 */
	private void delAttendanceGroup() {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("id", attendGroupId);
		
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost(HttpConfig.ATTENDANCEGROUP_DEL, BaseResponse.class, null, params, new OnNetWorkListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse object) {
				if (object != null) {
					if (object.isVaild()) {
						// The event is posted before finish so that subscribers to
						// "update_attendgroup_list" learn of the deletion.
						EventBus.getDefault().post(new EventBusObject("update_attendgroup_list"));
						finish();
					} else {
						ToastUtil.getInstance(AttendGroupDetailActivity.this).show(object.getMsg());
					}
				} else {
					ToastUtil.getInstance(AttendGroupDetailActivity.this).show("删除考勤组失败");
				}
			}

			@Override
			public void onError() {
				ToastUtil.getInstance(AttendGroupDetailActivity.this).show("删除考勤组失败");
			}
		});
	}
	
	
}
