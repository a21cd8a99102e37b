/*
 * Shows the member list of one board. onCreate reads the "boardid" extra and an optional "bundle"
 * holding paramKey, paramValue and cardHeaderId, which go to the adapter in initView. It then
 * posts the board-user request. Only a valid reply replaces the adapter's rows, so a failed or
 * rejected request leaves the list as it was.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.BoardMemberListAdapter;
import com.cytalin.instantmessage.ui.board.response.BoardMemberListResponse;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

/**
 * 版块成员列表
 */
public class BoardMemberListActivity extends BaseActivity {
	
	private ListView listview;
	private BoardMemberListAdapter adapter;
	private Bundle bundle;
	private String paramKey;
	private String paramValue;
	private String cardHeaderId;
	private String boardid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_member_list);
		setImmergeState();
		boardid = getIntent().getStringExtra("boardid");
		bundle = getIntent().getBundleExtra("bundle");
		// Without the bundle, the three adapter values stay null and are passed to the adapter as
		// such.
		if (bundle != null) {
			paramKey = bundle.getString("paramKey");
			paramValue = bundle.getString("paramValue");
			cardHeaderId = bundle.getString("cardHeaderId");
		}
		initView();
		getBoardAddMemberList();
	}

	private void initView() {
		setActionBarTitle(R.string.teammembers);
		setLeftIcon(R.drawable.back, onclickListener);

		listview = (ListView) findViewById(R.id.member_listview);

		// The adapter needs paramKey and paramValue from the bundle, so initView runs after the
		// extras are read.
		adapter = new BoardMemberListAdapter(context, paramKey, paramValue);
		adapter.setCardHeaderId(cardHeaderId);
		listview.setAdapter(adapter);
	}

	/**
	 * 获取版块成员列表
	 */
	private void getBoardAddMemberList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("boardId",boardid);
		new Request<BoardMemberListResponse>().loadDataPost("/api/board/getBoardUserList.json", BoardMemberListResponse.class, null, params, new Request.OnNetWorkListener<BoardMemberListResponse>() {
			
			@Override
			public void onSuccess(BoardMemberListResponse object) {
				getAddMembersSuccess(object);
			}
			
			@Override
			public void onError() {
				// A network error passes null, which leaves the list untouched.
				getAddMembersSuccess(null);
			}
		});
	}

	private void getAddMembersSuccess(BoardMemberListResponse object) {
		if(object != null){
			if(object.isVaild()){
				// Clearing first makes the reply replace the rows rather than append to them.
				adapter.clear();
				adapter.addData(object.getResultList());
			}
		}
	}

	private View.OnClickListener onclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Back icon: the listener is shared but reacts only to this id.
			case R.id.left_icon: // 返回
				finish();
				break;
			default:
				break;
			}
		}
	};
}
