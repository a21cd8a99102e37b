/*
 * Robolectric tests for the growth-log time line. They check which board cards it lists, narrowing
 * by keyword or date range through the search screen, clearing the search, and opening a card.
 * Cards are seeded through the card helper. The search helper replays the search screen's result
 * onto the time line's pending request, as if the user had confirmed a search.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.oldgrowthlog.entity.GrowthCardInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class GrowthActivityTest extends AppTestBase {

	/** A card on the board 产品研发's list 进行中, made by one member at a time, with members on it. */
	private static void card(String name, String maker, String members, String made) {
		// Each call adds a new board and list, so cards never share a board even though every
		// board carries the same title.
		Object board = Backend.add("board", Map.of("title", "产品研发")).get("keyId");
		// The immutable Map.of result is copied into a HashMap so the board and list ids can be
		// added afterwards.
		Map<String, Object> card = new HashMap<>(Map.of("cardName", name, "createUserId", maker, "memberIds", members, "createTime", made));
		card.put("boardId", board);
		card.put("listId", Backend.add("list", Map.of("title", "进行中", "boardId", board)).get("keyId"));
		Backend.add("card", card);
	}

	/** The search screen opened from the time line, filled in and confirmed. */
	private static void search(GrowthActivity line, String keyWord, String begin, String end) {
		line.findViewById(R.id.right_icon).performClick();
		// The intent is kept so the search screen's answer can be delivered to the time line's
		// matching request.
		Intent open = next(line);
		GrowthSearchActivity search = Robolectric.buildActivity(GrowthSearchActivity.class, open).setup().get();
		((EditText) search.findViewById(R.id.et_view)).setText(keyWord);
		((TextView) search.findViewById(R.id.begin_time)).setText(begin);
		((TextView) search.findViewById(R.id.end_time)).setText(end);
		search.findViewById(R.id.right_text).performClick();
		// The answer is always passed back as RESULT_OK together with whatever result intent the
		// search screen set.
		shadowOf(line).receiveResult(open, Activity.RESULT_OK, shadowOf(search).getResultIntent());
	}

	@Test
	public void theTimeLineListsMyBoardCardsNarrowedByKeywordAndDatesAndATapShowsTheCard() {
		loggedIn();
		// Three of these four cards are expected on the line; the one made by member 2 with only
		// member 2 on it is left out.
		card("整理需求文档", "1", "1", "2024-05-06 09:30:00");
		card("评审接口设计", "2", "2,1", "2024-05-06 14:00:00");
		card("发布测试版本", "1", "", "2024-05-07 16:00:00");
		card("修复登录问题", "2", "2", "2024-05-07 10:00:00");
		GrowthActivity line = Robolectric.buildActivity(GrowthActivity.class).setup().get();
		ListView cards = ((PullToRefreshListView) line.findViewById(R.id.listview)).getRefreshableView();
		// The list wraps its adapter with header views, so counting the wrapped adapter counts
		// card rows only.
		ListAdapter rows = ((HeaderViewListAdapter) cards.getAdapter()).getWrappedAdapter();
		waitFor("the time line", () -> rows.getCount() == 3);
		// Each row's source line joins the board title and the list title.
		assertEquals("来自：工作板 \"产品研发\"的卡片\"进行中\"",
				((TextView) rows.getView(0, null, cards).findViewById(R.id.tv_name)).getText().toString());

		line.findViewById(R.id.right_icon).performClick();
		GrowthSearchActivity empty = Robolectric.buildActivity(GrowthSearchActivity.class, next(line)).setup().get();
		// Confirming a search with every field empty must show the empty-data toast.
		empty.findViewById(R.id.right_text).performClick();
		assertEquals("数据不能为空！", ShadowToast.getTextOfLatestToast());
		search(line, "接口", "", "");
		waitFor("the search", () -> rows.getCount() == 1 && "评审接口设计".equals(((GrowthCardInfo) rows.getItem(0)).getCardName()));
		// The search title bar stays visible while a search narrows the line.
		assertEquals(View.VISIBLE, line.findViewById(R.id.searchtitle).getVisibility());
		// Only 发布测试版本 among the listed cards falls on 7 May.
		search(line, "", "2024-05-07 00:00:00", "2024-05-07 23:59:00");
		waitFor("the dates", () -> rows.getCount() == 1 && "发布测试版本".equals(((GrowthCardInfo) rows.getItem(0)).getCardName()));

		// The first card row sits after the header views, so its position equals the header count.
		shadowOf(cards).performItemClick(cards.getHeaderViewsCount());
		GrowthDetailActivity detail = Robolectric.buildActivity(GrowthDetailActivity.class, next(line)).setup().get();
		TextView name = detail.findViewById(R.id.tv_expire);
		waitFor("the card", () -> "发布测试版本".equals(name.getText().toString()));
	}

	@Test
	public void clearingTheSearchListsAllMyCardsAgain() {
		loggedIn();
		card("整理需求文档", "1", "1", "2024-05-06 09:30:00");
		card("评审接口设计", "2", "2,1", "2024-05-06 14:00:00");
		GrowthActivity line = Robolectric.buildActivity(GrowthActivity.class).setup().get();
		ListAdapter rows = ((HeaderViewListAdapter) ((PullToRefreshListView) line.findViewById(R.id.listview))
				.getRefreshableView().getAdapter()).getWrappedAdapter();
		waitFor("the time line", () -> rows.getCount() == 2);
		search(line, "接口", "", "");
		waitFor("the search", () -> rows.getCount() == 1);
		// Clearing the search must bring back both cards.
		line.findViewById(R.id.relat_clear).performClick();
		waitFor("all cards again", () -> rows.getCount() == 2);
	}
}
