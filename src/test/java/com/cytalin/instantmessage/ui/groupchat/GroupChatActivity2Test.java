/*
 * Checks the contact picker that starts chats. With nothing ticked no group is made, and one
 * ticked contact opens a single chat. Two or more ticked contacts make a chat group that includes
 * the logged-in maker; the group is stored on the server and listed by GroupsActivity. The other
 * tests check the group name built from members' names and opening an existing group from the
 * groups tab.
 */
package com.cytalin.instantmessage.ui.groupchat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.cytalin.easemob.chatuidemo.activity.ChatActivity;
import com.cytalin.easemob.chatuidemo.activity.GroupsActivity;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.groupchat.fragment.Fragment2;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class GroupChatActivity2Test extends AppTestBase {

	private static void tick(ListView list, String name) {
		// Walks only the rows the ListView currently has as children and ticks every one whose
		// name matches, so a contact that is not laid out is not found.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
				row.findViewById(R.id.checkbox).performClick();
			}
		}
	}

	@Test
	public void chatsWithOneTickedContactAndMakesAGroupOfTwoAndItsMaker() {
		loggedIn();
		GroupChatActivity2 create = Robolectric.buildActivity(GroupChatActivity2.class).setup().get();
		ListView contacts = create.findViewById(R.id.list);
		waitFor("the contacts", () -> contacts.getChildCount() == 4);
		create.findViewById(R.id.right_text).performClick();
		idle();
		// Tapping done with no contact ticked makes no group.
		assertEquals(0, EMGroupManager.getInstance().getAllGroups().size());

		tick(contacts, "李华");
		create.findViewById(R.id.right_text).performClick();
		// With one contact ticked, the screen starts HomeActivity for a single chat and passes
		// that contact's id under userId.
		Intent single = next(create);
		assertEquals(HomeActivity.class.getName(), single.getComponent().getClassName());
		assertEquals("lihua", single.getStringExtra("userId"));
		// 李华 stays ticked, so two contacts are now ticked.
		tick(contacts, "王芳");
		// The group list is opened before the group exists, so the wait below needs it to refresh
		// on its own.
		GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
		ListView list = ((PullToRefreshListView) groups.findViewById(R.id.list)).getRefreshableView();
		create.findViewById(R.id.right_text).performClick();
		Intent chat = next(create);
		// Counts the adapter's items without its header and footer views.
		waitFor("the group in the open group list", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
		EMGroup group = EMGroupManager.getInstance().getAllGroups().get(0);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(group.getGroupId(), chat.getStringExtra("groupId"));
		// Three affiliations: the two ticked contacts and the maker.
		assertEquals(3, group.getAffiliationsCount());
		waitFor("the group on the server", () -> !Backend.records("imGroups").isEmpty());
		Map<String, Object> stored = Backend.records("imGroups").get(0);
		assertEquals(group.getGroupId(), stored.get("keyId"));
		assertEquals(group.getGroupName(), stored.get("groupName"));
		// memberId is one comma-separated string, split into a set so that the order of the ids
		// does not matter.
		assertEquals(Set.of("1", "2", "3"), Set.of(String.valueOf(stored.get("memberId")).split(",")));
	}

	@Test
	public void theMakersNameJoinsTheGroupNameBesideAMemberWhoseIdHoldsHis() {
		// memberId 12 holds the maker's id 1 as text, which is the case this test covers.
		Backend.add("members", Map.of("memberId", "12", "friendId", "12", "realName", "陈晨", "huanxinId", "chenchen", "corId", "101"));
		loggedIn();
		GroupChatActivity2 create = Robolectric.buildActivity(GroupChatActivity2.class).setup().get();
		ListView contacts = create.findViewById(R.id.list);
		waitFor("the contacts", () -> contacts.getChildCount() == 5);
		tick(contacts, "李华");
		tick(contacts, "陈晨");
		create.findViewById(R.id.right_text).performClick();
		next(create);
		// The parts of the group name, joined by 、, must be both ticked names and the maker's, in
		// any order.
		assertEquals(Set.of("李华", "陈晨", "张明"), Set.of(EMGroupManager.getInstance().getAllGroups().get(0).getGroupName().split("、")));
	}

	@Test
	public void theGroupsTabOpensTheChatOfAGroupAlreadyMade() throws Exception {
		loggedIn();
		// These groups are made directly through EMGroupManager rather than through the picker.
		EMGroupManager.getInstance().createPublicGroup("研发群", "", new String[] { "lihua" }, false, 2000);
		EMGroup market = EMGroupManager.getInstance().createPublicGroup("市场群", "", new String[] { "wangfang" }, false, 2000);
		GroupChatActivity2 create = Robolectric.buildActivity(GroupChatActivity2.class).setup().get();
		create.findViewById(R.id.text2).performClick();
		idle();
		ListView groups = null;
		for (Fragment page : create.getSupportFragmentManager().getFragments()) {
			if (page instanceof Fragment2) {
				groups = page.getView().findViewById(R.id.list);
			}
		}
		// The order of the two groups in the list is not fixed, so the row is chosen by comparing
		// the adapter item to the market group by reference.
		int index = groups.getAdapter().getItem(0) == market ? 0 : 1;
		groups.performItemClick(null, index, index);
		Intent chat = next(create);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(market.getGroupId(), chat.getStringExtra("groupId"));
		// getIntExtra returns 0 if the extra is missing, so a chat opened without chatType would
		// fail here.
		assertEquals(2, chat.getIntExtra("chatType", 0));
	}
}
