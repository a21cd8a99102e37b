/*
 * Checks HomeActivity's tab host and launch extras for a logged-in user. currentTab() reads the
 * activity class named in the current tab's content intent through Robolectric shadows. Tab clicks
 * must switch that class. Chat extras in the launch intent must start the chat screen with the
 * same chat type and group id. A message sent to the user beforehand must show as an unread count
 * of one on the chat tab.
 */
package com.cytalin.instantmessage.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TabHost;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

public class HomeActivityTest extends AppTestBase {

	private static String currentTab(HomeActivity home) {
		TabHost.TabSpec spec = shadowOf(home.getTabHost()).getCurrentTabSpec();
		// TabSpec has no public getter for its content, so the shadow spec is extracted to read
		// the intent it holds.
		return Shadow.<ShadowTabHost.ShadowTabSpec>extract(spec).getContentAsIntent().getComponent().getClassName();
	}

	@Test
	public void tabsSwitchBetweenTheTopScreens() {
		loggedIn();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals("com.cytalin.easemob.chatuidemo.activity.MainActivity", currentTab(home));

		home.findViewById(R.id.tab_contacts).performClick();
		assertEquals("com.cytalin.instantmessage.ui.addressbook.AddressBookActivity", currentTab(home));
		home.findViewById(R.id.tab_my).performClick();
		assertEquals("com.cytalin.instantmessage.ui.my.MyActivity", currentTab(home));
	}

	@Test
	public void chatExtrasOpenTheChat() {
		loggedIn();
		Intent chat = new Intent().putExtra("chat", true).putExtra("chatType", 2).putExtra("groupId", "g1");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, chat).setup().get();

		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals("com.cytalin.easemob.chatuidemo.activity.ChatActivity", opened.getComponent().getClassName());
		// The default 1 differs from the expected 2, so a missing chatType extra fails the check.
		assertEquals(2, opened.getIntExtra("chatType", 1));
		assertEquals("g1", opened.getStringExtra("groupId"));
	}

	@Test
	public void unreadMessagesShowOnTheChatTab() {
		// A different account logs in and sends one text message before loggedIn() runs, so the
		// unread message exists before HomeActivity is built; DONE is the callback for both calls.
		EMChatManager.getInstance().login("lihua", "hx123456", DONE);
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setTo("zhangming");
		message.addBody(new TextMessageBody("你好"));
		EMChatManager.getInstance().sendMessage(message, DONE);
		loggedIn();

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

		TextView unread = home.findViewById(R.id.tab_chat).findViewById(R.id.tv_unread);
		assertEquals("1", unread.getText().toString());
	}
}
