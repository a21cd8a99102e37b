/*
 * Lists the members of a chosen board that can be added, and adds one when the adapter reports a
 * click. onCreate reads the board id and an optional bundle holding one extra parameter key and
 * value, then requests the candidate list. The load request and the add request both send that key
 * and value with their own fields. After a valid list reply a new adapter is built with this
 * activity as its callback, and a click posts the add request; a successful add posts two EventBus
 * events, and failures show nothing.
 */
package com.cytalin.instantmessage.ui.team;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.team.adapter.TeamMemberListAdapter1;
import com.cytalin.instantmessage.ui.team.response.TeamAddBoradUserResponse;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class AddMemFromBoardMemsListActivity extends BaseActivity implements TeamMemberListAdapter1.TeamAddMemberlist {

	private ListView listview;
	private TeamMemberListAdapter1 adapter;
	private String boardid;

	private Bundle bundle;
	/**
	 * paramKey and paramValue are filled from the "bundle" extra that TeamListActivity2 forwards,
	 * and stay null when no bundle was passed.
	 */
	private String paramKey;
	private String paramValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_member_list);
		setActionBarTitle(R.string.teammembers);
		setLeftIcon(R.drawable.back, onclickListener);
		listview = (ListView) findViewById(R.id.member_listview);
		boardid = getIntent().getStringExtra("boardid");
		bundle = getIntent().getBundleExtra("bundle");

		if (bundle != null) {
			paramKey = bundle.getString("paramKey");
			paramValue = bundle.getString("paramValue");
		}

		// Runs after boardid and the bundle values are read, because the request sends them.
		getBoardAddMemberList();

	}

	private View.OnClickListener onclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_icon:
				AddMemFromBoardMemsListActivity.this.finish();
				break;

			default:
				break;
			}

		}
	};

	/**
	 * 获取所选看板中可添加的成员列表
	 */
	private void getBoardAddMemberList() {
		// Starts from the application's base parameters, then adds the extra pair and the board
		// chosen on the previous screen.
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put(paramKey, paramValue);
		params.put("chooseBoardId", boardid);

		new Request<TeamAddBoradUserResponse>().loadDataPost("/api/board/findBoardUser.json",
				TeamAddBoradUserResponse.class, null, params, new Request.OnNetWorkListener<TeamAddBoradUserResponse>() {

					@Override
					public void onSuccess(TeamAddBoradUserResponse object) {
						getAddMembersSuccess(object);
					}

					@Override
					public void onError() {
						// An error goes through the same handler as null, so an error and an
						// invalid reply both leave the list as it was.
						getAddMembersSuccess(null);
					}
				});
	}

	private void getAddMembersSuccess(TeamAddBoradUserResponse object) {
		if (object != null && object.isVaild()) {
			// A new adapter replaces the old one on each valid reply, so the click callback has to
			// be registered on the new instance again.
			adapter = new TeamMemberListAdapter1(context, object.getResultList());
			adapter.setOnlistener(this);
			listview.setAdapter(adapter);
		}
	}

	@Override
	public void setonclicklistener(String memberId) {
		addBoardMember(memberId);
	}
	/**
	 * 将当前成员添加到看板
	 * @param memberId 
	 */
	private void addBoardMember(String memberId) {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put(paramKey, paramValue);
		// The add request sends only the extra pair and the member id, not chooseBoardId.
		params.put("memberId", memberId);

		new Request<BaseResponse>().loadDataPost("/api/board/addBoardUser.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						if(object != null && object.isVaild()){
							// Subscribers tell the events apart by these exact strings, so
							// renaming one stops the matching screen from refreshing.
							EventBus.getDefault().post(new EventBusObject("update_board_detail_slip_board_mems_list"));
							EventBus.getDefault().post(new EventBusObject("update_board_mems_list"));
						}
					}

					@Override
					public void onError() {
					}

				});

	}
	
}
