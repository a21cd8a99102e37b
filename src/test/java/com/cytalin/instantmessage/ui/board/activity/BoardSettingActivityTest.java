/*
 * Drives the board settings screen and the board's application list, and checks each change
 * against the backend maps that board() and Backend.add hand out. Most tests open
 * BoardSettingActivity through settings(), act on a row, and then either hand a reply straight
 * back with receiveResult or drive the child activity that next() reports. They finish by polling
 * the board map with waitFor until the saved field holds the expected value. The application tests
 * open BoardApplyListActivity, work the pending list, and reach the approved list through
 * approved(), which switches tabs and takes the list from the approved fragment.
 */
package com.cytalin.instantmessage.ui.board.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessage.ui.board.entity.BoardApply;
import com.cytalin.instantmessage.ui.board.fragment.AppledListFragment;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListViewTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** A board's settings and the applications to join it. */
public class BoardSettingActivityTest extends BoardTestBase {

	/**
	 * Opens the settings for a board map, passing its keyId as boardId. Waiting until
	 * tv_board_name shows the map's title means no test touches a row before the loaded board is
	 * on screen.
	 */
	private BoardSettingActivity settings(Map<String, Object> board) {
		BoardSettingActivity screen = open(BoardSettingActivity.class, new Intent().putExtra("boardId", (String) board.get("keyId")));
		waitFor("the board", () -> board.get("title").equals(((TextView) screen.findViewById(R.id.tv_board_name)).getText().toString()));
		return screen;
	}

	@Test
	public void visibilityIsSavedAndShownAsTheVisibleRange() {
		Map<String, Object> board = board("产品发布");
		// visibleRange "1" is seeded before the screen opens, so the row reads 私有. The picker must
		// receive that same value under the "visible" extra.
		board.put("visibleRange", "1");
		BoardSettingActivity screen = settings(board);
		TextView visible = screen.findViewById(R.id.tv_board_setting_visible);
		assertEquals("私有", visible.getText().toString());

		visible.performClick();
		Intent picker = next(screen);
		assertEquals("1", picker.getStringExtra("visible"));
		// The picker activity is never run: its reply carrying range "2" goes straight to the
		// settings screen, which must show 公开 and write "2" back into the board map.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("visible", "2"));
		waitFor("the new range shown", () -> "公开".contentEquals(visible.getText()));
		assertEquals("2", board.get("visibleRange"));
	}

	@Test
	public void editsTheNameOnceGivenCardVisibilityAndAutoJoin() {
		Map<String, Object> board = board("产品发布");
		BoardSettingActivity screen = settings(board);
		click(screen, R.id.tv_board_name);
		Intent editor = next(screen);
		BoardInfoUpdateActviity edit = open(BoardInfoUpdateActviity.class, editor);
		EditText text = edit.findViewById(R.id.edit_txt);
		// An empty name is refused and the editor stays open. So the second save, with a real
		// name, is the one whose result is sent back.
		text.setText("");
		click(edit, R.id.right_text);
		assertFalse(edit.isFinishing());
		text.setText("产品发布会");
		click(edit, R.id.right_text);
		// The editor's own result intent is delivered to the settings screen, as the framework
		// would do on finishing, so the title is saved through the settings screen's result
		// handling.
		shadowOf(screen).receiveResult(editor, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
		waitFor("the new name shown", () -> "产品发布会".contentEquals(((TextView) screen.findViewById(R.id.tv_board_name)).getText()));
		assertEquals("产品发布会", board.get("title"));

		click(screen, R.id.tv_board_setting_card_visible);
		Intent picker = next(screen);
		BoardCardVisibilitySettingActivity visibility = open(BoardCardVisibilitySettingActivity.class, picker);
		// Picking the member option and returning its result only has to leave some taskVisible
		// value; the test does not fix which one.
		click(visibility, R.id.rb_card_member);
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, shadowOf(visibility).getResultIntent());
		waitFor("the card visibility saved", () -> board.get("taskVisible") != null);

		// The switch saves on one click with no dialog, and joinType "1" is expected afterwards.
		click(screen, R.id.switch_auto_join);
		waitFor("auto-join saved", () -> "1".equals(board.get("joinType")));
	}

	@Test
	public void setsTheTypeAndWhoMayAddMembers() {
		Map<String, Object> board = board("青岛仓库搬迁");
		BoardSettingActivity screen = settings(board);
		click(screen, R.id.tv_board_setting_type);
		// The type picker's reply, typeValue "2", must show as 部门 and be saved as type "2".
		shadowOf(screen).receiveResult(next(screen), Activity.RESULT_OK, new Intent().putExtra("typeValue", "2"));
		waitFor("the type shown", () -> "部门".contentEquals(((TextView) screen.findViewById(R.id.tv_board_setting_type)).getText()));
		assertEquals("2", board.get("type"));

		// The add-member row has no id of its own. Every id-less view is scanned for the 添加成员权限
		// text, and each match is clicked.
		for (View row : views(screen.getWindow().getDecorView(), View.NO_ID)) {
			if (row instanceof TextView && "添加成员权限".contentEquals(((TextView) row).getText())) {
				row.performClick();
			}
		}
		Intent right = next(screen);
		// The picker runs from the intent the settings screen started. Its second radio button is
		// clicked, and its result must store addMemberJuris "2".
		BoardAddMemberSettingActivity picker = open(BoardAddMemberSettingActivity.class, right);
		((RadioGroup) picker.findViewById(R.id.rg_nav_content)).getChildAt(1).performClick();
		shadowOf(screen).receiveResult(right, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		waitFor("the right saved", () -> "2".equals(board.get("addMemberJuris")));
	}

	@Test
	public void changesTheIcon() throws IOException {
		Map<String, Object> board = board("产品发布");
		BoardSettingActivity screen = settings(board);
		click(screen, R.id.im_head_portrait);
		Intent picker = next(screen);
		// A temporary file holding a few bytes is returned as the picked image, as a one-item
		// string list under "data".
		File icon = File.createTempFile("icon", ".png");
		Files.write(icon.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		ArrayList<String> picked = new ArrayList<>(List.of(icon.getPath()));
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
		// The saved imagePath is checked only for the upload path part, since the generated file
		// name is not known beforehand.
		waitFor("the icon saved", () -> String.valueOf(board.get("imagePath")).contains("/api/upload/img/"));
	}

	@Test
	public void archivesLeavesAndDeletesBoards() {
		Map<String, Object> archived = board("旧项目");
		// For a board the user owns, this row archives it: archives becomes "1" once the dialog is
		// confirmed.
		confirm(settings(archived), R.id.linear_archive_board);
		waitFor("the board archived", () -> "1".equals(archived.get("archives")));

		Map<String, Object> joined = board("市场活动");
		// With memberType "3", the same row leaves the board instead. The signed-in id "1" must
		// drop out of memberIds "2,1", leaving "2".
		joined.put("memberType", "3");
		joined.put("memberIds", "2,1");
		confirm(settings(joined), R.id.linear_archive_board);
		waitFor("the board left", () -> "2".equals(joined.get("memberIds")));

		Map<String, Object> deleted = board("废弃项目");
		confirm(settings(deleted), R.id.linear_delete_board);
		// Deleting removes the board record itself, so the check is that record() no longer finds
		// its keyId.
		waitFor("the board deleted", () -> record("board", deleted.get("keyId")) == null);
	}

	/**
	 * Clicks a settings row and confirms the latest dialog. It relies on the click having already
	 * shown a dialog with a determine button.
	 */
	private static void confirm(BoardSettingActivity screen, int row) {
		click(screen, row);
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
	}

	@Test
	public void pinsTheBoard() {
		Map<String, Object> board = board("产品发布");
		// A second board is created so the pin happens among several boards; only the first
		// board's collectFlag is checked.
		board("市场活动");
		settings(board).findViewById(R.id.switch_top).performClick();
		waitFor("the board pinned", () -> "1".equals(board.get("collectFlag")));
	}

	@Test
	public void passingAnApplicationRemovesItFromThePendingList() {
		Map<String, Object> board = board("产品发布");
		// Two pending applications are seeded. 李华's has memberId "2" and is kept as first; 王芳's
		// has no memberId.
		Map<String, Object> first = Backend.add("boardApply", fields("boardId", board.get("keyId"), "memberId", "2", "memberName", "李华", "status", "0"));
		Backend.add("boardApply", fields("boardId", board.get("keyId"), "memberName", "王芳", "status", "0"));
		BoardApplyListActivity screen = open(BoardApplyListActivity.class, new Intent().putExtra("boardId", (String) board.get("keyId")));
		ListView pending = ((PullToRefreshListView) screen.findViewById(R.id.grid_myapp)).getRefreshableView();
		waitFor("two applications", () -> count(pending) == 2);
		// Position header+1 is the second pending row, and the assertions below expect it to be
		// 李华's application.
		int at = pending.getHeaderViewsCount() + 1;
		View row = pending.getAdapter().getView(at, null, pending);
		row.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Agreeing must do four things: set first's status to "1", record the signed-in 张明 as
		// handler, add member "2" to give memberIds "1,2", and leave the other application at "0".
		dialog.findViewById(R.id.tv_apply_agree).performClick();
		waitFor("one application left", () -> count(pending) == 1);
		assertEquals("1", first.get("status"));
		assertEquals("张明", first.get("handleName"));
		assertEquals("1,2", board.get("memberIds"));
		assertEquals("0", newest("boardApply").get("status"));

		PullToRefreshListView approved = approved(screen);
		// The approved list is pulled down to load. The passed application must then be its only
		// row, read after the header views.
		PullToRefreshListViewTest.pull(approved, true);
		ListView passed = approved.getRefreshableView();
		waitFor("the passed application among the approved", () -> count(passed) == 1);
		assertEquals("李华", ((BoardApply) passed.getAdapter().getItem(passed.getHeaderViewsCount())).getMemberName());
	}

	@Test
	public void pullingUpTheApprovedApplicationsAddsTheNextPage() {
		Map<String, Object> board = board("产品发布");
		// Twelve approved applications are seeded, two more than the first page of ten. The day
		// digit i % 9 + 1 runs from 1 to 9 (i = 9 gives 1), so each updateTime keeps one digit
		// there.
		for (int i = 1; i <= 12; i++) {
			Backend.add("boardApply", fields("boardId", board.get("keyId"), "memberName", "成员" + i, "status", "1",
					"handleName", "张明", "updateTime", "2024-05-0" + (i % 9 + 1)));
		}
		PullToRefreshListView view = approved(open(BoardApplyListActivity.class, new Intent().putExtra("boardId", (String) board.get("keyId"))));
		ListView approved = view.getRefreshableView();
		waitFor("the first page", () -> count(approved) == 10);
		// Selecting the last row and idling leaves the list at its end, where a pull-up asks for
		// the next page.
		approved.setSelection(approved.getCount() - 1);
		idle();
		PullToRefreshListViewTest.pull(view, false);
		waitFor("the second page below the first", () -> count(approved) == 12);
		// Index header+11 is the twelfth and last row. Finding 成员1 there shows the second page was
		// appended after the first ten.
		assertEquals("成员1", ((BoardApply) approved.getAdapter().getItem(approved.getHeaderViewsCount() + 11)).getMemberName());
	}

	/** Shows the tab of the approved applications and gives its list. */
	private static PullToRefreshListView approved(BoardApplyListActivity screen) {
		((RadioGroup) screen.findViewById(R.id.rg_nav_content)).check(1);
		// Idling lets the tab change attach the approved fragment and build its view before the
		// fragments are searched.
		idle();
		for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
			if (f instanceof AppledListFragment) {
				return f.getView().findViewById(R.id.grid_myapp);
			}
		}
		// Reached only when no AppledListFragment is attached after the tab change.
		throw new AssertionError("no approved tab");
	}

	@Test
	public void nameEditorAndApplicationsComeBackWhenTheScreenIsRecreated() {
		// The name editor is built with MODE_KEY "NAME" and the current name, and its field must
		// still hold that name after recreate.
		ActivityController<BoardInfoUpdateActviity> editor = Robolectric.buildActivity(BoardInfoUpdateActviity.class, new Intent()
				.putExtra(BoardInfoUpdateActviity.MODE_KEY, "NAME").putExtra("paramValue", "产品发布")).setup();
		editor.recreate();
		assertEquals("产品发布", ((EditText) editor.get().findViewById(R.id.edit_txt)).getText().toString());

		Map<String, Object> board = board("产品发布");
		Backend.add("boardApply", fields("boardId", board.get("keyId"), "memberName", "王芳", "status", "0"));
		ActivityController<BoardApplyListActivity> applications = Robolectric.buildActivity(BoardApplyListActivity.class,
				new Intent().putExtra("boardId", (String) board.get("keyId"))).setup();
		// The application list is recreated as well, and the new instance must load its one
		// pending application again.
		applications.recreate();
		ListView pending = ((PullToRefreshListView) applications.get().findViewById(R.id.grid_myapp)).getRefreshableView();
		waitFor("the application", () -> count(pending) == 1);
		quiet();
	}
}
