/*
 * Loads the whole list of frequently used boards in one request, with no paging, and reloads it on
 * each pull-down. Every response, including a failure, first empties the adapter. The adapter is
 * then refilled from a valid response and the no-data image toggled by the row count. Tapping a
 * row opens BoardDetailActivity for that board.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.UseBoardListAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardEntity;
import com.cytalin.instantmessage.ui.board.response.BoardResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

public class UseBoardListActivity extends BaseActivity {

	private PullToRefreshListView list_board_use;// 常用看板列表
	private ImageView used_board_list_no_data;
	private UseBoardListAdapter useBoardListAdapter;// 常用看板列表adapter

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useboardlist_layout);
		setImmergeState();
		initView();
	}

	private void initView() {
		setActionBarTitle(R.string.use_board_list);
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UseBoardListActivity.this.finish();
			}
		});

		used_board_list_no_data = (ImageView) this
				.findViewById(R.id.used_board_list_no_data);
		// 常用看板列表布局
		list_board_use = (PullToRefreshListView) this
				.findViewById(R.id.list_board_use);
		// Pull-down only, since each request returns the full list.
		list_board_use.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		useBoardListAdapter = new UseBoardListAdapter(this);
		list_board_use.setAdapter(useBoardListAdapter);
		list_board_use
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int pos, long id) {

						Intent it = new Intent(UseBoardListActivity.this,
								BoardDetailActivity.class);
						BoardEntity board = (BoardEntity) parent.getAdapter()
								.getItem(pos);
						// This list passes getKeyId() as the boardId extra.
						it.putExtra("boardId", board.getKeyId());
						it.putExtra("boardName", board.getTitle());
						startActivity(it);

					}
				});
		list_board_use
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						getboardlist();
					}
				});
		getboardlist();
	}

	/**
	 * 获取常用看板列表
	 */
	private void getboardlist() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		Request<BoardResponse> request = new Request<>();
		request.loadDataPost("/api/board/boardUseList.json", BoardResponse.class, null,
				params, new Request.OnNetWorkListener<BoardResponse>() {

					@Override
					public void onSuccess(BoardResponse object) {
						boardlistSuccess(object);
					}

					@Override
					public void onError() {
						boardlistSuccess(null);
					}
				});
	}

	private void boardlistSuccess(BoardResponse object) {
		list_board_use.onRefreshComplete();
		// Clearing before the result check means a failed or invalid refresh leaves the list empty
		// instead of keeping the previous rows.
		useBoardListAdapter.clear();
		if (object == null) {
			// On failure the no-data image is shown directly along with the toast; a non-null but
			// invalid response reaches the count check with an empty adapter and shows the image
			// too.
			used_board_list_no_data.setVisibility(View.VISIBLE);
			ToastUtil.getInstance(this).show("获取数据失败");
		} else {
			if (object.isVaild()) {

				useBoardListAdapter.addData(object.getUseList());
			}
			if (useBoardListAdapter.getCount() == 0) {
				used_board_list_no_data.setVisibility(View.VISIBLE);
			} else {
				used_board_list_no_data.setVisibility(View.GONE);
			}
		}

	}
}
