package com.cytalin.instantmessage.ui.board.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;

/** A board's settings and the applications to join it. */
public class BoardSettingActivityTest extends BoardTestBase {

	private BoardSettingActivity settings(Map<String, Object> board) {
		BoardSettingActivity screen = open(BoardSettingActivity.class, new Intent().putExtra("boardId", (String) board.get("keyId")));
		waitFor("the board", () -> board.get("title").equals(((TextView) screen.findViewById(R.id.tv_board_name)).getText().toString()));
		return screen;
	}

	@Test
	public void visibilityIsSavedAndShownAsTheVisibleRange() {
		Map<String, Object> board = board("产品发布");
		board.put("visibleRange", "1");
		BoardSettingActivity screen = settings(board);
		TextView visible = screen.findViewById(R.id.tv_board_setting_visible);
		assertEquals("私有", visible.getText().toString());

		visible.performClick();
		Intent picker = next(screen);
		assertEquals("1", picker.getStringExtra("visible"));
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("visible", "2"));
		waitFor("the new range shown", () -> "公开".contentEquals(visible.getText()));
		assertEquals("2", board.get("visibleRange"));
	}

	@Test
	public void pinsTheBoard() {
		Map<String, Object> board = board("产品发布");
		board("市场活动");
		settings(board).findViewById(R.id.switch_top).performClick();
		waitFor("the board pinned", () -> "1".equals(board.get("collectFlag")));
	}

	@Test
	public void passingAnApplicationRemovesItFromThePendingList() {
		Map<String, Object> board = board("产品发布");
		Map<String, Object> first = Backend.add("boardApply", fields("boardId", board.get("keyId"), "memberName", "李华", "status", "0"));
		Backend.add("boardApply", fields("boardId", board.get("keyId"), "memberName", "王芳", "status", "0"));
		BoardApplyListActivity screen = open(BoardApplyListActivity.class, new Intent().putExtra("boardId", (String) board.get("keyId")));
		ListView pending = ((PullToRefreshListView) screen.findViewById(R.id.grid_myapp)).getRefreshableView();
		waitFor("two applications", () -> pending.getAdapter() != null
				&& pending.getAdapter().getCount() - pending.getHeaderViewsCount() - pending.getFooterViewsCount() == 2);
		int at = pending.getHeaderViewsCount() + 1;
		View row = pending.getAdapter().getView(at, null, pending);
		row.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.tv_apply_agree).performClick();
		waitFor("one application left", () -> pending.getAdapter().getCount() - pending.getHeaderViewsCount() - pending.getFooterViewsCount() == 1);
		assertEquals("1", first.get("status"));
		assertEquals("张明", first.get("handleName"));
		assertEquals("0", newest("boardApply").get("status"));
	}
}
