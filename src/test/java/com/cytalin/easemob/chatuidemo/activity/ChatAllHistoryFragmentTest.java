package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.groupchat.GroupChatActivity2;
import com.cytalin.instantmessage.ui.login.LoginActivity;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChatAllHistoryFragmentTest extends AppTestBase {

	private static void login(String mobile) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_name_login)).setText(mobile);
		((EditText) login.findViewById(R.id.et_pwd_login)).setText("123456");
		login.findViewById(R.id.btn_lg_login).performClick();
		next(login);
	}

	private static void pick(String memberId, String huanxinId, String name) {
		Node node = new Node();
		node.setMemberId(memberId);
		node.setHuanxinid(huanxinId);
		node.setName(name);
		GroupChatActivity2.selectedNodeMap.put(memberId, node);
	}

	/** The first row of the chat tab of home. */
	private static View firstRow() {
		Robolectric.buildActivity(HomeActivity.class).setup();
		ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().getlistview();
		waitFor("the chat list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		return list.getAdapter().getView(0, null, list);
	}

	@Test
	public void aGroupMessageIsReadForItsSenderAndUnreadForTheOtherMembers() {
		login("13800000000");
		GroupChatActivity2 create = Robolectric.buildActivity(GroupChatActivity2.class).setup().get();
		pick("2", "lihua", "李华");
		pick("3", "wangfang", "王芳");
		create.findViewById(R.id.right_text).performClick();
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next(create)).setup().get();
		((EditText) chat.findViewById(R.id.edit_input)).setText("明天开会");
		chat.findViewById(R.id.btn_send).performClick();
		idle();

		View mine = firstRow();
		assertEquals("明天开会", ((TextView) mine.findViewById(R.id.message)).getText().toString());
		assertEquals(View.INVISIBLE, mine.findViewById(R.id.unread_msg_number).getVisibility());

		InstantMessageApplication.getInstance().logout();
		login("13800000001");
		View theirs = firstRow();
		String group = ((TextView) theirs.findViewById(R.id.name)).getText().toString();
		assertTrue(group, group.contains("李华") && group.contains("王芳") && group.contains("张明"));
		assertEquals("明天开会", ((TextView) theirs.findViewById(R.id.message)).getText().toString());
		assertEquals("1", ((TextView) theirs.findViewById(R.id.unread_msg_number)).getText().toString());
		assertEquals(View.VISIBLE, theirs.findViewById(R.id.unread_msg_number).getVisibility());
	}
}
