/*
 * Tests the group details screen on a group made directly through the chat client and recorded in
 * the backend under imGroups: renaming, adding and removing members, keeping ticks across a visit
 * to the address book, blocking by long press, leaving and dissolving, per-member settings and
 * clearing messages. Confirm dialogs and picker screens are built by hand from the intents the
 * screen starts, and their results are handed back with receiveResult, so the screen runs the
 * steps it would take after a real round trip.
 */
package com.cytalin.easemob.chatuidemo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.groupchat.group.activity.GroupDeleteActivity;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class GroupDetailsActivityTest extends AppTestBase {

	/**
	 * Taps the name to open the input dialog, types the new name and confirms.
	 */
	private static void rename(GroupDetailsActivity details, String name) {
		details.findViewById(R.id.tv_groupname).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_text)).setText(name);
		dialog.findViewById(R.id.tv_input_ok).performClick();
	}

	/** A group of two made by its owner, on the chat server and the backend; then the seeded member logs in. */
	private static EMGroup group(String owner, String member, String memberIds) throws Exception {
		// The group is created while the chat client is logged in as the owner.
		EMChatManager.getInstance().login(owner, "hx123456", DONE);
		EMGroup group = EMGroupManager.getInstance().createPublicGroup("李华、张明", "", new String[] { member }, false, 2000);
		Map<String, Object> stored = new HashMap<>();
		// The backend record is keyed by the chat group id, and memberId lists backend ids
		// separated by commas, e.g. "1,2".
		stored.put("keyId", group.getGroupId());
		stored.put("groupName", group.getGroupName());
		stored.put("memberId", memberIds);
		Backend.add("imGroups", stored);
		// Runs after the group exists, so the screen the test opens next finds it on both sides.
		loggedIn();
		return group;
	}

	private static EMGroup group() throws Exception {
		// zhangming owns a group with lihua; their backend ids are 1 and 2.
		return group("zhangming", "lihua", "1,2");
	}

	private static GroupDetailsActivity details(EMGroup group) {
		GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class,
				new Intent().putExtra("groupId", group.getGroupId())).setup().get();
		GridView grid = details.findViewById(R.id.gridview);
		// With two members the grid has four cells: the members at 0 and 1, then the add and
		// remove cells.
		waitFor("the members", () -> grid.getAdapter().getCount() > 2);
		return details;
	}

	/** Taps the button, confirms in the dialog it opens, and hands the answer back. */
	private static void confirm(GroupDetailsActivity details, int button) {
		// The button starts the confirm dialog rather than acting at once.
		details.findViewById(button).performClick();
		Intent ask = next(details);
		ExitGroupDialog dialog = Robolectric.buildActivity(ExitGroupDialog.class, ask).setup().get();
		dialog.findViewById(R.id.btn_exit).performClick();
		// Hands the dialog's result code back to the details screen as if the dialog had finished.
		shadowOf(details).receiveResult(ask, shadowOf(dialog).getResultCode(), null);
	}

	/** Ticks the rows of these names in a list of contacts with check boxes. */
	private static void tick(ListView list, String... names) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (Arrays.asList(names).contains(((TextView) row.findViewById(R.id.name)).getText().toString())) {
				// Clicks every visible row whose name is listed; other rows are left as they are.
				list.performItemClick(row, i, i);
			}
		}
	}

	@Test
	public void showsTheMembersAndRenamesTheGroupButNotToNothing() throws Exception {
		EMGroup group = group();
		GroupDetailsActivity details = details(group);
		TextView name = details.findViewById(R.id.tv_groupname);
		assertEquals("李华、张明", name.getText().toString());
		assertEquals(4, ((GridView) details.findViewById(R.id.gridview)).getAdapter().getCount());

		// An empty name is refused with a toast and leaves the name unchanged.
		rename(details, "");
		assertEquals("群名称不能为空！", ShadowToast.getTextOfLatestToast());
		rename(details, "项目组");
		waitFor("the new name", () -> "项目组".equals(name.getText().toString()));
		// The new name must reach both the backend record and the chat group.
		assertEquals("项目组", Backend.records("imGroups").get(0).get("groupName"));
		waitFor("the chat group's new name", () -> "项目组".equals(EMGroupManager.getInstance().getGroup(group.getGroupId()).getGroupName()));
	}

	@Test
	public void addsTwoContactsAndRemovesOneOfThem() throws Exception {
		EMGroup group = group();
		GroupDetailsActivity details = details(group);
		GridView grid = details.findViewById(R.id.gridview);
		// Cell 2 is the add cell while the group has two members.
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.button_avatar).performClick();
		Intent pick = next(details);
		GroupPickContactsActivity picker = Robolectric.buildActivity(GroupPickContactsActivity.class, pick).setup().get();
		ListView contacts = picker.findViewById(R.id.list);
		waitFor("the contacts", () -> contacts.getChildCount() == 4);
		tick(contacts, "王芳", "赵磊");
		ArrayList<View> save = new ArrayList<>();
		picker.getWindow().getDecorView().findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
		save.get(0).performClick();
		// The picker's own result intent is delivered to the details screen with RESULT_OK.
		shadowOf(details).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		// Two added contacts give four chat members and backend ids 1,2,3,4.
		waitFor("the new members", () -> group.getAffiliationsCount() == 4
				&& "1,2,3,4".equals(Backend.records("imGroups").get(0).get("memberId")));

		waitFor("the member grid", () -> grid.getAdapter().getCount() == 6);
		// With four members the remove cell is at 5.
		grid.getAdapter().getView(5, null, grid).findViewById(R.id.button_avatar).performClick();
		GroupDeleteActivity delete = Robolectric.buildActivity(GroupDeleteActivity.class, next(details)).setup().get();
		ListView members = delete.findViewById(R.id.listview);
		waitFor("the members to remove", () -> members.getChildCount() == 4);
		tick(members, "王芳");
		delete.findViewById(R.id.right_text).performClick();
		// Removing 王芳 drops backend id 3, leaving 1,2,4, and the remove screen closes.
		waitFor("the removal", () -> delete.isFinishing() && "1,2,4".equals(Backend.records("imGroups").get(0).get("memberId")));
		// The chat group loses wangfang and keeps the others in order.
		assertEquals(Arrays.asList("zhangming", "lihua", "zhaolei"), group.getMembers());
	}

	@Test
	public void confirmingARemovalWhenTheMembersCouldNotLoadRemovesNobody() throws Exception {
		EMGroup group = group();
		// Stopped before the remove screen opens, so its member list cannot load.
		Backend.stop();
		GroupDeleteActivity delete = Robolectric.buildActivity(GroupDeleteActivity.class,
				new Intent().putExtra("groupId", group.getGroupId())).setup().get();
		idle();
		delete.findViewById(R.id.right_text).performClick();
		// Restarted before the check, which must still find both members.
		Backend.start();
		assertEquals(Arrays.asList("zhangming", "lihua"), group.getMembers());
	}

	@Test
	public void keepsTheContactsTickedBeforeAVisitToTheAddressBook() throws Exception {
		EMGroup group = group();
		GroupDetailsActivity details = details(group);
		GridView grid = details.findViewById(R.id.gridview);
		grid.getAdapter().getView(2, null, grid).findViewById(R.id.button_avatar).performClick();
		GroupPickContactsActivity picker = Robolectric.buildActivity(GroupPickContactsActivity.class, next(details)).setup().get();
		ListView contacts = picker.findViewById(R.id.list);
		waitFor("the contacts", () -> contacts.getChildCount() == 4);
		tick(contacts, "王芳", "赵磊");
		// Opens the address book from the picker and returns cancelled; the ticks made before must
		// survive.
		picker.findViewById(R.id.relat).performClick();
		shadowOf(picker).receiveResult(next(picker), Activity.RESULT_CANCELED, null);
		ArrayList<View> save = new ArrayList<>();
		picker.getWindow().getDecorView().findViewsWithText(save, "保存", View.FIND_VIEWS_WITH_TEXT);
		save.get(0).performClick();
		// newhuanxins carries the chat ids of the ticked contacts, in list order.
		assertEquals(Arrays.asList("wangfang", "zhaolei"),
				Arrays.asList(shadowOf(picker).getResultIntent().getStringArrayExtra("newhuanxins")));
	}

	@Test
	public void theOwnerBlocksAMemberHeLongPresses() throws Exception {
		EMGroup group = group();
		GroupDetailsActivity details = details(group);
		GridView grid = details.findViewById(R.id.gridview);
		// Only the two member cells are searched; the owner long-presses lihua's.
		for (int i = 0; i < 2; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if ("李华".equals(((TextView) cell.findViewById(R.id.tv_name)).getText().toString())) {
				cell.findViewById(R.id.button_avatar).performLongClick();
			}
		}
		// Answers the confirmation the long press starts with OK.
		shadowOf(details).receiveResult(next(details), Activity.RESULT_OK, null);
		waitFor("the member blocked", () -> Arrays.asList("zhangming").equals(group.getMembers()));
	}

	@Test
	public void aMemberLeavesOneGroupAndItsOwnerDissolvesAnother() throws Exception {
		// lihua owns joined with zhangming as member (backend ids 2,1), and zhangming owns mine,
		// so imGroups holds two records with joined's first.
		EMGroup joined = group("lihua", "zhangming", "2,1");
		EMGroup mine = group();
		confirm(details(joined), R.id.btn_exit_grp);
		// Leaving removes zhangming's id 1 from joined's record.
		waitFor("the member gone", () -> "2".equals(Backend.records("imGroups").get(0).get("memberId")));
		assertEquals(Arrays.asList("lihua"), joined.getMembers());

		GroupDetailsActivity details = details(mine);
		confirm(details, R.id.btn_exitdel_grp);
		// Dissolving drops mine's record, leaving one, closes the screen and deletes the chat
		// group.
		waitFor("the group gone", () -> details.isFinishing() && Backend.records("imGroups").size() == 1);
		assertEquals(null, EMGroupManager.getInstance().getGroup(mine.getGroupId()));
	}

	@Test
	public void keepsTheMembersOwnSettingsOfTheGroup() throws Exception {
		EMGroup group = group();
		GroupDetailsActivity details = details(group);
		// Two per-member flags are toggled; they are stored as one groupMember row for member id
		// 1.
		details.findViewById(R.id.nickFlag).performClick();
		details.findViewById(R.id.assistantFlag).performClick();
		waitFor("the settings stored", () -> Backend.records("groupMember").size() == 1
				&& "1".equals(Backend.records("groupMember").get(0).get("assistantFlag")));
		assertEquals("1", Backend.records("groupMember").get(0).get("memberId"));

		// A fresh screen reloads the stored settings: both toggled flags show as set, and the top
		// flag still shows as unset.
		GroupDetailsActivity again = details(group);
		assertEquals(View.VISIBLE, again.findViewById(R.id.iv_nickFlag_block_groupmsg).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.iv_assistantFlag_block_groupmsg).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.iv_topFlag_unblock_groupmsg).getVisibility());
	}

	@Test
	public void clearsTheGroupsMessages() throws Exception {
		EMGroup group = group();
		// Two texts sent to the group id give the conversation messages to clear.
		for (String text : new String[] { "早", "开会" }) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.addBody(new TextMessageBody(text));
			message.setTo(group.getGroupId());
			EMChatManager.getInstance().sendMessage(message, DONE);
		}
		details(group).findViewById(R.id.deletemessage).performClick();
		waitFor("the messages gone", () -> EMChatManager.getInstance().getConversation(group.getGroupId()).getMsgCount() == 0);
	}
}
