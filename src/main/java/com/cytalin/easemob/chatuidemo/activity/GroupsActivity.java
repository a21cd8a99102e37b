/*
 * Shows the groups cached by EMGroupManager in a pull-to-refresh list. Pulling asks HomeActivity
 * to fetch groups from the server, and SyncListener, registered with HXSDKHelper, stops the
 * spinner and either reloads the list after one second or shows a failure toast. An EventBus
 * "update_group_list" event and every onResume also reload from the cache. Tapping a group opens
 * its member list when the activity was started with a "bundle" extra, otherwise it returns to
 * HomeActivity to chat. Both listeners are registered in onCreate and removed in onDestroy.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.easemob.chatuidemo.adapter.GroupAdapter;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.groupchat.GroupChatActivity2;
import com.cytalin.instantmessage.ui.groupchat.group.activity.GroupmemberListActivity;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 群聊
 * 
 * 
 */
public class GroupsActivity extends BaseActivity {
	private GroupAdapter groupAdapter;
	private PullToRefreshListView groupListView;
	private SyncListener syncListener;
	private Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_groups);
		setImmergeState();
		setActionBarTitle(R.string.group_chat);
		setLeftIcon(R.drawable.back, clickListener);
		setRightIconVisibily(true,
				R.drawable.em_add, clickListener);

		// Non-null only in member-list mode; decides where a tapped group leads.
		bundle = getIntent().getBundleExtra("bundle");

		groupListView = (PullToRefreshListView) findViewById(R.id.list);
		groupListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		groupAdapter = new GroupAdapter(this);
		groupListView.setAdapter(groupAdapter);

		// 下拉刷新
		groupListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						HomeActivity
								.asyncFetchGroupsFromServer();
					}
				});
		groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				EMGroup group = (EMGroup) parent.getAdapter().getItem(position);
				if (group != null) {
					Intent intent = new Intent();
					if (bundle != null) {
						intent.putExtra("bundle", bundle);
						intent.putExtra("groupid", group.getGroupId());
						intent.setClass(GroupsActivity.this,
								GroupmemberListActivity.class);
					} else {
						// Chat mode passes chatType 2 and the group id to HomeActivity and closes
						// this screen.
						intent.putExtra("chat", true);
						intent.putExtra("chatType", 2);
						intent.putExtra("groupId", group.getGroupId());
						intent.setClass(GroupsActivity.this, HomeActivity.class);
						finish();
					}
					startActivity(intent);
				}
			}
		});
		syncListener = new SyncListener();
		HXSDKHelper.getInstance().addSyncGroupListener(syncListener);
		EventBus.getDefault().register(this);
	}

	/**
	 * EventBus calls this on the main thread, so the adapter can be changed directly.
	 */
	public void onEventMainThread(EventBusObject eventBusObject) {
		if ("update_group_list".equals(eventBusObject.getType())) {
			refresh();
		}
	};

	@Override
	public void onResume() {
		super.onResume();

		List<EMGroup> grouplist = EMGroupManager.getInstance().getAllGroups();
		groupAdapter.clear();
		groupAdapter.addData(grouplist);
	}

	@Override
	protected void onDestroy() {
		if (syncListener != null) {
			HXSDKHelper.getInstance().removeSyncGroupListener(syncListener);
			syncListener = null;
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void refresh() {
		List<EMGroup> grouplist = EMGroupManager.getInstance().getAllGroups();
		groupAdapter.clear();
		groupAdapter.addData(grouplist);
	}

	/**
	 * Created on the main thread, so the delayed refresh posted below runs there.
	 */
	Handler handler = new Handler();

	class SyncListener implements HXSDKHelper.HXSyncListener {

		@Override
		public void onSyncSucess(final boolean success) {
			// The sync callback is switched onto the UI thread before it touches the list view.
			// isFinishing keeps the toast from showing once the screen is closing.
			runOnUiThread(new Runnable() {
				public void run() {
					groupListView.onRefreshComplete();
					if (success) {
						handler.postDelayed(new Runnable() {
							public void run() {
								refresh();
							}
						}, 1000);
					} else {
						if (!isFinishing()) {
							String s1 = getResources().getString(
									R.string.Failed_to_get_group_chat_information);
							Toast.makeText(GroupsActivity.this, s1,
									Toast.LENGTH_LONG).show();
						}
					}
				}
			});
		}
	}

	/**
	 * One listener serves both title-bar icons, told apart by view id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_icon:
				finish();
				break;
			case R.id.right_icon:
				startActivity(new Intent(GroupsActivity.this,
						GroupChatActivity2.class));
				break;
			default:
				break;
			}
		}
	};
}
