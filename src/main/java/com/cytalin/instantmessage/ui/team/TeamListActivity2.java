/*
 * Shows boards in a pull-to-refresh list, loaded on create and again on every pull, with an
 * empty-state image when no rows remain. A load appends two lists from the reply, getMyList then
 * getPardList, after clearing the adapter. An optional "bundle" extra switches the screen to
 * add-member mode: its paramKey/paramValue pair is added to the request, and a tapped board opens
 * AddMemFromBoardMemsListActivity with the bundle instead of TeamMemberListActivity2. The
 * adapter's onclick callback opens GroupSendActivity with the id it reports.
 */
package com.cytalin.instantmessage.ui.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.entity.BoardEntity;
import com.cytalin.instantmessage.ui.board.response.BoardResponse;
import com.cytalin.instantmessage.ui.groupsend.activity.GroupSendActivity;
import com.cytalin.instantmessage.ui.team.adapter.TeamAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

public class TeamListActivity2 extends BaseActivity implements TeamAdapter.onclicklistener {

	private PullToRefreshListView listview; //显示数据
	private TeamAdapter adapter;
	private ImageView image_view;
	/**
	 * Null means plain browsing; when present it changes both the load request and where a tapped
	 * board leads.
	 */
	private Bundle bundle;
	private EditText query;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_list);
		query = (EditText) findViewById(R.id.query);
		listview = (PullToRefreshListView) findViewById(R.id.listview);
		setActionBarTitle(R.string.board);
		adapter = new TeamAdapter(this);
		adapter.setonclick(this);
		// The adapter is attached empty before the first load, so boardlistSuccess can fill it
		// later.
		listview.setAdapter(adapter);
		image_view = (ImageView) findViewById(R.id.image_view);
		bundle = getIntent().getBundleExtra("bundle");
		setLeftIcon(R.drawable.back, onclickListener);
		// 设置监听事件
		listview.setOnItemClickListener(listener);
		// 下拉刷新事件监听
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getboardlist();
			}
		});
		query.addTextChangedListener(new TextWatcher() {
			
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			public void afterTextChanged(Editable editable) {
				if (editable.length() > 0) {
				}
			}
		});
		// 加载看板列表
		getboardlist();
	}

	/**
	 * 返回按钮的点击事件
	 */
	private View.OnClickListener onclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	/**
	 * 看板列表项点击事件
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The item is read from the adapter of the list that was clicked, so the position is
			// counted the way that list counts its rows.
			BoardEntity team = (BoardEntity) parent.getAdapter().getItem(position);
			Intent it = new Intent();
			// Both target activities read the board id under the key "boardid".
			it.putExtra("boardid", team.getKeyId());
			if (bundle != null) {
				it.putExtra("bundle", bundle);
				it.setClass(TeamListActivity2.this, AddMemFromBoardMemsListActivity.class);
			} else
				it.setClass(TeamListActivity2.this, TeamMemberListActivity2.class);
			startActivity(it);
		}
	};

	/**
	 * 获取看板列表
	 */
	private void getboardlist() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		if (bundle != null)
			params.put(bundle.getString("paramKey"), bundle.getString("paramValue"));

		new Request<BoardResponse>().loadDataPost("/api/board/getContactsBoardList.json", BoardResponse.class, null, params,
				new Request.OnNetWorkListener<BoardResponse>() {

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
		// Called before any other step so the refresh indicator stops even when the load failed.
		listview.onRefreshComplete();
		// Null means a network error and shows a fixed message; an invalid reply shows the
		// server's message; in both cases the previous rows stay.
		if (object == null) 
			ToastUtil.getInstance(this).show("获取看板列表失败");
		 else if (object.isVaild()) {
			// Clearing first makes a refresh replace the rows instead of duplicating them; for
			// example, 2 own boards and 3 from the second list give 5 rows.
			adapter.clear();
			adapter.addData(object.getMyList());
			adapter.addData(object.getPardList());
		} else 
			ToastUtil.getInstance(this).show(object.getMsg());
		// Checked after every attempt, including failures, so a failed first load with no rows
		// still shows the empty image.
		if (adapter.getCount() == 0) 
			image_view.setVisibility(View.VISIBLE);
		else 
			image_view.setVisibility(View.GONE);
	}
	
	@Override
	public void onclick(String id) {
		startActivity(new Intent(this, GroupSendActivity.class)
		.putExtra("id", id));
	}
}
