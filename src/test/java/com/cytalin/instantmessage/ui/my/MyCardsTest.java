package com.cytalin.instantmessage.ui.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.my.adapter.MyCardCenterListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;

public class MyCardsTest extends OfficeTestBase {

	private Map<String, Object> todo, doing;

	@Before
	public void cards() {
		todo = Backend.add("card", Map.of("cardName", "写周报", "cardStatus", "1001", "createUserId", "1", "archivesFlag", "0", "isFollow", "1"));
		doing = Backend.add("card", Map.of("cardName", "发布版本", "cardStatus", "1002", "createUserId", "1", "archivesFlag", "0"));
		Backend.add("card", Map.of("cardName", "别人的卡片", "cardStatus", "1002", "createUserId", "2", "archivesFlag", "0"));
	}

	private static ListView list(android.app.Activity screen, int id, int count) {
		ListView list = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
		waitFor(count + " cards", () -> list.getAdapter() != null && list.getAdapter().getCount() == count + list.getHeaderViewsCount());
		return list;
	}

	@Test
	public void centreCountsMyCardsAndChangesTheirState() {
		MyActivity screen = open(MyActivity.class, new Intent());
		TextView count = screen.findViewById(R.id.text_task);
		waitFor("my count", () -> "2".equals(count.getText().toString()));
		ExpandableListView groups = screen.findViewById(R.id.expandlist_card);
		MyCardCenterListAdapter adapter = (MyCardCenterListAdapter) groups.getExpandableListAdapter();
		waitFor("the groups", () -> adapter.getGroupCount() == 8);
		assertEquals(1, adapter.getChildrenCount(1));
		assertEquals("发布版本", adapter.getChild(2, 0).getCardName());

		adapter.getChildView(1, 0, true, null, groups).findViewById(R.id.text_option).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.text_end).performClick();
		waitFor("the ended card", () -> "1003".equals(record("card", (String) todo.get("keyId")).get("cardStatus")));

		waitFor("the followed group", () -> adapter.getChildrenCount(6) == 1);
		adapter.getChildView(6, 0, true, null, groups).findViewById(R.id.text_option).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		waitFor("the unfollow", () -> "0".equals(record("card", (String) todo.get("keyId")).get("isFollow")));
	}

	@Test
	public void groupMyTasksAndMentionsListOnlyTheirCards() {
		RecentActivity doingCards = open(RecentActivity.class, new Intent().putExtra("type", "3"));
		ListView begun = list(doingCards, R.id.listview, 1);
		assertEquals(doing.get("keyId"), ((com.cytalin.instantmessage.ui.card.entity.Card) begun.getAdapter().getItem(begun.getHeaderViewsCount())).getKeyId());

		MyTaskActivity tasks = open(MyTaskActivity.class, new Intent());
		list(tasks, R.id.listview, 2);

		AtTaskListActivity mentions = open(AtTaskListActivity.class, new Intent());
		list(mentions, R.id.listview, 0);
	}

	@Test
	public void searchFindsMyCardsByNameAndState() {
		SearchTaskActivity search = open(SearchTaskActivity.class, new Intent());
		ViewGroup states = search.findViewById(R.id.radiogroup2);
		waitFor("the filters", () -> states.getChildCount() == 4);
		states.getChildAt(1).performClick();
		((EditText) search.findViewById(R.id.tv_board_search)).setText("版本");
		search.findViewById(R.id.right_text).performClick();
		SearchListTaskActivity found = follow(search, SearchListTaskActivity.class);
		ListView cards = list(found, R.id.listview, 1);
		assertEquals("发布版本", ((com.cytalin.instantmessage.ui.card.entity.CardInfo) cards.getAdapter().getItem(cards.getHeaderViewsCount())).getCardName());
	}
}
