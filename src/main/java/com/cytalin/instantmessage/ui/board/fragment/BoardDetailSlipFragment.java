/*
 * Drives a board's slide-out side panel: a list header with the member grid, a follow switch and
 * links to settings, archived items and hidden cards, above a pull-to-refresh list of board
 * activities. onActivityCreated reads boardId, builds the views, then sends three independent POST
 * requests whose callbacks fill the members, the board data and the activity page. The board-data
 * response sets memberType and addMemRole, which the member clicks check or pass on, so both stay
 * null until it succeeds. The index field is shared by the refresh listener and the activity
 * handler to page through activities. The fragment registers on the default EventBus in initView
 * and unregisters in onDestroy, and a member-list event triggers a reload.
 */
package com.cytalin.instantmessage.ui.board.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.AddressBookActivity;
import com.cytalin.instantmessage.ui.board.activity.ArchiveActivity;
import com.cytalin.instantmessage.ui.board.activity.BoardMemberActivity;
import com.cytalin.instantmessage.ui.board.activity.BoardMemberDetailActivity;
import com.cytalin.instantmessage.ui.board.activity.BoardSettingActivity;
import com.cytalin.instantmessage.ui.board.activity.CardHiddenListActivity;
import com.cytalin.instantmessage.ui.board.adapter.BoardMembersListAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardInfo;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessage.ui.board.response.BoardDataResponse;
import com.cytalin.instantmessage.ui.board.response.BoardMemberListResponse;
import com.cytalin.instantmessage.ui.card.adapter.ActivityListAdapter;
import com.cytalin.instantmessage.ui.card.entity.ActivityEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BoardDetailSlipFragment extends BaseFragment {
	private View rootView;
	private View slipHeader;

	private TextView tv_add_member;
	private TextView tv_mem_count;
	private GridView listview_board_members;
	private EaseSwitchButton switch_follow;
	private LinearLayout linear_board_setting;
	private LinearLayout linear_archived;
	private LinearLayout linear_board_card_hide;
	private PullToRefreshListView listview_activies;

	private TextView tv_board_create_by;

	private ActivityListAdapter activityListAdapter;
	private BoardMembersListAdapter boardMembersListAdapter;

	/**
	 * Page number of the next activity request. It starts at 1, is set back to 1 on pull-down, and
	 * goes up by one after each valid activity response.
	 */
	private int index = 1;
	private String boardId;
	/**
	 * Member ids from the latest valid member list. The list is published through
	 * InstantMessageApplication.allCardMem before the member and address book screens are opened.
	 */
	private List<String> allMems = new ArrayList<String>();

	/**
	 * Both fields are filled only by getBoardDataSuccess; before that response arrives they are
	 * null.
	 */
	private String addMemRole;
	private String memberType;

	public BoardDetailSlipFragment() {
	}

	/**
	 * boardId is supplied through newInstance(String), which passes it to this constructor and
	 * the arguments Bundle; every request uses it as the "boardId" parameter.
	 */
	private BoardDetailSlipFragment(String boardId) {
		this.boardId = boardId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.right_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The arguments Bundle is read because a fragment recreated by the system goes through the
		// public no-arg constructor, so only the Bundle still carries boardId.
		if (getArguments() != null) {
			boardId = getArguments().getString("boardId");
		}
		// initView runs before the requests so their callbacks find the views and adapters already
		// assigned.
		initView();
		getBoardMemberList();
		getBoardData();
		getBoardActivities();
	}

	/**
	 * 
	 * @param boardId
	 *            项目ID
	 */
	public static BoardDetailSlipFragment newInstance(String boardId) {
		BoardDetailSlipFragment slipFragment = new BoardDetailSlipFragment(
				boardId);
		Bundle args = new Bundle();
		args.putString("boardId", boardId);
		slipFragment.setArguments(args);
		return slipFragment;
	}

	private void initView() {
		rootView = getView();

		// The header is inflated with no parent and is later attached to the activity list, so its
		// widgets are looked up through slipHeader rather than rootView.
		slipHeader = LayoutInflater.from(getActivity()).inflate(
				R.layout.slip_header_layout, null);
		tv_add_member = (TextView) slipHeader.findViewById(R.id.tv_add_member);
		tv_mem_count = (TextView) slipHeader.findViewById(R.id.tv_mem_count);
		listview_board_members = (GridView) slipHeader
				.findViewById(R.id.listview_board_members);
		listview_board_members.setColumnWidth(DisplayUtil.dip2px(
				getActivity(), 50));
		boardMembersListAdapter = new BoardMembersListAdapter(getActivity());
		listview_board_members.setAdapter(boardMembersListAdapter);
		switch_follow = (EaseSwitchButton) slipHeader
				.findViewById(R.id.switch_follow);
		linear_board_setting = (LinearLayout) slipHeader
				.findViewById(R.id.linear_board_setting);
		linear_archived = (LinearLayout) slipHeader
				.findViewById(R.id.linear_archived);
		linear_board_card_hide = (LinearLayout) slipHeader
				.findViewById(R.id.linear_board_card_hide);

		listview_activies = (PullToRefreshListView) rootView
				.findViewById(R.id.listview_activies);
		listview_activies.setMode(PullToRefreshBase.Mode.BOTH);
		activityListAdapter = new ActivityListAdapter(getActivity());
		// The header is added before setAdapter, which older ListView versions require; it scrolls
		// together with the activities.
		listview_activies.getRefreshableView().addHeaderView(slipHeader);
		listview_activies.setAdapter(activityListAdapter);

		tv_board_create_by = (TextView) rootView
				.findViewById(R.id.tv_board_create_by);

		switch_follow.setOnClickListener(onClickListener);
		linear_board_setting.setOnClickListener(onClickListener);
		linear_archived.setOnClickListener(onClickListener);
		linear_board_card_hide.setOnClickListener(onClickListener);
		tv_add_member.setOnClickListener(onClickListener);
		tv_mem_count.setOnClickListener(onClickListener);

		listview_board_members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is taken from the parent's adapter, which here is
				// boardMembersListAdapter.
				BoardMemberEntity member = (BoardMemberEntity) parent
						.getAdapter().getItem(position);
				Intent it = new Intent(getActivity(),
						BoardMemberDetailActivity.class);
				it.putExtra("member", member);
				// memberType may still be null here if the board data has not loaded yet.
				it.putExtra("curMemberType", memberType);
				getActivity().startActivity(it);
			}
		});

		listview_activies
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Resetting index to 1 makes getBoardActivitySuccess clear the adapter and
						// restore both pull directions. Pull-up keeps index, so the next page is
						// appended.
						index = 1;
						getBoardActivities();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						getBoardActivities();
					}
				});
		// Registration here is paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.switch_follow:
				follow();
				break;
			case R.id.linear_board_setting:
				Intent boardSetting = new Intent(getActivity(),
						BoardSettingActivity.class);
				boardSetting.putExtra("boardId", boardId);
				getActivity().startActivity(boardSetting);
				break;
			case R.id.linear_archived:
				Intent it = new Intent(getActivity(), ArchiveActivity.class);
				it.putExtra("boardId", boardId);
				// An empty listId is sent, with only the boardId set.
				it.putExtra("listId", "");
				getActivity().startActivity(it);
				break;
			case R.id.linear_board_card_hide:
				Intent itHidden = new Intent(getActivity(),
						CardHiddenListActivity.class);
				itHidden.putExtra("boardId", boardId);
				getActivity().startActivity(itHidden);
				break;
			case R.id.tv_mem_count:
				Intent intent = new Intent(getActivity(),
						BoardMemberActivity.class);
				// The static allCardMem is set to this fragment's own list, so later changes to
				// allMems are visible to the opened screen.
				InstantMessageApplication.allCardMem = allMems;
				intent.putExtra("boardId", boardId);
				intent.putExtra("addMemRole", addMemRole);
				intent.putExtra("memberType", memberType);
				getActivity().startActivity(intent);
				break;
			case R.id.tv_add_member:

				// An empty memberType means the board data has not supplied one. Only the types
				// "1" and "2" may open the address book to add members, and every other value
				// shows the same no-permission toast.
				if (StringUtils.isEmpty(memberType)) {
					ToastUtil.getInstance(getActivity()).show("您没有权限添加成员");
					return;
				}
				if ("2".equals(memberType) || "1".equals(memberType)) {
					Intent itAddMem = new Intent(getActivity(),
							AddressBookActivity.class);
					InstantMessageApplication.allCardMem = allMems;
					itAddMem.putExtra("paramKey", "boardId");
					itAddMem.putExtra("paramValue", boardId);
					getActivity().startActivity(itAddMem);
				} else {
					ToastUtil.getInstance(getActivity()).show("您没有权限添加成员");
				}
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 设置是否关注
	 * 
	 */
	public void follow() {
		// The switch flips as soon as the request is sent, without waiting for a reply. The
		// listeners in setBoardTop and cancelBoardTop ignore the result, so the switch state does
		// not depend on the server's answer.
		if (switch_follow.isSwitchOpen()) {// 受关注
			cancelBoardTop();// 取消受关注
			switch_follow.closeSwitch();
		} else {// 不受关注
			setBoardTop();// 受关注
			switch_follow.openSwitch();
		}
	}

	/**
	 * 设置受关注
	 */
	private void setBoardTop() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("boardId", boardId);
		new Request<BaseResponse>().loadDataPost(
				"/api/board/follow.json", BaseResponse.class,
				null, params,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {

					}

					@Override
					public void onError() {

					}
				});
	}

	/**
	 * 设置取消受关注
	 */
	private void cancelBoardTop() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("boardId", boardId);
		new Request<BaseResponse>().loadDataPost(
				"/api/board/followCancle.json",
				BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {

					}

					@Override
					public void onError() {

					}
				});
	}

	/**
	 * 获取用户板块数据
	 */
	private void getBoardData() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("boardId", boardId);
		new Request<BoardDataResponse>().loadDataPost(
				"/api/board/boardUser.json", BoardDataResponse.class,
				null, params,
				new Request.OnNetWorkListener<BoardDataResponse>() {

					@Override
					public void onSuccess(BoardDataResponse object) {
						getBoardDataSuccess(object);
					}

					@Override
					public void onError() {
						// Errors go to the same handler with null, which returns at once, so the
						// switch, creator text and member roles keep their previous values.
						getBoardDataSuccess(null);
					}
				});
	}

	private void getBoardActivities() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("boardId", boardId);
		// The current index is passed along with params before the request is built, so the page
		// asked for follows the index field.
		InstantMessageApplication.getInstance().getPageNum(params, index);
		new Request<BoardDataResponse>().loadDataPost(
				"/api/board/boardActivity.json", BoardDataResponse.class,
				null, params,
				new Request.OnNetWorkListener<BoardDataResponse>() {

					@Override
					public void onSuccess(BoardDataResponse object) {
						getBoardActivitySuccess(object);
					}

					@Override
					public void onError() {
						getBoardActivitySuccess(null);
					}
				});
	}

	private void getBoardDataSuccess(BoardDataResponse obj) {
		// Null or not-valid responses are ignored, and getBoardInfo is then assumed to be
		// non-null.
		if (obj == null || !obj.isVaild()) {
			return;
		}
		// Only a followFlag of "1" opens the switch. Any other value, including null, closes it.
		if ("1".equals(obj.getFollowFlag())) {// 1：已关注
			switch_follow.openSwitch();
		} else {
			switch_follow.closeSwitch();
		}

		memberType = obj.getMemberType();

		BoardInfo boardInfo = obj.getBoardInfo();

		addMemRole = boardInfo.getAddMemberJuris();

		tv_board_create_by.setText("创建者:" + boardInfo.getCreateName());
	}

	private void getBoardActivitySuccess(BoardDataResponse obj) {
		// The refresh spinner is stopped first, so it also ends when the request fails or the
		// response is not valid.
		listview_activies.onRefreshComplete();
		if (obj == null || !obj.isVaild()) {
			return;
		}
		List<ActivityEntity> activityList = obj.getActivityList();

		String page = obj.getPageNum();
		// A missing page number or page count is treated as "1". A non-numeric value makes
		// Integer.parseInt throw.
		if (StringUtils.isEmpty(page)) {
			page = "1";
		}
		int pageNo = Integer.parseInt(page);
		String pages = obj.getPages();
		if (StringUtils.isEmpty(pages)) {
			pages = "1";
		}
		int pagesCount = Integer.parseInt(pages);

		// Example: index 1 with pageNum "1" and pages "3" restores BOTH, clears the list, sets
		// index to 2 and appends. A later response with pageNum "3" equal to pages "3" switches to
		// PULL_FROM_START, so only pull-down remains and it restarts at page 1.
		if (index == 1) {
			listview_activies.setMode(PullToRefreshBase.Mode.BOTH);
			activityListAdapter.clear();
		}
		if (pageNo == pagesCount) {// 已经是最后一页
			listview_activies.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
		index++;

		activityListAdapter.addData(activityList);
	}

	/**
	 * greenrobot EventBus calls methods named onEventMainThread on the main thread. Only the
	 * update_board_detail_slip_board_mems_list type reloads the members, and any other event type
	 * is ignored.
	 */
	public void onEventMainThread(EventBusObject event) {
		if ("update_board_detail_slip_board_mems_list".equals(event
				.getType())) {
			getBoardMemberList();
		}
	}

	/**
	 * 获取项目成员
	 */
	private void getBoardMemberList() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("boardId", boardId);
		new Request<BoardMemberListResponse>().loadDataPost(
				"/api/board/getBoardUserList.json",
				BoardMemberListResponse.class, null, params,
				new Request.OnNetWorkListener<BoardMemberListResponse>() {

					@Override
					public void onSuccess(BoardMemberListResponse object) {
						getMembersSuccess(object);
					}

					@Override
					public void onError() {
						getMembersSuccess(null);
					}
				});
	}

	private void getMembersSuccess(BoardMemberListResponse obj) {
		// The response can arrive after the fragment has left its activity. Without this check,
		// getActivity().getResources() below would fail.
		if (getActivity() == null) {
			return;
		}
		if (obj == null || !obj.isVaild()) {
			return;
		}
		List<BoardMemberEntity> list = obj.getResultList();
		// Example: ten members show as the board_members string followed by "(10)".
		tv_mem_count.setText(getActivity().getResources().getString(
				R.string.board_members)
				+ "(" + list.size() + ")");
		boardMembersListAdapter.clear();
		boardMembersListAdapter.addData(list);
		// allMems is rebuilt from the same list, so it holds one memberId per grid entry, in the
		// same order.
		allMems.clear();
		for (BoardMemberEntity mem : list) {
			allMems.add(mem.getMemberId());
		}
	}

}
