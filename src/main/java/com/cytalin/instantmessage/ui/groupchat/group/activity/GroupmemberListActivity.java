/*
 * Loads the members of one group from the server and lists them, then lets each row add a member
 * to a team or a board through GrouplistAdapter's callbacks. The group id and a "bundle" extra
 * come from the launching intent. The bundle's paramKey/paramValue pair is added as one more
 * parameter to every request and is also handed to the adapter. Requests are asynchronous, and the
 * list stays empty until a valid response arrives.
 */
package com.cytalin.instantmessage.ui.groupchat.group.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.addbooklist.adapter.GrouplistAdapter;
import com.cytalin.instantmessage.ui.groupchat.group.response.GrouplistResponse;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

/**
 * 群成员列表
 */
public class GroupmemberListActivity extends BaseActivity implements GrouplistAdapter.OnclickListener {
	private ListView listview;
	private GrouplistAdapter adapter;
	private Map<String, String> params;
	private Bundle bundle;
	private String groupid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.groupmemberlist_activity);
		setImmergeState();
		setActionBarTitle("群成员列表");
		setLeftIcon(R.drawable.back, onclickListener);
		listview = (ListView) findViewById(R.id.listview);
		// Both extras are expected: bundle is read without a null check in every request builder.
		bundle = getIntent().getBundleExtra("bundle");
		groupid = getIntent().getStringExtra("groupid");
		getGroupmember();
	}

	/**
	 * 获取群成员列表
	 */
	@SuppressWarnings("unchecked")
	private void getGroupmember() {
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put("groupId", groupid);
		// The parameter name itself comes from the caller, so the extra field sent varies with how
		// this screen was opened.
		params.put(bundle.getString("paramKey"), bundle.getString("paramValue"));
		new Request<GrouplistResponse>().loadDataPost("/api/group/groupMember.json", GrouplistResponse.class, null, params, new Request.OnNetWorkListener<GrouplistResponse>() {

			@Override
			public void onSuccess(GrouplistResponse object) {
				success(object);
			}

			@Override
			public void onError() {
				// Errors go through the same path with null, which leaves the list without an
				// adapter.
				success(null);
			}
		});

	}

	private void success(GrouplistResponse object) {
		// An invalid reply is treated the same as a failure: nothing is shown.
		if (object != null && object.isVaild()) {
			adapter = new GrouplistAdapter(this, object.getResultList(), bundle.getString("paramKey"), bundle.getString("paramValue"));
			listview.setAdapter(adapter);
			adapter.setonclicklistener(this);
		}

	}

	private View.OnClickListener onclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};


	@SuppressWarnings("unchecked")
	@Override
	public void addteam(int position, String memberid) {
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put(bundle.getString("paramKey"), bundle.getString("paramValue"));
		params.put("memberId", memberid);
		new Request<BaseResponse>().loadDataPost("/api/team/addTeamMember.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse object) {

			}

			@Override
			public void onError() {

			}
		});

	}

	@SuppressWarnings("unchecked")
	@Override
	public void addboard(int position, String memberid) {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put(bundle.getString("paramKey"), bundle.getString("paramValue"));
		params.put("memberId", memberid);
		new Request<BaseResponse>().loadDataPost("/api/board/addBoardUser.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse object) {

			}

			@Override
			public void onError() {

			}
		});

	}

}
