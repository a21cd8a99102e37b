/*
 * Shows the members of one board, whose id comes from the "boardid" extra, and opens a member's
 * profile on tap. The adapter is attached empty in onCreate, then getBoardMemberList posts the
 * board id and fills the adapter after a valid reply; after an error or an invalid reply the list
 * keeps what it held. A tapped row passes that member's id as "keyid" and an empty "huanxinid" to
 * UserProfileActivity.
 */
package com.cytalin.instantmessage.ui.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.easemob.chatuidemo.activity.UserProfileActivity;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessage.ui.board.response.BoardMemberListResponse;
import com.cytalin.instantmessage.ui.team.adapter.TeamMemberListAdapter;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

public class TeamMemberListActivity2 extends BaseActivity {

	private ListView listview;
	private TeamMemberListAdapter adapter;
	private String boardid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_member_list);
		setActionBarTitle(R.string.teammembers);
		setLeftIcon(R.drawable.back, onclickListener);
		listview = (ListView) findViewById(R.id.member_listview);
		adapter = new TeamMemberListAdapter(this);
		listview.setAdapter(adapter);
		// boardid is read before getBoardMemberList runs at the end of onCreate, because the
		// request sends it.
		boardid = getIntent().getStringExtra("boardid");
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BoardMemberEntity boardMemberEntity = adapter.getItem(position);
				startActivity(new Intent(TeamMemberListActivity2.this, UserProfileActivity.class).putExtra("keyid",
						boardMemberEntity.getMemberId()).putExtra("huanxinid",""));
			}
		});
		getBoardMemberList();
	}

	private View.OnClickListener onclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_icon:
				TeamMemberListActivity2.this.finish();
				break;

			default:
				break;
			}

		}
	};
	/**
	 * 获取看板成员列表
	 */
	private void getBoardMemberList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();

		// Only the board id is added to the base parameters; no extra key/value pair is sent from
		// this screen.
		params.put("boardId", boardid);

		new Request<BoardMemberListResponse>().loadDataPost("/api/board/getBoardUserList.json",
				BoardMemberListResponse.class, null, params, new Request.OnNetWorkListener<BoardMemberListResponse>() {

					@Override
					public void onSuccess(BoardMemberListResponse object) {
						getMembersSuccess(object);
					}

					@Override
					public void onError() {
						// An error goes through the same handler as null, so failures change
						// nothing on screen.
						getMembersSuccess(null);
					}
				});
	}

	private void getMembersSuccess(BoardMemberListResponse obj) {
		if (obj != null && obj.isVaild()) {
			// Clearing before adding makes each successful load replace the rows instead of
			// appending to them.
			adapter.clear();
			adapter.addData(obj.getResultList());
		}
	}
}
