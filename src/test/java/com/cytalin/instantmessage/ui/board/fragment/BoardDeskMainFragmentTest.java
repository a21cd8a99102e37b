/*
 * Checks the board main screen in its desk view, where each desk is a tab in rg_nav_content and
 * the shown desk's boards are tiles in a GridView. desks() opens or takes BoardMainActivity,
 * clicks iv_change_view to switch to desks, and waits for at least one tab. Tests seed boards with
 * a deskId, act on tabs, tiles, dialogs or the add popup, and read the backend records the screen
 * saves. Each tab is a LinearLayout whose first child is the desk name and whose second child is a
 * delete control; tab() reaches both by index.
 */
package com.cytalin.instantmessage.ui.board.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessage.ui.board.activity.BoardDetailActivity;
import com.cytalin.instantmessage.ui.board.activity.BoardMainActivity;
import com.cytalin.instantmessage.ui.board.activity.CreateBoardActivity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;

/** The boards as desks: a tab per desk, a tile per board; desks added, renamed, ordered and deleted. */
public class BoardDeskMainFragmentTest extends BoardTestBase {

	private BoardMainActivity desks() {
		// Starts a fresh BoardMainActivity with an empty intent and switches it to the desk view.
		return desks(open(BoardMainActivity.class, new Intent()));
	}

	private BoardMainActivity desks(BoardMainActivity main) {
		// iv_change_view toggles between the list and the desks. The wait also checks that the tab
		// container exists, since findViewById gives null until the desk view is built.
		main.findViewById(R.id.iv_change_view).performClick();
		waitFor("the desk tabs", () -> main.findViewById(R.id.rg_nav_content) != null
				&& ((LinearLayout) main.findViewById(R.id.rg_nav_content)).getChildCount() > 0);
		return main;
	}

	@Test
	public void showsEachDeskWithItsBoardsAndOpensOne() {
		Map<String, Object> launch = board("产品发布");
		// Both boards are placed on desk "941", the desk the first tab, 我的桌面, is expected to show,
		// so two tiles appear.
		launch.put("deskId", "941");
		board("市场活动").put("deskId", "941");
		BoardMainActivity main = desks();
		LinearLayout tabs = main.findViewById(R.id.rg_nav_content);
		assertEquals("我的桌面", ((TextView) ((LinearLayout) tabs.getChildAt(0)).getChildAt(0)).getText().toString());
		waitFor("two tiles", () -> main.findViewById(R.id.gridview) != null);
		GridView tiles = main.findViewById(R.id.gridview);
		assertEquals(2, tiles.getAdapter().getCount());

		// Tile 0 is expected to be 产品发布, the first board seeded. Clicking it must start
		// BoardDetailActivity with that board's keyId.
		tiles.performItemClick(tiles, 0, 0);
		Intent next = next(main);
		assertEquals(BoardDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(launch.get("keyId"), next.getStringExtra("boardId"));
	}

	@Test
	public void tappingAnArchivedBoardOffersToDeleteIt() {
		Map<String, Object> archived = board("旧活动");
		// An archived board is not opened when tapped: a question is shown instead, and confirming
		// it deletes the board record.
		archived.putAll(fields("deskId", "941", "archives", "1"));
		BoardMainActivity main = desks();
		waitFor("the tile", () -> main.findViewById(R.id.gridview) != null);
		GridView tiles = main.findViewById(R.id.gridview);
		tiles.performItemClick(tiles, 0, 0);
		waitFor("the question", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		waitFor("the board deleted", () -> record("board", archived.get("keyId")) == null);
	}

	@Test
	public void addsADesk() {
		BoardMainActivity main = desks();
		// The add control must create a second tab and a desk named 新桌面 owned by member "1", the
		// signed-in user.
		main.findViewById(R.id.rel_board_desk_add).performClick();
		LinearLayout tabs = main.findViewById(R.id.rg_nav_content);
		waitFor("the second desk", () -> tabs.getChildCount() == 2);
		assertEquals("新桌面", newest("desk").get("deskName"));
		assertEquals("1", newest("desk").get("memberId"));
	}

	@Test
	public void renamesADeskSavesTheOrderWhenLeftAndDeletesAnEmptyDesk() {
		// A second desk is seeded with a board so it is not empty. A controller is used because
		// the same activity is later paused and resumed.
		Map<String, Object> desk = Backend.add("desk", fields("memberId", "1", "deskName", "新桌面", "deskType", "2"));
		Map<String, Object> launch = board("产品发布");
		launch.put("deskId", desk.get("keyId"));
		ActivityController<BoardMainActivity> controller = Robolectric.buildActivity(BoardMainActivity.class, new Intent()).setup();
		LinearLayout tabs = desks(controller.get()).findViewById(R.id.rg_nav_content);
		waitFor("two desks", () -> tabs.getChildCount() == 2);
		// A long press on the second tab's name opens the rename dialog.
		tab(tabs, 1).getChildAt(0).performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_create_folder_name)).setText("市场部");
		dialog.findViewById(R.id.tv_create_folder_ok).performClick();
		waitFor("the new name", () -> tabs.getChildCount() == 2 && "市场部".contentEquals(((TextView) tab(tabs, 1).getChildAt(0)).getText()));
		assertEquals("市场部", desk.get("deskName"));

		// Leaving the screen saves the order: the seeded desk gets orderNo "2", desk "941" gets
		// "1", and the board on the second desk gets deskOrder "1".
		controller.pause().stop();
		waitFor("the order saved", () -> "2".equals(desk.get("orderNo")));
		assertEquals("1", record("desk", "941").get("orderNo"));
		assertEquals("1", launch.get("deskOrder"));

		// With its board moved off, the second desk is empty after resuming, and its tab's second
		// child, the delete control, must become visible.
		launch.remove("deskId");
		controller.start().resume();
		waitFor("the desk emptied", () -> tabs.getChildCount() == 2 && tab(tabs, 1).getChildAt(1).getVisibility() == View.VISIBLE);
		tab(tabs, 1).getChildAt(1).performClick();
		// Confirming the delete must remove both the tab and the desk record.
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		waitFor("one desk left", () -> tabs.getChildCount() == 1);
		assertNull(record("desk", desk.get("keyId")));
	}

	@Test
	public void aBoardAddedAfterGoingBackToTheListGoesToNoDesk() {
		BoardMainActivity main = desks();
		// The second click switches back to the list view. So the board form opened from the
		// popup's first option must carry no deskId.
		main.findViewById(R.id.iv_change_view).performClick();
		main.findViewById(R.id.right_image02).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView options = pop.getContentView().findViewById(R.id.list_option);
		options.performItemClick(null, 0, 0);
		Intent form = next(main);
		assertEquals(CreateBoardActivity.class.getName(), form.getComponent().getClassName());
		assertNull(form.getStringExtra("deskId"));
	}

	/**
	 * Returns a tab as its LinearLayout; in these tests child 0 is the desk name and child 1 the
	 * delete control.
	 */
	private static LinearLayout tab(LinearLayout tabs, int i) {
		return (LinearLayout) tabs.getChildAt(i);
	}
}
