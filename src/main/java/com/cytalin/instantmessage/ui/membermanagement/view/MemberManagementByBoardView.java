/*
 * Shows members grouped by board in an expandable list whose data comes from a POST request keyed
 * by a type and a date string. initView must run first, because it creates the adapter that the
 * response handler fills and attaches the child-click listener. addData stores type and strDate,
 * sends the request and hands the response to getMyAppOnSucess, which rebuilds the group and child
 * lists together. A child click reads those same lists and the stored type and date to open
 * MemberCardListActivity for the chosen member.
 */
package com.cytalin.instantmessage.ui.membermanagement.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.membermanagement.activity.MemberCardListActivity;
import com.cytalin.instantmessage.ui.membermanagement.adapter.MemManagementByBoardListAdapter;
import com.cytalin.instantmessage.ui.membermanagement.entity.MemManagementBoard;
import com.cytalin.instantmessage.ui.membermanagement.entity.MemManagementMem;
import com.cytalin.instantmessage.ui.membermanagement.response.MemManagementByBoardResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemberManagementByBoardView extends CoustomBaseView {

	private ExpandableListView expandableListView_mem_by_board;
	private MemManagementByBoardListAdapter memManagementByBoardListAdapter;
	/**
	 * Index i here matches the member list at index i of childList, because both lists are built
	 * in the same loop.
	 */
	private List<MemManagementBoard> groupList;
	private List<List<MemManagementMem>> childList;

	/**
	 * Kept from the last accepted addData call so the child click can pass them on to the card
	 * list screen.
	 */
	private String strDate, type;

	public MemberManagementByBoardView(Context context) {
		super(context, R.layout.mem_management_by_board);
	}

	public static MemberManagementByBoardView newInstance(Context context) {
		return new MemberManagementByBoardView(
				context);
	}

	@Override
	public void initView() {
		expandableListView_mem_by_board = (ExpandableListView) rootView
				.findViewById(R.id.expandableListView_mem_by_board);

		memManagementByBoardListAdapter = new MemManagementByBoardListAdapter(
				context, expandableListView_mem_by_board);

		expandableListView_mem_by_board
				.setAdapter(memManagementByBoardListAdapter);

		expandableListView_mem_by_board
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// groupPosition and childPosition index straight into the lists handed to
						// the adapter, so they match the rows on screen.
						MemManagementBoard board = groupList.get(groupPosition);
						MemManagementMem mem = childList.get(groupPosition)
								.get(childPosition);

						if (null != board && null != mem) {
							Intent it = new Intent(context,
									MemberCardListActivity.class);
							it.putExtra("strDate", strDate);
							it.putExtra("type", type);
							it.putExtra("memberId", mem.getMemberId());
							it.putExtra("boardId", board.getBoardId());
							it.putExtra("cardCount", mem.getCardCount());
							it.putExtra("usedTime", mem.getUsedTime());
							it.putExtra("memPhoto", mem.getMemberPhoto());
							it.putExtra("memName", mem.getMemberName());
							context.startActivity(it);
						}

						// Returning false reports the click as not handled, so the list's default
						// child-click handling still runs.
						return false;
					}
				});
	}

	public void addData(String type, String strDate) {
		// An empty type or date returns before anything is stored, so the previous values and the
		// current list stay as they are.
		if (StringUtils.isEmpty(type) || StringUtils.isEmpty(strDate)) {
			return;
		}
		this.type = type;
		this.strDate = strDate;
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		params.put("type", type);
		params.put("strDate", strDate);
		new Request().loadDataPost(
				"/api/cardstatistics/getBoardMembersByType.json",
				MemManagementByBoardResponse.class, null, params,
				new Request.OnNetWorkListener<MemManagementByBoardResponse>() {

					@Override
					public void onSuccess(MemManagementByBoardResponse object) {
						getMyAppOnSucess(object);
					}

					@Override
					public void onError() {
						// A failed request goes through the same handler with null, and the
						// validity check turns that into no change to the list.
						getMyAppOnSucess(null);
					}
				});
	}

	private void getMyAppOnSucess(MemManagementByBoardResponse obj) {
		if (null != obj && obj.isVaild()) {
			// New lists are created for every valid response, so new data replaces the previous
			// load instead of being appended. For example, two boards with 3 and 0 members give a
			// groupList of size 2, and a childList holding a 3-item list and an empty list.
			groupList = new ArrayList<MemManagementBoard>();
			childList = new ArrayList<List<MemManagementMem>>();
			for (MemManagementBoard board : obj.getList()) {
				List<MemManagementMem> list = new ArrayList<MemManagementMem>();

				for (MemManagementMem mem : board.getMemberList()) {
					list.add(mem);
				}

				childList.add(list);
				groupList.add(board);
			}

			memManagementByBoardListAdapter.setData(groupList, childList);
			memManagementByBoardListAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public String getTextString() {
		return null;
	}
}
