/*
 * Follows a bulk message from the receiving side. The inbox leaves out a message that does not
 * name the member, and the detail shows confirmations over receivers. Replying counts as
 * confirming, and the confirmation screen switches between members who have confirmed and members
 * who have not. Deleting hides the message from the receiver while its record stays. Further tests
 * cover the reply box after a reply, a detail that could not load and both confirmation lists
 * after recreation.
 */
package com.cytalin.instantmessage.ui.groupsend.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;

public class GroupMessageDetailActivityTest extends AppTestBase {

	/** Swipes the row open and taps its delete. */
	static void delete(ListView rows, int row) {
		ArrayList<View> delete = new ArrayList<>();
		// Collects any view in the row whose text is 删除, which is found even before the row is
		// swiped open.
		rows.getChildAt(row).findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
		delete.get(0).performClick();
	}

	/** The names a list of confirmation rows shows, once it shows some. */
	private static String names(GroupMessageconfirmActivity confirms) {
		// The list sits inside the fragment placed in fragment_container, so it is looked up
		// there.
		ListView list = confirms.findViewById(R.id.fragment_container).findViewById(R.id.listview);
		waitFor("the members", () -> list.getChildCount() > 0);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Each name is followed by one space, so a single name such as 张明 gives "张明 ".
			names.append(((TextView) list.getChildAt(i).findViewById(R.id.text_name)).getText()).append(' ');
		}
		return names.toString();
	}

	@Test
	public void aReceiverConfirmsRepliesSeesWhoHasNotConfirmedAndDeletesHisCopy() {
		loggedIn();
		// A message to member 3 only, which the logged-in member's inbox must not list.
		Backend.add("message", Map.of("sendId", "2", "sendName", "李华", "memberIds", "3", "messageContent", "别人的消息"));
		Backend.add("message", Map.of("sendId", "2", "sendName", "李华", "memberIds", "1,3", "messageContent", "周五交周报"));
		GroupSendListActivity inbox = Robolectric.buildActivity(GroupSendListActivity.class).setup().get();
		ListView rows = inbox.findViewById(R.id.listview);
		waitFor("the message received", () -> rows.getChildCount() == 1);
		assertEquals("周五交周报", ((TextView) rows.getChildAt(0).findViewById(R.id.text_content)).getText().toString());
		assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.text_ok).getVisibility());
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		GroupMessageDetailActivity detail = Robolectric.buildActivity(GroupMessageDetailActivity.class, next(inbox)).setup().get();
		TextView confirmed = detail.findViewById(R.id.text_confirm);
		// 0/2 means no confirmations yet out of the two receivers in memberIds 1,3.
		waitFor("the message", () -> "0/2".equals(confirmed.getText().toString()));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_ok).getVisibility());

		detail.findViewById(R.id.btn_card_evaluate_create).performClick();
		waitFor("the reply box", () -> detail.findViewById(R.id.relat_layout).getVisibility() == View.VISIBLE);
		((EditText) detail.findViewById(R.id.edit_content)).setText("收到");
		detail.findViewById(R.id.text_send).performClick();
		ListView replies = detail.findViewById(R.id.listview);
		waitFor("the reply", () -> replies.getChildCount() == 1);
		assertEquals("收到", ((TextView) replies.getChildAt(0).findViewById(R.id.text_content)).getText().toString());
		assertEquals("张明", ((TextView) replies.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
		// The reply confirmed the message for 张明, the logged-in member, which raises the count to
		// 1/2.
		assertEquals("1/2", confirmed.getText().toString());

		detail.findViewById(R.id.relat_detail).performClick();
		GroupMessageconfirmActivity confirms = Robolectric.buildActivity(GroupMessageconfirmActivity.class, next(detail)).setup().get();
		assertEquals("张明 ", names(confirms));
		// my_button switches to the members who have not confirmed, which leaves 王芳.
		confirms.findViewById(R.id.my_button).performClick();
		idle();
		assertEquals("王芳 ", names(confirms));

		// Deletes the row in the inbox list; the record stays in the Backend, marked with
		// droppedBy as the receiver's id.
		delete(rows, 0);
		waitFor("the message gone for the receiver", () -> rows.getAdapter().getCount() == 0);
		assertEquals("1", Backend.records("message").get(1).get("droppedBy"));
	}

	@Test
	public void theReplyBoxStaysAfterAReceiverWhoConfirmedReplies() {
		loggedIn();
		Map<String, Object> message = Backend.add("message", Map.of("sendId", "2", "sendName", "李华", "memberIds", "1,3", "messageContent", "周五交周报"));
		// Opens the detail directly with the extras for a received message that is not yet
		// confirmed.
		GroupMessageDetailActivity detail = Robolectric.buildActivity(GroupMessageDetailActivity.class, new Intent()
				.putExtra("messageId", String.valueOf(message.get("keyId"))).putExtra("receiveFlag", "1").putExtra("confirmFlag", "0")).setup().get();
		TextView confirmed = detail.findViewById(R.id.text_confirm);
		waitFor("the message", () -> "0/2".equals(confirmed.getText().toString()));
		detail.findViewById(R.id.btn_card_evaluate_create).performClick();
		waitFor("the reply box", () -> detail.findViewById(R.id.relat_layout).getVisibility() == View.VISIBLE);
		((EditText) detail.findViewById(R.id.edit_content)).setText("收到");
		detail.findViewById(R.id.text_send).performClick();
		waitFor("the reply", () -> ((ListView) detail.findViewById(R.id.listview)).getChildCount() == 1);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.relat_layout).getVisibility());
		// After the reply the box stays open and linear_ok is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.linear_ok).getVisibility());
	}

	@Test
	public void theConfirmationsOfAMessageThatCouldNotLoadDoNotOpen() {
		loggedIn();
		// With the Backend stopped the message cannot load, and idle lets the failed request
		// finish before the tap.
		Backend.stop();
		GroupMessageDetailActivity detail = Robolectric.buildActivity(GroupMessageDetailActivity.class,
				new Intent().putExtra("messageId", "1001")).setup().get();
		idle();
		detail.findViewById(R.id.relat_detail).performClick();
		Backend.start();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	@Test
	public void bothConfirmationListsStayAfterTheScreenIsRecreated() {
		loggedIn();
		Map<String, Object> message = Backend.add("message", Map.of("sendId", "1", "sendName", "张明", "memberIds", "2,3", "messageContent", "周五交周报"));
		// One confirmation by member 2, so the confirmed list shows 李华 and the unconfirmed list
		// shows 王芳.
		Backend.add("massConfirms", Map.of("messageId", message.get("keyId"), "memberId", "2", "memberName", "李华"));
		ActivityController<GroupMessageconfirmActivity> confirms = Robolectric.buildActivity(GroupMessageconfirmActivity.class,
				new Intent().putExtra("messageId", String.valueOf(message.get("keyId"))).putExtra("userid", "zhangming")).setup();
		// Recreating before the first read checks that the confirmed list loads again.
		confirms.recreate();
		assertEquals("李华 ", names(confirms.get()));
		confirms.get().findViewById(R.id.my_button).performClick();
		idle();
		// Recreating after the switch must keep the unconfirmed list selected.
		confirms.recreate();
		assertEquals("王芳 ", names(confirms.get()));
	}
}
