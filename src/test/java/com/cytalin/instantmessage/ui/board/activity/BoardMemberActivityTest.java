/*
 * Drives a board's member screens. member seeds a board with three members, opens the member grid
 * and then the profile of the tapped member, keeping the grid for checks after the profile acts.
 * Tests then change the member's role, remove them, and open a chat, a dial prompt, a friend
 * request and a video call from the profile.
 */
package com.cytalin.instantmessage.ui.board.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.activity.VideoCallActivity;
import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.slidingLayout.SlidingLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A board's members: their profile, role, removal, and a chat, a call or a friend request to one. */
public class BoardMemberActivityTest extends BoardTestBase {

	/**
	 * Kept so tests can see the board's member ids and the grid after the profile screen changes
	 * them.
	 */
	private Map<String, Object> board;
	private BoardMemberActivity members;
	private GridView grid;

	private BoardMemberDetailActivity member(int at) {
		board = board("产品发布");
		board.put("memberIds", "1,2,3");
		members = open(BoardMemberActivity.class, new Intent().putExtra("boardId", (String) board.get("keyId")).putExtra("memberType", "1"));
		grid = members.findViewById(R.id.gridview);
		// Three members plus a cell for adding one.
		waitFor("three members and the add cell", () -> grid.getAdapter().getCount() == 4);
		grid.performItemClick(null, at, 0);
		BoardMemberDetailActivity screen = open(BoardMemberDetailActivity.class, next(members));
		// The profile is ready once its name field is filled.
		waitFor("the profile", () -> ((TextView) screen.findViewById(R.id.user_username)).getText().length() > 0);
		return screen;
	}

	@Test
	public void makesAMemberAdminThenRemovesThem() {
		BoardMemberDetailActivity screen = member(1);
		TextView role = screen.findViewById(R.id.tv_member_role);
		assertEquals("普通", role.getText().toString());
		role.performClick();
		Intent picker = next(screen);
		BoardMemberRoleSettingActivity roles = open(BoardMemberRoleSettingActivity.class, picker);
		roles.findViewById(R.id.rb_role_admin).performClick();
		// The role screen's result is handed back by hand, as Robolectric delivers none between
		// screens.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, shadowOf(roles).getResultIntent());
		// Member type 2 is admin, shown on the profile as the admin label.
		waitFor("the member made admin", () -> "2".equals(((BoardMemberEntity) grid.getAdapter().getItem(1)).getMemberType()));
		assertEquals("管理员", role.getText().toString());

		((SlidingLayout) screen.findViewById(R.id.linear_del)).sildingListener.delete();
		// The sliding row's delete listener is called directly above, in place of a slide; the
		// grid then drops to three cells.
		waitFor("the member removed", () -> grid.getAdapter().getCount() == 3);
		// The removed id 2 is dropped from the board's member ids, and the profile closes.
		assertEquals("1,3", board.get("memberIds"));
		assertEquals(true, screen.isFinishing());
	}

	@Test
	public void opensAChatWithAMember() {
		BoardMemberDetailActivity screen = member(1);
		assertEquals("李华", ((TextView) screen.findViewById(R.id.user_username)).getText().toString());
		screen.findViewById(R.id.send).performClick();
		Intent chat = next(screen);
		assertEquals(HomeActivity.class.getName(), chat.getComponent().getClassName());
		// Chatting opens the home screen with the member's user id.
		assertEquals("lihua", chat.getStringExtra("userId"));
	}

	@Test
	public void callsAndBefriendsAMember() {
		// Member 3 is marked not a friend, so the add-friend button shows on their profile.
		record("members", "3").put("friendFlag", "0");
		BoardMemberDetailActivity screen = member(2);
		assertTrue(screen.findViewById(R.id.addfriend).isShown());
		screen.findViewById(R.id.mind).performClick();
		// The phone button offers a call choice; picking it builds a dial intent with the member's
		// number.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_call).performClick();
		Intent dial = next(screen);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());

		screen.findViewById(R.id.addfriend).performClick();
		// A friend request shows the send-success toast.
		toast(screen.getString(R.string.send_successful));
		screen.findViewById(R.id.voice).performClick();
		Intent call = next(screen);
		assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
		// A video call goes to the call screen with the member's username.
		assertEquals("wangfang", call.getStringExtra("username"));
	}
}
