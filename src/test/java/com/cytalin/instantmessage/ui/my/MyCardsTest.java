/*
 * Tests the personal card centre and the card lists it leads to. Before each test three cards are
 * seeded: a followed to-do card and an in-progress card created by member "1", and an in-progress
 * card created by member "2". The tests check the centre's counters and groups, ending and
 * unfollowing a card through option dialogs, the per-state task tabs, the mentions list fed by
 * card comments, and paged search results. The list helper waits until a pull-to-refresh list
 * holds the expected number of data rows.
 */
package com.cytalin.instantmessage.ui.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;
import com.cytalin.instantmessage.ui.my.adapter.MyCardCenterListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListViewTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;

public class MyCardsTest extends OfficeTestBase {

	/**
	 * Seeded cards whose keyId the tests use to look up the stored record.
	 */
	private Map<String, Object> todo, doing;

	@Before
	public void cards() {
		todo = Backend.add("card", Map.of("cardName", "写周报", "cardStatus", "1001", "createUserId", "1", "archivesFlag", "0", "isFollow", "1"));
		doing = Backend.add("card", Map.of("cardName", "发布版本", "cardStatus", "1002", "createUserId", "1", "archivesFlag", "0"));
		Backend.add("card", Map.of("cardName", "别人的卡片", "cardStatus", "1002", "createUserId", "2", "archivesFlag", "0"));
	}

	/**
	 * The adapter count includes the list's header views, so the expected total is count plus the
	 * headers.
	 */
	private static ListView list(android.app.Activity screen, int id, int count) {
		ListView list = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
		waitFor(count + " cards", () -> list.getAdapter() != null && list.getAdapter().getCount() == count + list.getHeaderViewsCount());
		return list;
	}

	@Test
	public void centreCountsMyCardsAndChangesTheirState() {
		MyActivity screen = open(MyActivity.class, new Intent());
		TextView count = screen.findViewById(R.id.text_task);
		// text_task shows member "1"'s two cards, and the other two counters are read once it has
		// loaded.
		waitFor("my count", () -> "2".equals(count.getText().toString()));
		assertEquals("3", ((TextView) screen.findViewById(R.id.text_shenpi)).getText().toString());
		assertEquals("1", ((TextView) screen.findViewById(R.id.text_shenqing)).getText().toString());
		ExpandableListView groups = screen.findViewById(R.id.expandlist_card);
		MyCardCenterListAdapter adapter = (MyCardCenterListAdapter) groups.getExpandableListAdapter();
		// Eight groups are expected. Group 1 holds the to-do card alone, and group 2 starts with
		// the in-progress card.
		waitFor("the groups", () -> adapter.getGroupCount() == 8);
		assertEquals(1, adapter.getChildrenCount(1));
		assertEquals("发布版本", adapter.getChild(2, 0).getCardName());

		// Ending the to-do card through its option dialog moves its cardStatus from "1001" to
		// "1003".
		adapter.getChildView(1, 0, true, null, groups).findViewById(R.id.text_option).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.text_end).performClick();
		waitFor("the ended card", () -> "1003".equals(record("card", (String) todo.get("keyId")).get("cardStatus")));

		// Group 6 lists followed cards. The to-do card was seeded with isFollow "1", and
		// confirming its option dialog stores "0".
		waitFor("the followed group", () -> adapter.getChildrenCount(6) == 1);
		adapter.getChildView(6, 0, true, null, groups).findViewById(R.id.text_option).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		waitFor("the unfollow", () -> "0".equals(record("card", (String) todo.get("keyId")).get("isFollow")));
	}

	@Test
	public void aGroupsMoreListsOnlyItsCards() {
		// Type "3" opens the in-progress group, which lists only member "1"'s own in-progress card
		// and not member "2"'s.
		RecentActivity doingCards = open(RecentActivity.class, new Intent().putExtra("type", "3"));
		ListView begun = list(doingCards, R.id.listview, 1);
		assertEquals(doing.get("keyId"), ((Card) begun.getAdapter().getItem(begun.getHeaderViewsCount())).getKeyId());
	}

	private static void tab(MyTaskActivity tasks, int row) {
		tasks.findViewById(R.id.text_title).performClick();
		// The tab menu is a popup window, found as the application's latest popup.
		ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_option);
		// A null view is passed and row serves as both position and id; the list's item click
		// listener selects the tab.
		options.performItemClick(null, row, row);
	}

	@Test
	public void myTaskTabsListTheCardsOfTheirState() {
		Backend.add("card", Map.of("cardName", "评审方案", "cardStatus", "1003", "createUserId", "1"));
		Backend.add("card", Map.of("cardName", "协助测试", "cardStatus", "1002", "createUserId", "2", "memberIds", "2,1"));
		MyTaskActivity tasks = open(MyTaskActivity.class, new Intent());
		// The first tab lists all three cards member "1" created, including the finished one. Tab
		// 1 lists only the finished card. Tab 3 lists the card where member "1" appears only in
		// memberIds.
		list(tasks, R.id.listview, 3);
		tab(tasks, 1);
		ListView finished = list(tasks, R.id.listview, 1);
		assertEquals("评审方案", ((Card) finished.getAdapter().getItem(finished.getHeaderViewsCount())).getCardName());
		tab(tasks, 2);
		list(tasks, R.id.listview, 3);
		tab(tasks, 3);
		ListView joined = list(tasks, R.id.listview, 1);
		assertEquals("协助测试", ((Card) joined.getAdapter().getItem(joined.getHeaderViewsCount())).getCardName());
	}

	@Test
	public void commentMentioningMeListsItsCard() {
		CardDetailActivity card = open(CardDetailActivity.class, new Intent().putExtra("cardId", (String) doing.get("keyId")));
		waitFor("the card", () -> "发布版本".contentEquals(((TextView) card.findViewById(R.id.title)).getText()));
		((EditText) card.findViewById(R.id.edit_comment)).setText("@张明 请确认版本号");
		card.findViewById(R.id.btn_send).performClick();
		// The first comment must be stored before the field is reused for the second.
		waitFor("the comment", () -> !Backend.records("cardComm").isEmpty());
		((EditText) card.findViewById(R.id.edit_comment)).setText("@李华 也看看");
		card.findViewById(R.id.btn_send).performClick();
		waitFor("the second comment", () -> Backend.records("cardComm").size() == 2);

		// The mentions list and the centre's mention counter each show one card.
		ListView mentions = list(open(AtTaskListActivity.class, new Intent()), R.id.listview, 1);
		assertEquals("发布版本", ((Card) mentions.getAdapter().getItem(mentions.getHeaderViewsCount())).getCardName());
		MyActivity my = open(MyActivity.class, new Intent());
		TextView at = my.findViewById(R.id.text_at);
		waitFor("my mentions", () -> "1".equals(at.getText().toString()));
	}

	@Test
	public void searchFindsMyCardsByNameAndStatePageByPage() {
		// A to-do card and ten in-progress cards share the search term with the seeded in-progress
		// card, which makes eleven matches in the in-progress state.
		Backend.add("card", Map.of("cardName", "版本计划", "cardStatus", "1001", "createUserId", "1", "archivesFlag", "0"));
		for (int i = 1; i <= 10; i++) {
			Backend.add("card", Map.of("cardName", "版本说明" + i, "cardStatus", "1002", "createUserId", "1", "archivesFlag", "0"));
		}
		SearchTaskActivity search = open(SearchTaskActivity.class, new Intent());
		ViewGroup states = search.findViewById(R.id.radiogroup2);
		waitFor("the filters", () -> states.getChildCount() == 4);
		// Filter child 1 selects in-progress, which leaves out the matching to-do card.
		states.getChildAt(1).performClick();
		((EditText) search.findViewById(R.id.tv_board_search)).setText("版本");
		search.findViewById(R.id.right_text).performClick();
		SearchListTaskActivity found = follow(search, SearchListTaskActivity.class);
		ListView cards = list(found, R.id.listview, 10);
		// Scrolling to the last row before pulling up loads the second page. The eleventh card, at
		// offset 10 after the headers, is the seeded in-progress one.
		cards.setSelection(cards.getCount() - 1);
		idle();
		PullToRefreshListViewTest.pull(found.findViewById(R.id.listview), false);
		list(found, R.id.listview, 11);
		assertEquals("发布版本", ((CardInfo) cards.getAdapter().getItem(cards.getHeaderViewsCount() + 10)).getCardName());
	}
}
