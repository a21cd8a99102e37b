package com.cytalin.instantmessage.ui.newmission.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;

import java.util.Map;

import backend.Backend;

public class NewMissionTest extends OfficeTestBase {

	@Test
	public void cardStatisticsDetailShowsStateBoardAndMembers() {
		Map<String, Object> board = Backend.add("board", Map.of("title", "产品研发", "memberIds", "1,2", "createUserId", "1"));
		Backend.add("card", Map.of("cardName", "写周报", "boardId", board.get("keyId"), "cardStatus", "1001", "archivesFlag", "0"));
		Map<String, Object> card = Backend.add("card", Map.of("cardName", "发布版本", "boardId", board.get("keyId"),
				"cardStatus", "1002", "archivesFlag", "0", "memberIds", "1,2"));
		NewMissionDetailActivity detail = open(NewMissionDetailActivity.class, new Intent().putExtra("cardId", (String) card.get("keyId")));
		TextView name = detail.findViewById(R.id.text_task_name);
		waitFor("the card", () -> "发布版本".equals(name.getText().toString()));
		assertEquals("进行中", ((TextView) detail.findViewById(R.id.text_task_state)).getText().toString());
		assertEquals("产品研发", ((TextView) detail.findViewById(R.id.text_board_name)).getText().toString());
	}

	@Test
	public void periodPickerKeepsTheRangeItIsGiven() {
		Select2DateActivity pick = open(Select2DateActivity.class,
				new Intent().putExtra("strBegin", "2026-01-05").putExtra("strEnd", "2026-01-09"));
		pick.findViewById(R.id.right_text).performClick();
		Intent range = shadowOf(pick).getResultIntent();
		assertEquals("2026-01-05", range.getStringExtra("beginTime"));
		assertEquals("2026-01-09", range.getStringExtra("endTime"));
	}

	@Test
	public void statisticsCountTheStoredCardsAndListTheOnesBehindAFigure() {
		Map<String, Object> board = Backend.add("board", Map.of("title", "产品研发", "memberIds", "1,2", "createUserId", "1"));
		Backend.add("card", Map.of("cardName", "写周报", "boardId", board.get("keyId"), "cardStatus", "1001", "createUserId", "1"));
		Backend.add("card", Map.of("cardName", "发布版本", "boardId", board.get("keyId"), "cardStatus", "1002", "createUserId", "1"));
		Backend.add("card", Map.of("cardName", "修复问题", "boardId", board.get("keyId"), "cardStatus", "1002", "createUserId", "2"));
		NewMissionMainActivity stats = open(NewMissionMainActivity.class, new Intent());
		TextView total = stats.findViewById(R.id.tv_all_card_count);
		waitFor("the total", () -> "3".equals(total.getText().toString()));
		stats.findViewById(R.id.card_status_view_doing).performClick();
		NewMissionListByQueryActivity doing = follow(stats, NewMissionListByQueryActivity.class);
		android.widget.ListView cards = ((com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView)
				doing.findViewById(R.id.listview_mission)).getRefreshableView();
		waitFor("the two cards in progress", () -> cards.getAdapter() != null && cards.getAdapter().getCount() - cards.getHeaderViewsCount() - cards.getFooterViewsCount() == 2);
	}
}
