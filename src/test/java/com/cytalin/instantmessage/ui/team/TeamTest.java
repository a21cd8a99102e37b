/*
 * Tests the board screens against seeded backend records, using helpers from OfficeTestBase.
 * boards() waits until TeamListActivity2's pull-to-refresh list holds the expected boards plus its
 * header rows. Rows are then clicked, and the next screen is built with follow(). One test lists
 * member 1's boards and a board's members. Another adds a member of a second board to the board
 * named in the bundle extras. The third checks the name editor's empty-name toast and the value it
 * returns.
 */
package com.cytalin.instantmessage.ui.team;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;

public class TeamTest extends OfficeTestBase {

	/**
	 * The adapter count includes header views, so with count 3 and one header the wait is for 4; a
	 * null adapter means the data has not been bound yet.
	 */
	private static ListView boards(TeamListActivity2 screen, int count) {
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview)).getRefreshableView();
		waitFor(count + " boards", () -> list.getAdapter() != null && list.getAdapter().getCount() == count + list.getHeaderViewsCount());
		return list;
	}

	@Test
	public void myBoardsListTheirMembers() {
		// Member 1 is in the first three boards ("1,2", "1,3,4", "2,1") but not the fourth ("3"),
		// which is why three boards are expected.
		Backend.add("board", Map.of("title", "产品研发", "memberIds", "1,2", "createUserId", "1"));
		Map<String, Object> sales = Backend.add("board", Map.of("title", "市场推广", "memberIds", "1,3,4", "createUserId", "1"));
		Backend.add("board", Map.of("title", "设计评审", "memberIds", "2,1", "createUserId", "2"));
		Backend.add("board", Map.of("title", "财务", "memberIds", "3", "createUserId", "3"));
		TeamListActivity2 teams = open(TeamListActivity2.class, new Intent());
		ListView list = boards(teams, 3);
		// Positions are offset by the header count; the third data row is expected to hold the
		// third seeded board.
		assertEquals("设计评审", ((com.cytalin.instantmessage.ui.board.entity.BoardEntity) list.getAdapter().getItem(list.getHeaderViewsCount() + 2)).getTitle());
		// The second data row is the board kept in sales, so its keyId must arrive as the boardid
		// extra, and its three member ids give three rows.
		clickRow(list, list.getHeaderViewsCount() + 1);
		TeamMemberListActivity2 members = follow(teams, TeamMemberListActivity2.class);
		assertEquals(sales.get("keyId"), members.getIntent().getStringExtra("boardid"));
		ListView people = members.findViewById(R.id.member_listview);
		waitFor("three members", () -> people.getAdapter() != null && people.getAdapter().getCount() == 3);
	}

	@Test
	public void memberOfAnotherBoardIsAdded() {
		Map<String, Object> mine = Backend.add("board", Map.of("title", "产品研发", "memberIds", "1", "createUserId", "1"));
		Backend.add("board", Map.of("title", "市场推广", "memberIds", "1,3", "createUserId", "1"));
		Bundle bundle = new Bundle();
		bundle.putString("paramKey", "boardId");
		// paramKey and paramValue name the board that receives members, using the keyId the
		// backend assigned when the record was added.
		bundle.putString("paramValue", (String) mine.get("keyId"));
		TeamListActivity2 teams = open(TeamListActivity2.class, new Intent().putExtra("bundle", bundle));
		ListView list = boards(teams, 2);
		clickRow(list, list.getHeaderViewsCount() + 1);
		AddMemFromBoardMemsListActivity add = follow(teams, AddMemFromBoardMemsListActivity.class);
		ListView people = add.findViewById(R.id.member_listview);
		waitFor("two members", () -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
		// getView builds row 1 afresh and its add control is clicked; the board "1,3" lists member
		// 3 second, so the target board's memberIds become "1,3".
		people.getAdapter().getView(1, null, people).findViewById(R.id.tv_addtext).performClick();
		waitFor("the new member", () -> "1,3".equals(record("board", (String) mine.get("keyId")).get("memberIds")));
	}

	@Test
	public void boardNameIsReturnedAndMayNotBeEmpty() {
		TeamInfoUpdateActivity screen = open(TeamInfoUpdateActivity.class,
				new Intent().putExtra(TeamInfoUpdateActivity.MODE_KEY, "NAME"));
		// Pressing the right text with the field empty must only raise the empty-name toast; the
		// typed name is returned as paramValue only after the second press.
		screen.findViewById(R.id.right_text).performClick();
		assertEquals("请输入工作板名称", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.edit_txt)).setText("新名字");
		screen.findViewById(R.id.right_text).performClick();
		assertEquals("新名字", shadowOf(screen).getResultIntent().getStringExtra("paramValue"));
	}
}
