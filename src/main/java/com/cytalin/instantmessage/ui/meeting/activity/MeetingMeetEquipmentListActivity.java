/*
 * Shows a paged, pull-to-refresh list of equipment records with a swipe-out delete action and a
 * way into the add screen. getMeetEquipmentList posts the organisation id and the page counter
 * `index` to the list endpoint. meetRoomListSuccess then appends the returned page, advances
 * `index`, and limits pulling to pull-down once the last page has arrived. Pull-down, a successful
 * delete and an "update_meetingequipment_list" EventBus event each set `index` back to 1, so the
 * next response clears the adapter before adding. The activity registers with EventBus in onCreate
 * and unregisters in onDestroy.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.Request.OnNetWorkListener;
import com.cytalin.instantmessage.ui.meeting.adapter.MeetingMeetingEquipmentListAdapter;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingEquipmentEntity;
import com.cytalin.instantmessage.ui.meeting.response.MeetingEquipmentResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView.OnMenuItemClickListener;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase.Mode;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 设备管理
 */
public class MeetingMeetEquipmentListActivity extends BaseActivity {

	/**
	 * Page number sent with the next list request. It starts at 1, grows by one after each valid
	 * response, and is reset to 1 for a full reload; a value of 1 when a response arrives also
	 * makes meetRoomListSuccess clear the adapter.
	 */
	private int index = 1;
	private PullToRefreshListMenuView listview;
	private MeetingMeetingEquipmentListAdapter adapter;
	private ImageView meetingroom_list_no_data;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_meet_equipment_list);
		setImmergeState();
		// initview must run before setListener, because setListener attaches listeners to
		// `listview`, which initview assigns.
		this.initview();
		this.setListener();
		// Registers for update events before the first page is requested.
		EventBus.getDefault().register(this);
		getMeetEquipmentList();
	}

	/**
	 * initview
	 */
	private void initview() {
		setActionBarTitle("设备管理");

		meetingroom_list_no_data = (ImageView) this
				.findViewById(R.id.meetingroom_list_no_data);

		listview = (PullToRefreshListMenuView) this
				.findViewById(R.id.listview_meetingequipment);
		// BOTH allows pull-down (reload) and pull-up (next page); meetRoomListSuccess switches to
		// PULL_FROM_START once the last page is loaded.
		listview.setMode(Mode.BOTH);
		adapter = new MeetingMeetingEquipmentListAdapter(context);
		listview.setAdapter(adapter);
	}

	/**
	 * setListener
	 */
	private void setListener() {
		setLeftIcon(R.drawable.back, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setRightIconVisibily(true, R.drawable.em_add, new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent(MeetingMeetEquipmentListActivity.this,
						MeetingAddEquipmentActivity.class);
				MeetingMeetEquipmentListActivity.this.startActivity(it);
			}
		});

		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				MeetingEquipmentEntity meetingEquipment = (MeetingEquipmentEntity) parent
						.getAdapter().getItem(position);
				// Opens the same add screen as the right-hand icon, but passes the record's key id
				// as "meetEquipmentId" so that screen receives the existing record.
				Intent it = new Intent(MeetingMeetEquipmentListActivity.this,
						MeetingAddEquipmentActivity.class);
				it.putExtra("meetEquipmentId", meetingEquipment.getKeyId());
				MeetingMeetEquipmentListActivity.this.startActivity(it);
			}
		});

		listview.getRefreshableView().setOnMenuItemClickListener(
				new OnMenuItemClickListener() {

					@Override
					public void onMenuItemClick(int position, SwipeMenu menu,
							int index) {
						menuItemClick(position, index);
					}
				});

		listview.setOnRefreshListener(new OnRefreshListener2<SwipeMenuListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<SwipeMenuListView> refreshView) {
				// Pull-down resets to page 1 so the response replaces the list. Pull-up leaves
				// `index` as it is, so it fetches the page after the last one loaded.
				MeetingMeetEquipmentListActivity.this.index = 1;
				MeetingMeetEquipmentListActivity.this.getMeetEquipmentList();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<SwipeMenuListView> refreshView) {
				MeetingMeetEquipmentListActivity.this.getMeetEquipmentList();
			}
		});

		setListMenuView();
	}

	/**
	 * setListMenuView
	 */
	private void setListMenuView() {
		SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu arg0) {
				createMenu(arg0);
			}

			private void createMenu(SwipeMenu menu) {
				// A single red, 90dp-wide "删除" item; as the first item it arrives in menuItemClick
				// as index 0.
				SwipeMenuItem menuItem1 = new SwipeMenuItem(
						MeetingMeetEquipmentListActivity.this);
				menuItem1.setBackground(new ColorDrawable(
						MeetingMeetEquipmentListActivity.this.getResources()
								.getColor(R.color.red)));
				menuItem1.setTitle("删除");
				menuItem1.setTitleColor(Color.WHITE);
				menuItem1.setTitleSize(15);
				menuItem1.setWidth(DisplayUtil.dip2px(
						MeetingMeetEquipmentListActivity.this, 90));
				menu.addMenuItem(menuItem1);
			}

			@Override
			public void getView(int position, SwipeMenu menu) {
			}
		};
		listview.getRefreshableView().setMenuCreator(menuCreator);
	}

	/**
	 * 单击事件
	 *
	 * @param position
	 * @param index
	 */
	private void menuItemClick(int position, int index) {
		// The menu position is shifted by one before the list-view lookup; for example, swiping
		// the record at position 0 reads list item 1.
		MeetingEquipmentEntity equipment = (MeetingEquipmentEntity) listview
				.getRefreshableView().getItemAtPosition(position + 1);
		// Only menu index 0, the delete item, has an action; any other index is ignored.
		switch (index) {
		case 0:
			delMeetRoom(equipment);
			break;

		default:
			break;
		}
	}

	/**
	 * delMeetRoom
	 *
	 * @param equipment
	 */
	private void delMeetRoom(final MeetingEquipmentEntity equipment) {
		// The delete request carries the shared base params plus the organisation id and the
		// record's keyId.
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		InstantMessageApplication.instance.getorganid(params);
		params.put("keyId", equipment.getKeyId());
		new Request<BaseResponse>().loadDataPost(
				MeetingHttpConfig.MEET_EQUIPMENT_DEL, BaseResponse.class, null,
				params, new OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						// A valid reply reloads from page 1 instead of removing the row locally.
						// An invalid reply shows the server's message, and a null reply or network
						// error shows a fixed failure toast.
						if (object != null) {
							if (object.isVaild()) {
								MeetingMeetEquipmentListActivity.this.index = 1;
								MeetingMeetEquipmentListActivity.this
										.getMeetEquipmentList();
							} else {
								ToastUtil.getInstance(
										MeetingMeetEquipmentListActivity.this)
										.show(object.getMsg());
							}
						} else {
							ToastUtil.getInstance(
									MeetingMeetEquipmentListActivity.this).show(
									"删除设备失败");
						}
					}

					@Override
					public void onError() {
						ToastUtil.getInstance(
								MeetingMeetEquipmentListActivity.this).show(
								"删除设备失败");
					}
				});
	}

	/**
	 * MeetingMeetEquipmentList
	 */
	private void getMeetEquipmentList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		// The page sent comes from `index`, so callers set it first: 1 for a reload, unchanged for
		// the next page.
		InstantMessageApplication.getInstance().getPageNum(params, this.index);
		new Request<MeetingEquipmentResponse>().loadDataPost(MeetingHttpConfig.MEET_EQUIPMENT_LIST, MeetingEquipmentResponse.class, null, params, new OnNetWorkListener<MeetingEquipmentResponse>() {

			@Override
			public void onSuccess(MeetingEquipmentResponse object) {
				meetRoomListSuccess(object);
			}

			@Override
			public void onError() {
				// Errors go through the same handler with null so the refresh indicator stops and
				// the empty-state image is updated.
				meetRoomListSuccess(null);
			}
		});
	}

	/**
	 * meetRoomListSuccess
	 *
	 * @param object
	 */
	private void meetRoomListSuccess(MeetingEquipmentResponse object) {
		// Runs first on every path, so the pull indicator stops even when the request failed.
		listview.onRefreshComplete();
		if (object == null) {
			ToastUtil.getInstance(this).show("获取数据失败");
		} else if (object.isVaild()) {
			String page = object.getPageNum();
			// Empty paging fields default to "1", so a response without paging info counts as a
			// single, final page.
			page = StringUtils.isEmpty(page) ? "1" : page;
			int pageNo = Integer.parseInt(page);
			String pages = object.getPages();
			pages = StringUtils.isEmpty(pages) ? "1" : pages;
			int pagesCount = Integer.parseInt(pages);

			// Clears only when this response answers a page-1 request. It restores BOTH because an
			// earlier last page may have switched the list to pull-down only.
			if (index == 1) {
				listview.setMode(Mode.BOTH);
				adapter.clear();
			}
			// For example, pageNum "3" with pages "3" turns off pull-up, while page 2 of 3 leaves
			// the mode unchanged.
			if (pageNo == pagesCount) {
				listview.setMode(Mode.PULL_FROM_START);
			}
			// Advances `index` by one from the value just requested, so the next pull-up asks for
			// the following page.
			index += 1;
			adapter.addData(object.getMeetingRoomEquipmentList());
		}
		// Checked after every outcome, so a failed first load with no earlier data also shows the
		// empty-state image.
		if (adapter.getCount() == 0) {
			meetingroom_list_no_data.setVisibility(View.VISIBLE);
		} else {
			meetingroom_list_no_data.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters so the EventBus stops delivering events to a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus 返回事件处理
	 */
	public void onEventMainThread(EventBusObject event) {
		// 更新设备信息列表
		if ("update_meetingequipment_list".equals(event.getType())) {
			// Any other event type is ignored. A match reloads the list from page 1.
			index = 1;
			this.getMeetEquipmentList();
		}
	}

}
