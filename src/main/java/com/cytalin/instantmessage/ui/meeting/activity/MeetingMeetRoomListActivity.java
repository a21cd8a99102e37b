/*
 * Lists meeting rooms in pages with pull-to-refresh, a swipe-out delete action and links to the
 * add screen. getMeetRoomList posts the organisation id and the page counter `index` to the
 * room-list endpoint. meetRoomListSuccess appends each returned page, increments `index`, and
 * stops pull-up once the last page is reached. Pull-down, a successful delete and an
 * "update_meetingroom_list" EventBus event all reset `index` to 1, so the next response replaces
 * the adapter's contents. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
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
import com.cytalin.instantmessage.ui.meeting.adapter.MeetingMeetingRoomListAdapter;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingMeetingRoomEntity;
import com.cytalin.instantmessage.ui.meeting.response.MeetingMeetingRoomResponse;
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
 * 会议室管理
 */
public class MeetingMeetRoomListActivity extends BaseActivity {

	/**
	 * Page number for the next room-list request. It starts at 1, is incremented after each valid
	 * response and reset to 1 for a reload; when it is 1 as a response arrives, the adapter is
	 * cleared first.
	 */
	private int index = 1;
	private PullToRefreshListMenuView listview;
	private MeetingMeetingRoomListAdapter adapter;
	private ImageView meetingroom_list_no_data;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_meet_room_list);
		setImmergeState();
		// initview has to run before setListener, which attaches listeners to the `listview` that
		// initview looks up.
		this.initview();
		this.setListener();
		// Registers for update events before the first page is requested.
		EventBus.getDefault().register(this);
		this.getMeetRoomList();
	}

	/**
	 * initview
	 */
	private void initview() {
		setActionBarTitle("会议室管理");

		meetingroom_list_no_data = (ImageView) this
				.findViewById(R.id.meetingroom_list_no_data);

		listview = (PullToRefreshListMenuView) this
				.findViewById(R.id.listview_meetingroom);
		// Allows both pull-down reload and pull-up paging until the last page turns pull-up off.
		listview.setMode(Mode.BOTH);
		adapter = new MeetingMeetingRoomListAdapter(context);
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
				Intent it = new Intent(MeetingMeetRoomListActivity.this,
						MeetingAddMeetingRoomActivity.class);
				MeetingMeetRoomListActivity.this.startActivity(it);
			}
		});

		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				MeetingMeetingRoomEntity meetingRoom = (MeetingMeetingRoomEntity) parent
						.getAdapter().getItem(position);
				Intent it = new Intent(MeetingMeetRoomListActivity.this,
						MeetingAddMeetingRoomActivity.class);
				// Reuses the add screen, passing the room's key id as "meetRoomId" so that screen
				// receives the existing room.
				it.putExtra("meetRoomId", meetingRoom.getKeyId());
				MeetingMeetRoomListActivity.this.startActivity(it);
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
				// Reset before reloading so the page-1 response clears old rows. Pull-up keeps
				// `index` and so asks for the next page.
				MeetingMeetRoomListActivity.this.index = 1;
				MeetingMeetRoomListActivity.this.getMeetRoomList();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<SwipeMenuListView> refreshView) {
				MeetingMeetRoomListActivity.this.getMeetRoomList();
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
				// One red "删除" item, 90dp wide; being the only item, its menu index is 0.
				SwipeMenuItem menuItem1 = new SwipeMenuItem(
						MeetingMeetRoomListActivity.this);
				menuItem1.setBackground(new ColorDrawable(
						MeetingMeetRoomListActivity.this.getResources()
								.getColor(R.color.red)));
				menuItem1.setTitle("删除");
				menuItem1.setTitleColor(Color.WHITE);
				menuItem1.setTitleSize(15);
				menuItem1.setWidth(DisplayUtil.dip2px(
						MeetingMeetRoomListActivity.this, 90));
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
		// The list-view lookup uses position + 1; a swipe on position 2, for example, reads list
		// item 3.
		MeetingMeetingRoomEntity meetingRoom = (MeetingMeetingRoomEntity) listview
				.getRefreshableView().getItemAtPosition(position + 1);
		// Index 0 deletes the room; other indexes do nothing.
		switch (index) {
		case 0:
			delMeetRoom(meetingRoom);
			break;

		default:
			break;
		}
	}

	/**
	 * delMeetRoom
	 *
	 * @param meetingRoom
	 */
	private void delMeetRoom(final MeetingMeetingRoomEntity meetingRoom) {
		// Base params are extended with the organisation id and the room's keyId for the delete
		// call.
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.instance.getorganid(params);
		params.put("keyId", meetingRoom.getKeyId());
		new Request<BaseResponse>().loadDataPost(
				MeetingHttpConfig.MEET_MEETING_ROOM_DEL, BaseResponse.class,
				null, params, new OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						// On success the list reloads from page 1 rather than dropping the row
						// locally. Otherwise the server message, or a fixed failure text for a
						// null reply, is shown.
						if (object != null) {
							if (object.isVaild()) {
								MeetingMeetRoomListActivity.this.index = 1;
								MeetingMeetRoomListActivity.this
										.getMeetRoomList();
							} else {
								ToastUtil.getInstance(
										MeetingMeetRoomListActivity.this).show(
										object.getMsg());
							}
						} else {
							ToastUtil.getInstance(
									MeetingMeetRoomListActivity.this).show(
									"删除会议室失败");
						}
					}

					@Override
					public void onError() {
						// A network failure only shows a toast; the list is left as it was.
						ToastUtil.getInstance(MeetingMeetRoomListActivity.this)
								.show("删除会议室失败");
					}
				});
	}

	/**
	 * 获取会议室列表
	 */
	private void getMeetRoomList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		// The page sent is the current `index`, which callers set before calling.
		InstantMessageApplication.getInstance().getPageNum(params, this.index);
		new Request<MeetingMeetingRoomResponse>().loadDataPost(MeetingHttpConfig.MEET_MEETING_ROOM_LIST, MeetingMeetingRoomResponse.class, null, params, new OnNetWorkListener<MeetingMeetingRoomResponse>() {

			@Override
			public void onSuccess(MeetingMeetingRoomResponse object) {
				meetRoomListSuccess(object);
			}

			@Override
			public void onError() {
				// Passing null reuses the response path, so the refresh stops and the empty-state
				// image is updated even on error.
				meetRoomListSuccess(null);
			}
		});
	}

	/**
	 * meetRoomListSuccess
	 *
	 * @param object
	 */
	private void meetRoomListSuccess(MeetingMeetingRoomResponse object) {
		// Done before any checks so the pull indicator never stays spinning.
		listview.onRefreshComplete();
		if (object == null) {
			ToastUtil.getInstance(this).show("获取数据失败");
		} else if (object.isVaild()) {
			String page = object.getPageNum();
			// Missing paging fields are treated as "1", making such a response a single, final
			// page.
			page = StringUtils.isEmpty(page) ? "1" : page;
			int pageNo = Integer.parseInt(page);
			String pages = object.getPages();
			pages = StringUtils.isEmpty(pages) ? "1" : pages;
			int pagesCount = Integer.parseInt(pages);

			// A page-1 response empties the adapter and restores BOTH, undoing an earlier switch
			// to pull-down only.
			if (index == 1) {
				listview.setMode(Mode.BOTH);
				adapter.clear();
			}
			// For example, pageNum "5" with pages "5" stops pull-up, while page 4 of 5 keeps it
			// enabled.
			if (pageNo == pagesCount) {
				listview.setMode(Mode.PULL_FROM_START);
			}
			// Incremented from the value just requested, so the next pull-up fetches the following
			// page.
			index += 1;
			adapter.addData(object.getMeetingRoomList());
		}
		// Evaluated after every outcome, so the empty-state image reflects the adapter even after
		// a failed load.
		if (adapter.getCount() == 0) {
			meetingroom_list_no_data.setVisibility(View.VISIBLE);
		} else {
			meetingroom_list_no_data.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus 返回事件处理
	 */
	public void onEventMainThread(EventBusObject event) {
		// 更新会议室列表
		if ("update_meetingroom_list".equals(event.getType())) {
			// Only this event type triggers a reload, which restarts from page 1.
			index = 1;
			this.getMeetRoomList();
		}
	}

}
