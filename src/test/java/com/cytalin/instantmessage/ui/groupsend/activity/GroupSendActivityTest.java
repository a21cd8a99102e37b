/*
 * Sends a bulk message as the logged-in member. The send button asks first for receivers and then
 * for text until both are given. Receivers come from the organization tree picker, whose result is
 * handed back by hand. The stored record and the sent list are checked, and a delete by the sender
 * removes the record. A second test taps send when the members for a board id could not load.
 */
package com.cytalin.instantmessage.ui.groupsend.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessagetest.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class GroupSendActivityTest extends AppTestBase {

	@Test
	public void sendsTheMessageToTheMembersPickedInTheOrganTreeAndListsIt() {
		loggedIn();
		GroupSendActivity send = Robolectric.buildActivity(GroupSendActivity.class).setup().get();
		send.findViewById(R.id.btn_card_evaluate_create).performClick();
		assertEquals("请添加接收人", ShadowToast.getTextOfLatestToast());
		send.findViewById(R.id.tv_select_member).performClick();
		Intent pick = next(send);
		Contacts_Activity organ = Robolectric.buildActivity(Contacts_Activity.class, pick).setup().get();
		ListView tree = organ.findViewById(R.id.listView);
		waitFor("the organ tree", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 7);
		// Ticks tree rows 3 and 5, the two members that are stored below as ids 2 and 3.
		tree.getAdapter().getView(3, null, tree).findViewById(R.id.checkbox).performClick();
		tree.getAdapter().getView(5, null, tree).findViewById(R.id.checkbox).performClick();
		organ.findViewById(R.id.right_text).performClick();
		// Hands back only the picker's result code, with no data intent, to the send screen that
		// started it.
		shadowOf(send).receiveResult(pick, shadowOf(organ).getResultCode(), null);

		send.findViewById(R.id.btn_card_evaluate_create).performClick();
		assertEquals("请输入消息", ShadowToast.getTextOfLatestToast());
		((EditText) send.findViewById(R.id.edit_text)).setText("明天九点开会");
		send.findViewById(R.id.btn_card_evaluate_create).performClick();
		Intent list = next(send);

		Map<String, Object> stored = Backend.records("message").get(0);
		// The ids are compared after sorting because their stored order is not fixed.
		assertEquals(Arrays.asList("2", "3"), sorted(stored.get("memberIds")));
		assertEquals("1", stored.get("sendId"));
		GroupSendListActivity sent = Robolectric.buildActivity(GroupSendListActivity.class, list).setup().get();
		ListView rows = sent.findViewById(R.id.listview);
		waitFor("the sent message", () -> rows.findViewById(R.id.text_content) != null);
		assertEquals("明天九点开会", ((TextView) rows.findViewById(R.id.text_content)).getText().toString());
		// 0/2 means no confirmations out of the two receivers.
		assertEquals("确认：0/2", ((TextView) rows.findViewById(R.id.text_confirm)).getText().toString());
		GroupMessageDetailActivityTest.delete(rows, 0);
		// When the sender deletes, the record itself leaves the Backend, unlike a receiver's
		// delete.
		waitFor("the message deleted", () -> Backend.records("message").isEmpty());
	}

	@Test
	public void aSendTappedWhenTheBoardsMembersCouldNotLoadAsksForReceivers() {
		loggedIn();
		Backend.stop();
		// The id extra is 5 and the Backend is stopped, so the members cannot load before the tap.
		GroupSendActivity send = Robolectric.buildActivity(GroupSendActivity.class, new Intent().putExtra("id", "5")).setup().get();
		idle();
		send.findViewById(R.id.btn_card_evaluate_create).performClick();
		Backend.start();
		assertEquals("请添加接收人", ShadowToast.getTextOfLatestToast());
	}

	private static List<String> sorted(Object commaList) {
		// Arrays.asList gives a fixed-size list, which Collections.sort can still reorder; a null
		// value becomes the single id "null".
		List<String> ids = Arrays.asList(String.valueOf(commaList).split(","));
		Collections.sort(ids);
		return ids;
	}
}
