package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class NewFriendsMsgActivityTest extends AppTestBase {

	@Test
	public void acceptingAnInvitationAddsTheFriendOnTheServer() throws Exception {
		EMChatManager.getInstance().login("lihua", "hx123456", DONE);
		EMContactManager.getInstance().addContact("zhangming", "加个好友呗");
		loggedIn();
		NewFriendsMsgActivity requests = Robolectric.buildActivity(NewFriendsMsgActivity.class).setup().get();
		ListView list = requests.findViewById(R.id.list);
		waitFor("the inviter's name", () -> list.getChildCount() == 1
				&& "李华".equals(((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString()));

		list.getChildAt(0).findViewById(R.id.user_state).performClick();
		waitFor("the friend on the server", () -> !Backend.records("friends").isEmpty());
		assertEquals("2", Backend.records("friends").get(0).get("friendId"));
		assertEquals("1", Backend.records("friends").get(0).get("memberId"));
	}
}
