package com.cytalin.instantmessage.ui.groupsend.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.addressbook.entity.Memberlist;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class GroupSendActivityTest extends AppTestBase {

	private static Memberlist member(String id, String name) {
		Memberlist member = new Memberlist();
		member.setMemberId(id);
		member.setRealName(name);
		return member;
	}

	@Test
	public void sendsTheMessageToThePickedMembersAndListsIt() {
		loggedIn();
		ArrayList<Memberlist> members = new ArrayList<>();
		members.add(member("2", "李华"));
		members.add(member("3", "王芳"));
		GroupSendActivity send = Robolectric.buildActivity(GroupSendActivity.class,
				new Intent().putExtra("list", members)).setup().get();
		send.findViewById(R.id.btn_card_evaluate_create).performClick();
		assertEquals("请输入消息", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.edit_text)).setText("明天九点开会");
		send.findViewById(R.id.btn_card_evaluate_create).performClick();
		Intent list = next(send);

		Map<String, Object> stored = Backend.records("message").get(0);
		assertEquals("2,3", stored.get("memberIds"));
		assertEquals("1", stored.get("sendId"));
		GroupSendListActivity sent = Robolectric.buildActivity(GroupSendListActivity.class, list).setup().get();
		ListView rows = sent.findViewById(R.id.listview);
		waitFor("the sent message", () -> rows.findViewById(R.id.text_content) != null);
		assertEquals("明天九点开会", ((TextView) rows.findViewById(R.id.text_content)).getText().toString());
		assertEquals("确认：0/2", ((TextView) rows.findViewById(R.id.text_confirm)).getText().toString());
	}
}
