package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GroupsActivityTest extends AppTestBase {

	@Test
	public void listsMyGroupsAndOpensTheChatOfTheOneTapped() throws Exception {
		loggedIn();
		EMGroupManager.getInstance().createPublicGroup("研发群", "", new String[] { "lihua" }, false, 2000);
		EMGroup market = EMGroupManager.getInstance().createPublicGroup("市场群", "", new String[] { "wangfang" }, false, 2000);
		GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) groups.findViewById(R.id.list)).getRefreshableView();
		int first = list.getHeaderViewsCount();
		assertEquals(3, list.getAdapter().getCount() - first - list.getFooterViewsCount());

		int index = list.getAdapter().getItem(first) == market ? first : first + 1;
		list.performItemClick(null, index, index);
		Intent chat = next(groups);
		assertEquals(HomeActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(2, chat.getIntExtra("chatType", 0));
		assertEquals(market.getGroupId(), chat.getStringExtra("groupId"));
	}
}
