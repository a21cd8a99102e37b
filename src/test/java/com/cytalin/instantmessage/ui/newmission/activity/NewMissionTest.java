/*
 * Robolectric tests for the task-card screens: card detail, the statistics page with its time,
 * unit and member filters, the board tab's hung-card figure, and the two-date picker. Each test
 * seeds boards and cards with Backend.add. Backend.add returns the stored record, so the board's
 * generated keyId can link cards to it. The test then opens a screen and waits until its figures
 * or lists reflect those records.
 */
package com.cytalin.instantmessage.ui.newmission.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.growthlog.entity.DateEntity;
import com.cytalin.instantmessage.ui.newmission.entity.NewMissionOrganEntity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;

public class NewMissionTest extends OfficeTestBase {

	@Test
	public void cardStatisticsDetailShowsStateBoardAndMembers() {
		// The board's keyId is created by the backend and read back from the returned map to tie
		// the cards to this board.
		Map<String, Object> board = Backend.add("board", Map.of("title", "产品研发", "memberIds", "1,2", "createUserId", "1"));
		Backend.add("card", Map.of("cardName", "写周报", "boardId", board.get("keyId"), "cardStatus", "1001", "archivesFlag", "0"));
		Map<String, Object> card = Backend.add("card", Map.of("cardName", "发布版本", "boardId", board.get("keyId"),
				"cardStatus", "1002", "archivesFlag", "0", "memberIds", "1,2"));
		NewMissionDetailActivity detail = open(NewMissionDetailActivity.class, new Intent().putExtra("cardId", (String) card.get("keyId")));
		TextView name = detail.findViewById(R.id.text_task_name);
		waitFor("the card", () -> "发布版本".equals(name.getText().toString()));
		// Status code "1002" must display as "进行中" next to the board's title.
		assertEquals("进行中", ((TextView) detail.findViewById(R.id.text_task_state)).getText().toString());
		assertEquals("产品研发", ((TextView) detail.findViewById(R.id.text_board_name)).getText().toString());
	}

	@Test
	public void statisticsCountTheStoredCardsAndListTheOnesBehindAFigure() {
		Map<String, Object> board = Backend.add("board", Map.of("title", "产品研发", "memberIds", "1,2", "createUserId", "1"));
		// Of the four cards, three end in January 2026 and one in February; members 1, 1, 2 and 3
		// created them.
		Backend.add("card", Map.of("cardName", "写周报", "boardId", board.get("keyId"), "cardStatus", "1001", "createUserId", "1", "planEnd", "2026-01-05 18:00"));
		Backend.add("card", Map.of("cardName", "发布版本", "boardId", board.get("keyId"), "cardStatus", "1002", "createUserId", "1", "planEnd", "2026-01-09 18:00"));
		Backend.add("card", Map.of("cardName", "修复问题", "boardId", board.get("keyId"), "cardStatus", "1002", "createUserId", "2", "planEnd", "2026-02-02 18:00"));
		Backend.add("card", Map.of("cardName", "拜访客户", "boardId", board.get("keyId"), "cardStatus", "1001", "createUserId", "3", "planEnd", "2026-01-20 18:00"));
		NewMissionMainActivity stats = open(NewMissionMainActivity.class, new Intent());
		TextView total = stats.findViewById(R.id.tv_all_card_count);
		// With no filter set, the total counts all four cards.
		waitFor("the total", () -> "4".equals(total.getText().toString()));

		stats.findViewById(R.id.tv_select_time).performClick();
		// Answering the date-range request with January leaves three of the four cards.
		shadowOf(stats).receiveResult(next(stats), Activity.RESULT_OK, new Intent().putExtra("beginTime", "2026-01-01").putExtra("endTime", "2026-01-31"));
		waitFor("the total of January", () -> "3".equals(total.getText().toString()));
		stats.findViewById(R.id.tv_select_mem).performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The popup holds two lists: organisation units, and the people of the picked unit.
		ListView units = pop.findViewById(R.id.listview_newmission_boardlist), people = pop.findViewById(R.id.listview_newmission_boardmemlist);
		rows(units, 3);
		clickRow(units, find(units, unit -> "研发部".equals(((NewMissionOrganEntity) unit).getOrgan_name())));
		rows(people, 3);
		clickRow(people, 0);
		// Picking 研发部 and its first person narrows the January total to two cards.
		waitFor("the total of 研发部 in January", () -> "2".equals(total.getText().toString()));
		stats.findViewById(R.id.tv_select_time).performClick();
		// Reopening the picker and confirming without a change must return the January range
		// chosen before.
		Select2DateActivity pick = follow(stats, Select2DateActivity.class);
		pick.findViewById(R.id.right_text).performClick();
		assertEquals("2026-01-01", shadowOf(pick).getResultIntent().getStringExtra("beginTime"));
		assertEquals("2026-01-31", shadowOf(pick).getResultIntent().getStringExtra("endTime"));
		stats.findViewById(R.id.card_status_view_doing).performClick();
		NewMissionListByQueryActivity doing = follow(stats, NewMissionListByQueryActivity.class);
		ListView cards = ((com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView)
				doing.findViewById(R.id.listview_mission)).getRefreshableView();
		// Header and footer views are subtracted from the adapter count, so only card rows count;
		// one card is in progress in January.
		waitFor("the card in progress in January", () -> cards.getAdapter() != null && cards.getAdapter().getCount() - cards.getHeaderViewsCount() - cards.getFooterViewsCount() == 1);
	}

	@Test
	public void theBoardTabsHangFigureListsTheHungCards() {
		Map<String, Object> board = Backend.add("board", Map.of("title", "产品研发", "memberIds", "1,2", "createUserId", "1"));
		Backend.add("card", Map.of("cardName", "发布版本", "boardId", board.get("keyId"), "cardStatus", "1002", "createUserId", "1"));
		Backend.add("card", Map.of("cardName", "等待采购", "boardId", board.get("keyId"), "cardStatus", "1004", "createUserId", "1"));
		NewMissionMainActivity stats = open(NewMissionMainActivity.class, new Intent());
		((RadioButton) stats.findViewById(R.id.rb_by_board)).setChecked(true);
		TextView total = stats.findViewById(R.id.tv_all_card_count);
		waitFor("the total", () -> "2".equals(total.getText().toString()));
		stats.findViewById(R.id.card_status_view_hang).performClick();
		NewMissionListByQueryActivity hung = follow(stats, NewMissionListByQueryActivity.class);
		ListView cards = ((com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView)
				hung.findViewById(R.id.listview_mission)).getRefreshableView();
		// The first wait only needs any card row to appear; the assertion then requires exactly
		// one hung card, the one with status "1004".
		waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getCount() > cards.getHeaderViewsCount() + cards.getFooterViewsCount());
		assertEquals(1, cards.getAdapter().getCount() - cards.getHeaderViewsCount() - cards.getFooterViewsCount());
	}

	@Test
	public void aRangePickedBeforeShowingTheNextMonthIsReturned() {
		// The picker opens with January preset as its range.
		Select2DateActivity pick = open(Select2DateActivity.class, new Intent().putExtra("strBegin", "2026-01-01").putExtra("strEnd", "2026-01-31"));
		GridView days = pick.findViewById(R.id.gridview);
		TextView month = pick.findViewById(R.id.tv_month);
		// More than twelve cells ensures the cells at positions 10 and 12 exist before they are
		// read.
		waitFor("the month", () -> days.getAdapter() != null && days.getAdapter().getCount() > 12);
		// The day values of cells 10 and 12 are read before clicking so the returned range can be
		// compared with them.
		String begin = ((DateEntity) days.getAdapter().getItem(10)).getDay(), end = ((DateEntity) days.getAdapter().getItem(12)).getDay();
		clickRow(days, 10);
		clickRow(days, 12);
		String shown = month.getText().toString();
		// Paging to the next month rebuilds the grid; the result must still carry the range picked
		// in the month shown before.
		pick.findViewById(R.id.iv_next).performClick();
		waitFor("the next month", () -> !shown.equals(month.getText().toString()));
		pick.findViewById(R.id.right_text).performClick();
		assertEquals(begin, shadowOf(pick).getResultIntent().getStringExtra("beginTime"));
		assertEquals(end, shadowOf(pick).getResultIntent().getStringExtra("endTime"));
	}
}
