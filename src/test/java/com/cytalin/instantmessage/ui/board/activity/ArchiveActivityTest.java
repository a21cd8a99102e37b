/*
 * Seeds a board, its lists and cards through the BoardTestBase helpers. It then flips a flag on
 * the returned maps, archives, archivesFlag or isHide, before the screen opens, so each screen
 * starts with one archived or hidden item. The archive test opens the archived card's detail, then
 * restores the archived list and checks that the stored map reads archives 0. The hidden-card test
 * checks which screen the tap starts and which card id it passes.
 */
package com.cytalin.instantmessage.ui.board.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessage.ui.card.activity.ArchivedCardDetailActivity;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

import java.util.Map;

/** A board's archived cards and lists, and its hidden cards, as the side panel opens them. */
public class ArchiveActivityTest extends BoardTestBase {

	@Test
	public void showsArchivedCardsAndRestoresAnArchivedList() {
		Map<String, Object> board = board("产品发布");
		Map<String, Object> old = list(board.get("keyId"), "旧列表");
		// The test treats the map returned by list as the stored record. It flips archives here
		// and later reads the restored value back from the same map.
		old.put("archives", "1");
		Map<String, Object> todo = list(board.get("keyId"), "待办");
		card(todo, "订会场");
		Map<String, Object> done = card(todo, "写新闻稿");
		done.put("archivesFlag", "1");
		ArchiveActivity screen = open(ArchiveActivity.class,
				new Intent().putExtra("boardId", (String) board.get("keyId")).putExtra("listId", ""));
		ListView cards = ((PullToRefreshListView) screen.findViewById(R.id.listview_card)).getRefreshableView();
		waitFor("the archived card", () -> count(cards) == 1);
		// Positions include the pull-to-refresh header, so the first card sits at
		// getHeaderViewsCount().
		cards.performItemClick(null, cards.getHeaderViewsCount(), 0);
		Intent next = next(screen);
		assertEquals(ArchivedCardDetailActivity.class.getName(), next.getComponent().getClassName());
		ArchivedCardDetailActivity card = open(ArchivedCardDetailActivity.class, next);
		waitFor("the card", () -> "写新闻稿".contentEquals(((TextView) card.findViewById(R.id.title)).getText()));

		ListView lists = ((PullToRefreshListView) screen.findViewById(R.id.listview_archive)).getRefreshableView();
		waitFor("the archived list", () -> count(lists) == 1);
		// Taps the status view of the first archived row. The list then counts as restored once
		// the stored map reads archives 0 and no archived rows remain.
		lists.getAdapter().getView(lists.getHeaderViewsCount(), null, lists).findViewById(R.id.tv_archived_list_status).performClick();
		waitFor("the list restored", () -> "0".equals(old.get("archives")) && count(lists) == 0);
	}

	@Test
	public void listsHiddenCardsAndOpensOne() {
		Map<String, Object> board = board("产品发布");
		Map<String, Object> todo = list(board.get("keyId"), "待办");
		card(todo, "订会场");
		Map<String, Object> hidden = card(todo, "写新闻稿");
		hidden.put("isHide", "1");
		CardHiddenListActivity screen = open(CardHiddenListActivity.class, new Intent().putExtra("boardId", (String) board.get("keyId")));
		ListView cards = ((PullToRefreshListView) screen.findViewById(R.id.listview_card)).getRefreshableView();
		waitFor("the hidden card", () -> count(cards) == 1);
		// The tap is at getHeaderViewsCount() for the same header reason as in the archive test.
		cards.performItemClick(null, cards.getHeaderViewsCount(), 0);
		Intent next = next(screen);
		assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
		// A hidden card opens the ordinary CardDetailActivity, not the archived detail, with its
		// keyId passed as cardId.
		assertEquals(hidden.get("keyId"), next.getStringExtra("cardId"));
	}
}
