package com.cytalin.instantmessage.ui.welcome;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;

import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.tools.view.TabView;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

/**
 * 主页：底部标签切换消息、联系人、应用、看板、指南针、我的，各页自带标题栏
 */
public class HomeActivity extends TabActivity implements View.OnClickListener {
	private static HomeActivity instance;
	// 账号在别处登录
	public boolean isConflict = false;
	// 账号被移除
	public boolean isCurrentAccountRemoved = false;

	// 各标签页，与底部标签一一对应
	private static final String[] SCREENS = { "com.cytalin.easemob.chatuidemo.activity.MainActivity",
			"com.cytalin.instantmessage.ui.addressbook.AddressBookActivity",
			"com.cytalin.instantmessage.ui.appnew.activity.NewAppActivity_5_3",
			"com.cytalin.instantmessage.ui.board.activity.BoardMainActivity",
			"com.cytalin.instantmessage.ui.compass.activity.CompassMainActivity",
			"com.cytalin.instantmessage.ui.my.MyActivity" };

	private TabHost tabHost;
	private TabView[] tabs;

	public static HomeActivity getIntence() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_home);
		tabHost = getTabHost();
		tabs = new TabView[] { (TabView) findViewById(R.id.tab_chat), (TabView) findViewById(R.id.tab_contacts),
				(TabView) findViewById(R.id.tab_app), (TabView) findViewById(R.id.tab_board),
				(TabView) findViewById(R.id.tab_compass), (TabView) findViewById(R.id.tab_my) };
		for (int i = 0; i < tabs.length; i++) {
			tabHost.addTab(tabHost.newTabSpec(SCREENS[i]).setIndicator("")
					.setContent(new Intent().setClassName(this, SCREENS[i])));
			tabs[i].setOnClickListener(this);
		}
		select(0);
		EventBus.getDefault().register(this);
		openChat(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		openChat(intent);
	}

	/**
	 * 从联系人、群组等页面带着 chat 标记进来时打开聊天
	 */
	private void openChat(Intent intent) {
		if (intent.getBooleanExtra("chat", false)) {
			select(0);
			startActivity(new Intent().setClassName(this, "com.cytalin.easemob.chatuidemo.activity.ChatActivity")
					.putExtras(intent));
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				select(i);
			}
		}
	}

	private void select(int index) {
		tabHost.setCurrentTab(index);
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateUnreadLabel();
	}

	/**
	 * 消息标签上显示未读消息数
	 */
	public void updateUnreadLabel() {
		tabs[0].setUnreadViewData(InstantMessageApplication.getInstance().getUnreadMsgCountTotal());
	}

	/**
	 * 从服务器同步群组，结果交给群组同步监听
	 */
	public static void asyncFetchGroupsFromServer() {
		HXSDKHelper.getInstance().asyncFetchGroupsFromServer();
	}

	public void onEventMainThread(EventBusObject event) {
		if ("finish_activity_logout".equals(event.getType())) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
