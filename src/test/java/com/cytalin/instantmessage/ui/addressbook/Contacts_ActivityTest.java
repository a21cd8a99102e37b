/*
 * Exercises Contacts_Activity in three roles chosen by the "bundle" extra: the plain organisation
 * tree, a board-member picker (paramKey boardId) and an approver picker (paramKey approval_sp).
 * The pickers read and write shared statics, InstantMessageApplication.allCardMem and
 * CreateApprovalActivity.sp_NodeMap, which each test sets before building the activity.
 */
package com.cytalin.instantmessage.ui.addressbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cytalin.easemob.chatuidemo.activity.UserProfileActivity;
import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.approval.activity.CreateApprovalActivity;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class Contacts_ActivityTest extends AppTestBase {

	@After
	public void noBoardOpen() {
		// The static would otherwise carry one test's board members into later tests in the same
		// JVM.
		InstantMessageApplication.allCardMem = null;
	}

	@Test
	public void showsTheOrganTreeWithItsMembersAndOpensAMember() {
		loggedIn();
		Contacts_Activity organ = Robolectric.buildActivity(Contacts_Activity.class).setup().get();
		ListView tree = organ.findViewById(R.id.listView);
		waitFor("the organ tree", () -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);

		StringBuilder names = new StringBuilder();
		for (int i = 0; i < tree.getAdapter().getCount(); i++) {
			names.append(((Node) tree.getAdapter().getItem(i)).getName()).append(' ');
		}
		// The tree arrives fully expanded, with each department followed by its members, so
		// position 5 is 王芳.
		assertEquals("示例科技有限公司 研发部 张明 李华 市场部 王芳 赵磊 ", names.toString());
		tree.performItemClick(null, 5, 5);
		Intent profile = next(organ);
		assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("wangfang", profile.getStringExtra("huanxinid"));
		// keyid carries the member id, 3 for 王芳, alongside her chat id.
		assertEquals("3", profile.getStringExtra("keyid"));
	}

	@Test
	public void asABoardPickerItAddsTheMemberTappedToTheBoard() {
		loggedIn();
		// The board starts with members 1 and 2; allCardMem lists the same ids so that the picker
		// marks those members as already on the board.
		String board = (String) Backend.add("board", Map.of("title", "周报", "memberIds", "1,2")).get("keyId");
		InstantMessageApplication.allCardMem = new ArrayList<>(Arrays.asList("1", "2"));
		Bundle picker = new Bundle();
		picker.putString("paramKey", "boardId");
		picker.putString("paramValue", board);
		Contacts_Activity organ = Robolectric.buildActivity(Contacts_Activity.class, new Intent().putExtra("bundle", picker)).setup().get();
		ListView tree = organ.findViewById(R.id.listView);
		waitFor("the organ tree", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 7);
		// Row 3 is 李华 (member 2, already on the board) and row 5 is 王芳 (member 3, not yet on it);
		// which status view is visible tells the two apart.
		View lihua = tree.getAdapter().getView(3, null, tree), wangfang = tree.getAdapter().getView(5, null, tree);
		assertEquals(View.VISIBLE, lihua.findViewById(R.id.tv_contact_status_selected).getVisibility());
		assertEquals(View.VISIBLE, wangfang.findViewById(R.id.tv_contact_status_normal).getVisibility());

		wangfang.findViewById(R.id.tv_contact_status_normal).performClick();
		// The tap appends member 3 to the stored board, so memberIds becomes 1,2,3; the last board
		// record is read because this test added it.
		waitFor("the new board member", () -> "1,2,3".equals(Backend.records("board").get(Backend.records("board").size() - 1).get("memberIds")));
		// A freshly built row now shows the selected status, which proves the adapter's own state
		// changed and not just the clicked view.
		assertEquals(View.VISIBLE, tree.getAdapter().getView(5, null, tree).findViewById(R.id.tv_contact_status_selected).getVisibility());
	}

	@Test
	public void asAnApproverPickerItPicksTheMemberFoundBySearch() {
		loggedIn();
		// A fresh map is needed because the picker writes the chosen approvers into this static,
		// keyed by member id.
		CreateApprovalActivity.sp_NodeMap = new HashMap<>();
		Bundle picker = new Bundle();
		picker.putString("paramKey", "approval_sp");
		Contacts_Activity organ = Robolectric.buildActivity(Contacts_Activity.class, new Intent().putExtra("bundle", picker)).setup().get();
		ListView tree = organ.findViewById(R.id.listView);
		waitFor("the organ tree", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 7);
		((EditText) organ.findViewById(R.id.query)).setText("王芳");
		ListView found = organ.findViewById(R.id.search_listview);
		assertEquals(1, found.getAdapter().getCount());

		found.getAdapter().getView(0, null, found).findViewById(R.id.checkbox).performClick();
		// Picking her stores member id 3 as the map's only key, and the checkbox of a rebuilt row
		// reads as selected.
		assertEquals(Arrays.asList("3"), new ArrayList<>(CreateApprovalActivity.sp_NodeMap.keySet()));
		assertTrue(found.getAdapter().getView(0, null, found).findViewById(R.id.checkbox).isSelected());
	}
}
