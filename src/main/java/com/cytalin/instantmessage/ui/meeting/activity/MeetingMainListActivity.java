/*
 * Shows a paged meeting list with pull-to-refresh. onCreate fills the "+" menu with the
 * add-meeting and usage-search options, asks the server whether the user manages meetings (which
 * can add room and equipment management options), and loads the first page. The index field is
 * shared state: pull-down resets it to 1, each valid page increments it, and meetManageSussess
 * clears the list when index is 1. Pull-up is disabled when the returned page equals the page
 * count. Tapping a row opens MeetingDetailActivity with the meeting's id and name.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.ui.board.dialog.OptionListPop;
import com.cytalin.instantmessage.ui.meeting.adapter.MeetingListAdapter;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingMeetingEntity;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingMeetingResponse;
import com.cytalin.instantmessage.ui.meeting.response.MeetingCheckJurisdictionResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 会议列表页面
 */
public class MeetingMainListActivity extends BaseActivity {
	private PullToRefreshListView listview_mettinglist;
	private MeetingListAdapter meetingListAdapter;
	/**
	 * Page number handed to getPageNum. It starts at 1, is set to 1 on pull-down, and goes up by
	 * one after each valid page.
	 */
	private int index = 1;
	/**
	 * Menu entries for the "+" popup. The third FunctionItem argument is the type that the popup
	 * callback dispatches on: 1 add, 2 usage search, 3 room management, 4 equipment management.
	 * Types 3 and 4 are added only by checkUserMeetManager.
	 */
	private List<FunctionItem> optionList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting_list_layout);
		setImmergeState();
		optionList = new ArrayList<FunctionItem>();
		optionList.add(new FunctionItem(0, R.string.add_meet, 1));
		optionList.add(new FunctionItem(0, R.string.meet_used_status, 2));
		initView();
		setListener();
		// The two requests are started one after the other with no ordering between their
		// responses. The manager options show up in the menu only once the rights response has
		// arrived.
		checkUserMeetManager();
		getMeetMangeList();
	}
	
	private void initView() {
		setActionBarTitle(StringUtils.getStringById(this, R.string.meeting_title));
		listview_mettinglist = (PullToRefreshListView) findViewById(R.id.listview_mettinglist);
		// BOTH allows pull-down and pull-up. meetManageSussess narrows this to pull-down only on
		// the last page and restores it when page 1 reloads.
		listview_mettinglist.setMode(PullToRefreshBase.Mode.BOTH);
		meetingListAdapter = new MeetingListAdapter(this);
		listview_mettinglist.setAdapter(meetingListAdapter);
		
		listview_mettinglist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				index = 1;
				getMeetMangeList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-up leaves index unchanged because it already holds the next page number
				// after the previous success.
				getMeetMangeList();
			}
		});
	}

	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightIconVisibily(true, R.drawable.em_add, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new popup is built on each tap from optionList's current contents, so manager
				// options added later appear on the next tap.
				final OptionListPop option_sign = new OptionListPop(MeetingMainListActivity.this, optionList);
				option_sign.showAsDropDown(findViewById(R.id.right_icon),
						new BasePopWindow.PopWindowCallBack() {
							@Override
							public void tipCallBack(Object result) {
								FunctionItem function = (FunctionItem) result;
								if (function.getType() == 1) {
									startActivity(new Intent(MeetingMainListActivity.this, MeetAddActivity.class));
								} else if (function.getType() == 2) {
									startActivity(new Intent(MeetingMainListActivity.this, MeetUsedSearchActivity.class));
								} else if (function.getType() == 3) {//会议室管理
									startActivity(new Intent(MeetingMainListActivity.this, MeetingMeetRoomListActivity.class));
								} else if (function.getType() == 4) {//会议设备管理
									startActivity(new Intent(MeetingMainListActivity.this, MeetingMeetEquipmentListActivity.class));
								}
							}
						});
			}
		});
		listview_mettinglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The clicked item is taken from the adapter that the list view reports, and its
				// id and name become the detail screen's "keyid" and "title" extras.
				MeetingMeetingEntity meeting = (MeetingMeetingEntity)parent.getAdapter().getItem(position);
				Intent it = new Intent(MeetingMainListActivity.this, MeetingDetailActivity.class);
				it.putExtra("keyid", meeting.getId());
				it.putExtra("title", meeting.getMeetingName());
				startActivity(it);
			}
		});
	}
	
	private void getMeetMangeList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// The current index is passed to getPageNum together with the shared parameters to choose
		// which page is requested.
		InstantMessageApplication.getInstance().getPageNum(params, index);
		Request<MeetingMeetingResponse> request = new Request<MeetingMeetingResponse>();
		request.loadDataPost(MeetingHttpConfig.MEET_MANAGE_LIST, MeetingMeetingResponse.class, null,
				params, new Request.OnNetWorkListener<MeetingMeetingResponse>() {

					@Override
					public void onSuccess(MeetingMeetingResponse object) {
						meetManageSussess(object);
					}

					@Override
					public void onError() {
						// Errors go through the same handler with null, so the refresh indicator
						// still stops and a failure toast is shown.
						meetManageSussess(null);
					}
				});
	}
	
	/**
	 * 会议管理list请求成功
	 * @param object
	 */
	public void meetManageSussess(MeetingMeetingResponse object) {
		// Ends the refresh animation before any early return, so it stops for null, invalid and
		// valid responses alike.
		listview_mettinglist.onRefreshComplete();
		if(object == null) {
			ToastUtil.getInstance(this).show("获取数据失败");
			return;
		}
		// An invalid response changes neither the list nor index, so the next pull-up asks for the
		// same page again.
		if (object.isVaild()) {
			String page = object.getPageNum();
			// A missing pageNum or pages value counts as "1". If both are missing, pageNo equals
			// pagesCount and the list is treated as its last page.
			if (StringUtils.isEmpty(page)) {
				page = "1";
			}
			int pageNo = Integer.parseInt(page);
			page = object.getPages();
			if (StringUtils.isEmpty(page)) {
				page = "1";
			}
			int pagesCount = Integer.parseInt(page);
			// 第一次加载数据
			if (index == 1) {
				listview_mettinglist.setMode(PullToRefreshBase.Mode.BOTH);
				meetingListAdapter.clear();
			}
			// Example: pageNum "3" of pages "5" keeps pull-up enabled, while "5" of "5" switches
			// to pull-down only.
			if (pageNo == pagesCount) {
				listview_mettinglist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//显示无下一页数据
			}
			// Index advances before the rows are appended, so the next pull-up requests the
			// following page.
			index++;
			meetingListAdapter.addData(object.getMeetingManageList());
		}
	}
	
	/**
	 * 判断是否是会议管理员
	 */
	private void checkUserMeetManager() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// The rights check sends the organisation parameters that getorganid adds to the shared
		// parameters.
		InstantMessageApplication.getInstance().getorganid(params);
		
		Request<MeetingCheckJurisdictionResponse> request = new Request<MeetingCheckJurisdictionResponse>();
		request.loadDataPost(MeetingHttpConfig.MEET_MANAGE_JURISDICTION, MeetingCheckJurisdictionResponse.class, null,
				params, new Request.OnNetWorkListener<MeetingCheckJurisdictionResponse>() {

					@Override
					public void onSuccess(MeetingCheckJurisdictionResponse object) {
						if (object != null && object.isVaild()) {
							// Only the exact value "isManager" unlocks room and equipment
							// management. Any other value, an invalid response or an error leaves
							// the menu with its two basic options.
							if ("isManager".equals(object.getIsManager())) {
								optionList.add(new FunctionItem(0, R.string.meet_meeting_room_manage, 3));
								optionList.add(new FunctionItem(0, R.string.meet_meeting_equipment_manage, 4));
							}
						}
					}

					@Override
					public void onError() {

					}
				});
	}

}
