/*
 * Sends two texts and one blank message from the logged-in user to one contact, then logs the chat
 * client in as that contact to check that both texts arrived unread and in order. The blank
 * message must be refused with a toast and never reach the list.
 */
package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ChatActivityTest extends AppTestBase {

	@Test
	public void sendsTextToTheContactAndRefusesABlankMessage() {
		loggedIn();
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("userId", "lihua")).setup().get();
		// Waits for the title to show the contact's name before typing.
		waitFor("the contact's name", () -> "李华".equals(((TextView) chat.findViewById(R.id.title)).getText().toString()));
		EditText input = chat.findViewById(R.id.edit_input);
		input.setText("你好");
		chat.findViewById(R.id.btn_send).performClick();
		input.setText("在吗");
		chat.findViewById(R.id.btn_send).performClick();
		input.setText("   ");
		chat.findViewById(R.id.btn_send).performClick();
		// Lets pending work finish before the toast and the list are checked.
		idle();

		assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
		// Only two rows: the whitespace-only text added none.
		assertEquals(2, ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount());
		// Switching the chat login to the recipient lets the test read the conversation, keyed by
		// the sender, from the other side.
		EMChatManager.getInstance().login("lihua", "hx123456", DONE);
		EMConversation received = EMChatManager.getInstance().getConversation("zhangming");
		assertEquals(2, received.getUnreadMsgCount());
		assertEquals("你好", ((TextMessageBody) received.getAllMessages().get(0).getBody()).getMessage());
		assertEquals("在吗", ((TextMessageBody) received.getLastMessage().getBody()).getMessage());
	}
}
