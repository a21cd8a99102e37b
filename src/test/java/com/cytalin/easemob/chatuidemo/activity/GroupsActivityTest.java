/*
 * Tests GroupsActivity both as the list of the member's groups and, when opened with a picker
 * bundle, as a way to add a group member to a board. Each test logs in first and creates the
 * groups through EMGroupManager. It seeds any server data into Backend, builds the activity with
 * Robolectric and reads rows from the ListView inside the pull-to-refresh view. A tap on a row is
 * then followed to the screen it opens, through `next`.
 */
package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.groupchat.group.activity.GroupmemberListActivity;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class GroupsActivityTest extends AppTestBase {

	@Test
	public void listsMyGroupsAndOpensTheChatOfTheOneTapped() throws Exception {
		// The login must come first, so that the groups below are created under the logged-in
		// Easemob account.
		loggedIn();
		EMGroupManager.getInstance().createPublicGroup("研发群", "", new String[] { "lihua" }, false, 2000);
		EMGroup market = EMGroupManager.getInstance().createPublicGroup("市场群", "", new String[] { "wangfang" }, false, 2000);
		GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) groups.findViewById(R.id.list)).getRefreshableView();
		int first = list.getHeaderViewsCount();
		// Data rows are the adapter count less header and footer rows; with one header and no
		// footer, an adapter count of 4 gives 3.
		assertEquals(3, list.getAdapter().getCount() - first - list.getFooterViewsCount());

		// The order of the groups is not fixed, so this picks whichever of the first two data
		// positions holds the second group. The check is `==`, so it only matches if the adapter
		// holds that same EMGroup instance.
		int index = list.getAdapter().getItem(first) == market ? first : first + 1;
		// The click position includes the header offset and is passed as the row id too.
		list.performItemClick(null, index, index);
		Intent chat = next(groups);
		assertEquals(HomeActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(2, chat.getIntExtra("chatType", 0));
		assertEquals(market.getGroupId(), chat.getStringExtra("groupId"));
	}

	@Test
	public void asABoardPickerItAddsAGroupMemberNotYetOnTheBoard() throws Exception {
		loggedIn();
		EMGroup group = EMGroupManager.getInstance().createPublicGroup("研发群", "", new String[] { "lihua", "wangfang" }, false, 2000);
		// The server links the Easemob group to members 1, 2 and 3, while the board below holds
		// only 1 and 2, so member 3 is the one to add.
		Backend.add("imGroups", Map.of("keyId", group.getGroupId(), "groupName", "研发群", "memberId", "1,2,3"));
		String board = (String) Backend.add("board", Map.of("title", "周报", "memberIds", "1,2")).get("keyId");
		Bundle picker = new Bundle();
		picker.putString("paramKey", "boardId");
		picker.putString("paramValue", board);
		GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class, new Intent().putExtra("bundle", picker)).setup().get();
		ListView list = ((PullToRefreshListView) groups.findViewById(R.id.list)).getRefreshableView();
		int first = list.getHeaderViewsCount();
		// Tapping the first group in picker mode opens the member list, whose intent is handed
		// straight to GroupmemberListActivity.
		list.performItemClick(null, first, first);
		GroupmemberListActivity members = Robolectric.buildActivity(GroupmemberListActivity.class, next(groups)).setup().get();
		ListView rows = members.findViewById(R.id.listview);
		// Rows come from a server answer, so the main looper is run until three are laid out.
		waitFor("the members", () -> rows.getChildCount() == 3);

		StringBuilder joined = new StringBuilder();
		// One sign per row: "+" where the on-board mark is visible, so "++-" means only the third
		// row's member is missing from the board.
		for (int i = 0; i < 3; i++) {
			joined.append(rows.getChildAt(i).findViewById(R.id.isjoinboard).getVisibility() == View.VISIBLE ? "+" : "-");
		}
		assertEquals("++-", joined.toString());
		rows.getChildAt(2).findViewById(R.id.addboard).performClick();
		// Adding member 3 must append it to the newest board record, turning "1,2" into "1,2,3".
		waitFor("the new board member", () -> "1,2,3".equals(Backend.records("board").get(Backend.records("board").size() - 1).get("memberIds")));
	}
}
