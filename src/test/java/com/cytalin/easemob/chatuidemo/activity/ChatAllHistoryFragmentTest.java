/*
 * Tests the chat tab's conversation list end to end: a group made from the organ tree and its
 * first message as seen by sender and member, pinning, opening and deleting two one-to-one chats,
 * the three entries of the add menu, and the mass-message notice. Incoming chats are seeded by
 * logging the chat client in as each colleague and sending to zhangming before the app user logs
 * in.
 */
package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.groupchat.GroupChatActivity2;
import com.cytalin.instantmessage.ui.groupsend.activity.GroupSendListActivity;
import com.cytalin.instantmessage.ui.login.LoginActivity;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessage.zbar.client.CaptureActivity;
import com.cytalin.instantmessagetest.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ChatAllHistoryFragmentTest extends AppTestBase {

	/**
	 * Logs in through the real login screen with a mobile number and the shared test password; the
	 * intent next returns is dropped.
	 */
	private static void login(String mobile) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_name_login)).setText(mobile);
		((EditText) login.findViewById(R.id.et_pwd_login)).setText("123456");
		login.findViewById(R.id.btn_lg_login).performClick();
		next(login);
	}

	/** Ticks 李华 and 王芳 in the organ tree the create-group screen opens; the screen's contacts show them ticked. */
	private static void pickInTheOrganTree(GroupChatActivity2 create) {
		ListView contacts = create.findViewById(R.id.list);
		// The create screen's four contact rows must exist before leaving, so the ticks made in
		// the tree can be counted on them afterwards.
		waitFor("the contacts", () -> contacts.getChildCount() == 4);
		create.findViewById(R.id.relat).performClick();
		Contacts_Activity organ = Robolectric.buildActivity(Contacts_Activity.class, next(create)).setup().get();
		ListView tree = organ.findViewById(R.id.listView);
		// The tree has seven rows; rows 3 and 5 are the two colleagues ticked below.
		waitFor("the organ tree", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 7);
		tree.getAdapter().getView(3, null, tree).findViewById(R.id.checkbox).performClick();
		tree.getAdapter().getView(5, null, tree).findViewById(R.id.checkbox).performClick();
		// Confirms the tree selection; idle lets the result reach the create screen.
		organ.findViewById(R.id.right_text).performClick();
		idle();
		int ticked = 0;
		for (int i = 0; i < contacts.getChildCount(); i++) {
			// A tick shows as the checkbox being selected.
			ticked += contacts.getChildAt(i).findViewById(R.id.checkbox).isSelected() ? 1 : 0;
		}
		assertEquals(2, ticked);
	}

	/** The chat tab of home. */
	private static MainActivity chatTab() {
		// Home is built and set up before the chat tab; its instance is not kept.
		Robolectric.buildActivity(HomeActivity.class).setup();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The first row of the chat tab of home. */
	private static View firstRow() {
		ListView list = chatTab().getlistview();
		// Exactly one row is the single conversation expected; getView builds a fresh row for
		// position 0.
		waitFor("the chat list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		return list.getAdapter().getView(0, null, list);
	}

	@Test
	public void aGroupMessageIsReadForItsSenderAndUnreadForTheOtherMembers() {
		login("13800000000");
		GroupChatActivity2 create = Robolectric.buildActivity(GroupChatActivity2.class).setup().get();
		pickInTheOrganTree(create);
		// Confirming the pick creates the group and opens its chat.
		create.findViewById(R.id.right_text).performClick();
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next(create)).setup().get();
		((EditText) chat.findViewById(R.id.edit_input)).setText("明天开会");
		chat.findViewById(R.id.btn_send).performClick();
		idle();
		// The title bar's right icon opens the details of the same group id.
		chat.findViewById(R.id.right_icon).performClick();
		Intent details = next(chat);
		assertEquals(GroupDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(chat.getIntent().getStringExtra("groupId"), details.getStringExtra("groupId"));

		View mine = firstRow();
		assertEquals("明天开会", ((TextView) mine.findViewById(R.id.message)).getText().toString());
		// INVISIBLE, not GONE: the sender's own message leaves no unread badge.
		assertEquals(View.INVISIBLE, mine.findViewById(R.id.unread_msg_number).getVisibility());

		// Switches to a second member of the new group.
		InstantMessageApplication.getInstance().logout();
		login("13800000001");
		View theirs = firstRow();
		String group = ((TextView) theirs.findViewById(R.id.name)).getText().toString();
		// The member's row names the group after all three members; the actual name is the failure
		// message.
		assertTrue(group, group.contains("李华") && group.contains("王芳") && group.contains("张明"));
		assertEquals("明天开会", ((TextView) theirs.findViewById(R.id.message)).getText().toString());
		// One unread message, shown as text in a visible badge.
		assertEquals("1", ((TextView) theirs.findViewById(R.id.unread_msg_number)).getText().toString());
		assertEquals(View.VISIBLE, theirs.findViewById(R.id.unread_msg_number).getVisibility());

		// Reuses the sender's chat intent, so the member opens the same group.
		ChatActivity read = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get();
		ListView messages = read.findViewById(R.id.list);
		// The member's first row names the sender.
		waitFor("the sender's name", () -> "张明".equals(((TextView) messages.getChildAt(0).findViewById(R.id.name)).getText().toString()));
		assertEquals("明天开会", ((TextView) messages.getChildAt(0).findViewById(R.id.tv_chatcontent)).getText().toString());
		// Opening the chat marks the message read, leaving no unread messages at all.
		assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
	}

	/**
	 * Logs the chat client in as the colleague and sends one text to zhangming; time sets the
	 * order, a larger value being newer.
	 */
	private static void say(String from, String text, long time) {
		EMChatManager.getInstance().login(from, "hx123456", DONE);
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		message.setTo("zhangming");
		message.setMsgTime(time);
		EMChatManager.getInstance().sendMessage(message, DONE);
	}

	/**
	 * Names of the visible rows, each followed by a space; e.g. two rows give "王芳 李华 ".
	 */
	private static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.append(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText()).append(' ');
		}
		return names.toString();
	}

	private static void longPress(ListView list, int position, int action) {
		// Calls the long-press listener directly, then taps the given action in the dialog it
		// opens.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		ShadowDialog.getLatestDialog().findViewById(action).performClick();
	}

	@Test
	public void pinsDeletesAndOpensTheChatsOfTwoColleagues() {
		say("lihua", "下午好", 1000);
		say("wangfang", "收到", 2000);
		loggedIn();
		MainActivity main = chatTab();
		ListView list = main.getlistview();
		// Newest first: wangfang's message at time 2000 sorts above lihua's at 1000.
		waitFor("the names", () -> "王芳 李华 ".equals(names(list)));

		// Pins row 1, lihua's chat, which moves it above the newer one.
		longPress(list, 1, R.id.text_top);
		waitFor("the pinned chat first", () -> "李华 王芳 ".equals(names(list)));
		// Tapping the pinned top row opens that contact's chat by user id.
		list.performItemClick(null, 0, 0);
		Intent chat = next(main);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("lihua", chat.getStringExtra("userId"));

		// Row 1 is now wangfang's chat; deleting it also removes the stored conversation, checked
		// after reloading all of them.
		longPress(list, 1, R.id.text_delete);
		waitFor("the chat left", () -> "李华 ".equals(names(list)));
		EMChatManager.getInstance().loadAllConversations();
		assertEquals(null, EMChatManager.getInstance().getAllConversations().get("wangfang"));
	}

	@Test
	public void theMenuOpensGroupChatAddFriendAndScan() {
		loggedIn();
		MainActivity main = chatTab();
		String[] opened = { GroupChatActivity2.class.getName(), AddContactActivity.class.getName(), CaptureActivity.class.getName() };
		for (int i = 0; i < opened.length; i++) {
			// Opens the menu each round and takes option i from the latest popup window; opened
			// lists the screens in menu order.
			main.findViewById(R.id.right_image02).performClick();
			ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_option);
			options.performItemClick(null, i, i);
			assertEquals(opened[i], next(main).getComponent().getClassName());
		}
	}

	@Test
	public void theMassMessageNoticeOpensTheMassMessages() {
		// A message from this sender shows as a notice row with a fixed title instead of a contact
		// name.
		say("qunfaxiaoxi", "您有一条新的群发消息", 1000);
		loggedIn();
		MainActivity main = chatTab();
		ListView list = main.getlistview();
		waitFor("the notice", () -> "工作群发消息 ".equals(names(list)));
		list.performItemClick(null, 0, 0);
		Intent mass = next(main);
		assertEquals(GroupSendListActivity.class.getName(), mass.getComponent().getClassName());
		// The notice opens the mass-message list and passes the sender id under userid, not userId
		// as for ChatActivity.
		assertEquals("qunfaxiaoxi", mass.getStringExtra("userid"));
	}
}
