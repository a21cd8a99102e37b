package com.cytalin.instantmessage.ui.groupchat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.cytalin.easemob.chatuidemo.activity.ChatActivity;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class GroupChatActivity2Test extends AppTestBase {

	private static void tick(ListView list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
				row.findViewById(R.id.checkbox).performClick();
			}
		}
	}

	@Test
	public void createsTheGroupWithTheTickedContactsAndOpensItsChat() {
		loggedIn();
		GroupChatActivity2 create = Robolectric.buildActivity(GroupChatActivity2.class).setup().get();
		ListView contacts = create.findViewById(R.id.list);
		waitFor("the contacts", () -> contacts.getChildCount() == 4);
		create.findViewById(R.id.right_text).performClick();
		idle();
		assertEquals(0, EMGroupManager.getInstance().getAllGroups().size());

		tick(contacts, "李华");
		tick(contacts, "王芳");
		create.findViewById(R.id.right_text).performClick();
		Intent chat = next(create);
		EMGroup group = EMGroupManager.getInstance().getAllGroups().get(0);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(group.getGroupId(), chat.getStringExtra("groupId"));
		assertEquals(3, group.getAffiliationsCount());
		waitFor("the group on the server", () -> !Backend.records("imGroups").isEmpty());
		Map<String, Object> stored = Backend.records("imGroups").get(0);
		assertEquals(group.getGroupId(), stored.get("keyId"));
		assertEquals(group.getGroupName(), stored.get("groupName"));
	}
}
