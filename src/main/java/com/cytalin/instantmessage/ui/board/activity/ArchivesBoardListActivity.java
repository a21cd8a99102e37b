/*
 * Loads the archived boards from the server into a pull-to-refresh list and shows a placeholder
 * image when the list is empty. onCreate builds the views and fires the first request, and each
 * pull-down repeats the same request. Success and error callbacks both land in
 * boardselectteamSuccess. It ends the refresh animation, replaces the rows only on a valid
 * response, then sets the placeholder from the adapter count.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.ArchivesBoardListAdapter;
import com.cytalin.instantmessage.ui.board.response.ArchivesBoardResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

public class ArchivesBoardListActivity extends BaseActivity {

	private PullToRefreshListView listview_boardselectteamlist;
	private ArchivesBoardListAdapter archivesBoardListAdapter;
	private ImageView iv_board_list_no_data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.archivesboard_layout);
		setImmergeState();
		initView();
		getBoardArchiveList();
	}

	private void initView() {
		setActionBarTitle(R.string.filed_work_sheet);
		iv_board_list_no_data = (ImageView) findViewById(R.id.iv_board_list_no_data);
		listview_boardselectteamlist = (PullToRefreshListView) findViewById(R.id.listview_boardtypelist);
		// Only pull-down from the top is enabled, so the list refreshes but never loads further
		// pages.
		listview_boardselectteamlist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		archivesBoardListAdapter = new ArchivesBoardListAdapter(this);
		listview_boardselectteamlist.setAdapter(archivesBoardListAdapter);
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		listview_boardselectteamlist
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						getBoardArchiveList();
					}
				});

	}

	private void getBoardArchiveList() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		// Posts the common parameters with no extra fields. An error is passed on as a null
		// response so one handler covers both outcomes.
		new Request<ArchivesBoardResponse>()
				.loadDataPost(
						"/api/board/getArchivesList.json",
						ArchivesBoardResponse.class,
						null,
						params,
						new Request.OnNetWorkListener<ArchivesBoardResponse>() {
							@Override
							public void onSuccess(ArchivesBoardResponse object) {
								boardselectteamSuccess(object);
							}

							@Override
							public void onError() {
								boardselectteamSuccess(null);
							}
						});
	}

	private void boardselectteamSuccess(ArchivesBoardResponse object) {
		// Called first on every outcome so the pull-to-refresh header never stays spinning.
		listview_boardselectteamlist.onRefreshComplete();
		// A failed or invalid response leaves the previous rows in place; only a valid one clears
		// and refills the adapter.
		if (object != null && object.isVaild()) {
			archivesBoardListAdapter.clear();
			archivesBoardListAdapter.addData(object.getBoardList());
		}
		// Checked after either path, so a failed first load shows the placeholder, while a failed
		// refresh keeps the existing rows and the placeholder stays hidden.
		if (archivesBoardListAdapter.getCount() == 0)
			iv_board_list_no_data.setVisibility(View.VISIBLE);
		else
			iv_board_list_no_data.setVisibility(View.GONE);
	}
}
