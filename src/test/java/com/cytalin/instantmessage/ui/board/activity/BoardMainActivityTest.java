/*
 * Covers the boards tab and the screens reached from it: the grouped board list, search, creating
 * a board, and the archived, induced and pinned lists. Each test seeds board records, opens a
 * screen and waits for its adapter to fill. Titles are read through titles, which keeps only board
 * and archived-board items; section headings are board items too, so they appear among the titles.
 */
package com.cytalin.instantmessage.ui.board.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessage.ui.board.entity.ArchivesBoard;
import com.cytalin.instantmessage.ui.board.entity.BoardEntity;
import com.cytalin.instantmessage.ui.board.entity.SearchBoardEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The boards tab: my boards, search, a new board, archived boards. */
public class BoardMainActivityTest extends BoardTestBase {

	@Test
	public void showsMyBoardsAndOpensOne() {
		board("市场活动");
		Map<String, Object> launch = board("产品发布");
		BoardMainActivity main = open(BoardMainActivity.class, new Intent());
		PullToRefreshListMenuView list = main.findViewById(R.id.listview_board);
		// Waiting on a seeded title means the boards themselves have loaded.
		waitFor("my boards", () -> titles(list.getRefreshableView().getAdapter()).contains("市场活动"));
		List<String> titles = titles(list.getRefreshableView().getAdapter());
		assertTrue(titles.contains("我的看板"));
		assertTrue(titles.contains("产品发布"));

		ListView rows = list.getRefreshableView();
		// The adapter index is shifted by the list's header views to get the click position.
		int at = titles.indexOf("产品发布") + rows.getHeaderViewsCount();
		rows.performItemClick(rows.getChildAt(0), at, at);
		Intent next = next(main);
		assertEquals(BoardDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(launch.get("keyId"), next.getStringExtra("boardId"));
	}

	@Test
	public void sectionsHoldPinnedJoinedRelatedCompanyAndFollowedBoards() {
		// Pinned boards fill the first section and are still listed under mine, so this title
		// appears twice.
		board("市场活动").put("collectFlag", "1");
		board("产品发布").put("followFlag", "1");
		// Made by user 2 with user 1 as a member: a joined board.
		Backend.add("board", fields("title", "青岛仓库搬迁", "createUserId", "2", "memberIds", "2,1"));
		// User 1 is only a member of one card on this board, which puts it in the related section.
		Map<String, Object> fair = Backend.add("board", fields("title", "展会筹备", "createUserId", "3", "memberIds", "3"));
		Backend.add("card", fields("boardId", fair.get("keyId"), "cardName", "订展位", "memberIds", "3,1"));
		// Organisation boards: the one with visible range 2 is listed, the one with range 1 is
		// not.
		Backend.add("board", fields("title", "市场部周报", "createUserId", "3", "memberIds", "3", "boardBelong", "2", "organId", "101", "visibleRange", "2"));
		Backend.add("board", fields("title", "预算", "createUserId", "3", "memberIds", "3", "boardBelong", "2", "organId", "101", "visibleRange", "1"));
		BoardMainActivity main = open(BoardMainActivity.class, new Intent());
		ListView rows = ((PullToRefreshListMenuView) main.findViewById(R.id.listview_board)).getRefreshableView();
		waitFor("the sections", () -> titles(rows.getAdapter()).contains("关注的看板"));
		// Sections come in this fixed order, each heading followed by its boards; the followed
		// board also shows under mine.
		assertEquals(List.of("常用看板", "市场活动", "我的看板", "产品发布", "市场活动", "参与的看板", "青岛仓库搬迁",
				"与我有关", "展会筹备", "组织", "市场部周报", "关注的看板", "产品发布"), titles(rows.getAdapter()));
	}

	@Test
	public void searchFindsBoardsByTitle() {
		board("市场活动");
		board("市场调研");
		board("产品发布");
		BoardSearchListActivity search = open(BoardSearchListActivity.class, new Intent());
		((EditText) search.findViewById(R.id.edit_search_board)).setText("市场");
		ListView found = rows(search, R.id.listview_board_search, 2);
		for (int i = 0; i < 2; i++) {
			// Both matches start with the search text; the third board is left out.
			assertTrue(((SearchBoardEntity) found.getAdapter().getItem(i)).getTitle().startsWith("市场"));
		}
	}

	@Test
	public void createsABoardOnceItHasAName() {
		CreateBoardActivity form = open(CreateBoardActivity.class, new Intent());
		click(form, R.id.right_text);
		toast("请输入看板名称");
		// No board is stored while the name is missing.
		assertNull(newest("board"));

		((EditText) form.findViewById(R.id.edit_board_title)).setText("年度计划");
		click(form, R.id.tv_board_type);
		// The type picker's result is handed back by hand, since Robolectric starts no activity.
		shadowOf(form).receiveResult(next(form), Activity.RESULT_OK,
				new Intent().putExtra("typeValue", "1").putExtra("typeLabel", "项目"));
		click(form, R.id.right_text);
		// The form closes itself after saving.
		waitFor("the form to close", form::isFinishing);
		Map<String, Object> board = newest("board");
		assertEquals("年度计划", board.get("title"));
		assertEquals("1", board.get("type"));
		assertEquals("1", board.get("createUserId"));
	}

	@Test
	public void archivedBoardIsListedAndRestored() {
		Map<String, Object> old = board("旧项目");
		old.put("archives", "1");
		board("新项目");
		ArchivesBoardListActivity archived = open(ArchivesBoardListActivity.class, new Intent());
		ListView list = ((PullToRefreshListView) archived.findViewById(R.id.listview_boardtypelist)).getRefreshableView();
		// Only the archived board is listed, not the live one.
		waitFor("the archived board", () -> titles(list.getAdapter()).size() == 1);
		// Position equal to the header count is the first data row behind the list's headers.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		row.findViewById(R.id.tv_board_archives).performClick();
		// Restoring sets the stored archive flag back to 0.
		waitFor("the board restored", () -> "0".equals(old.get("archives")));
	}

	@Test
	public void inducesABoardAndCancelsIt() {
		board("市场活动");
		Map<String, Object> launch = board("产品发布");
		ListView rows = myBoards();
		// The mine section heading is tapped before the board's menu is used.
		rows.performItemClick(null, titles(rows.getAdapter()).indexOf("我的看板") + rows.getHeaderViewsCount(), 0);
		menu(rows, titles(rows.getAdapter()).indexOf("产品发布"), "归纳工作板");
		waitFor("the board induced", () -> "1".equals(launch.get("induce")));
		// Inducing also stores board type 2.
		assertEquals("2", launch.get("induceBoardType"));

		InductionBoardListActivity induced = open(InductionBoardListActivity.class, new Intent());
		ListView list = ((PullToRefreshListMenuView) induced.findViewById(R.id.list_board_use)).getRefreshableView();
		waitFor("the induced board", () -> count(list) == 1);
		menu(list, 0, "取消归纳");
		// Cancelling clears the flag and the board leaves the induced list.
		waitFor("the induction cancelled", () -> "0".equals(launch.get("induce"))
				&& count(list) == 0);
	}

	@Test
	public void frequentBoardsAreThePinnedOnes() {
		board("市场活动").put("collectFlag", "1");
		board("产品发布");
		UseBoardListActivity used = open(UseBoardListActivity.class, new Intent());
		ListView list = ((PullToRefreshListView) used.findViewById(R.id.list_board_use)).getRefreshableView();
		// Only the pinned board is listed among the frequent ones.
		waitFor("the pinned board", () -> titles(list.getAdapter()).equals(List.of("市场活动")));
	}

	@Test
	public void tappingAnArchivedBoardOffersToDeleteIt() {
		board("旧项目").put("archives", "1");
		board("新项目");
		ListView rows = myBoards();
		rows.performItemClick(null, titles(rows.getAdapter()).indexOf("旧项目") + rows.getHeaderViewsCount(), 0);
		// Tapping an archived board asks to delete it; confirming does so.
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		waitFor("the board gone", () -> !titles(rows.getAdapter()).contains("旧项目"));
		// Only the live board is left in the backend.
		assertEquals(1, Backend.records("board").size());
		assertEquals("新项目", newest("board").get("title"));
	}

	/**
	 * Opens the tab and waits for the mine section before returning its list.
	 */
	private ListView myBoards() {
		BoardMainActivity main = open(BoardMainActivity.class, new Intent());
		ListView rows = ((PullToRefreshListMenuView) main.findViewById(R.id.listview_board)).getRefreshableView();
		waitFor("my boards", () -> titles(rows.getAdapter()).contains("我的看板"));
		return rows;
	}

	private static List<String> titles(ListAdapter adapter) {
		List<String> titles = new ArrayList<>();
		// A null adapter gives an empty list, so waits made before the adapter is set keep waiting
		// instead of failing.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			// Archived-board items have their own type and are read as titles too.
			if (adapter.getItem(i) instanceof BoardEntity) {
				titles.add(((BoardEntity) adapter.getItem(i)).getTitle());
			} else if (adapter.getItem(i) instanceof ArchivesBoard) {
				titles.add(((ArchivesBoard) adapter.getItem(i)).getTitle());
			}
		}
		return titles;
	}
}
