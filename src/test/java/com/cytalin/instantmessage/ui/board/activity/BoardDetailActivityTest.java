/*
 * Drives one board's detail screen under Robolectric, where each list of the board is a column
 * holding its cards. openBoard seeds a board with two lists, three cards, a label and members,
 * opens the screen and waits for both columns. Each test then acts on the columns through the
 * helpers at the end, which find a column by its list name, count its cards, open its menu, or
 * feed drag events straight to the board's drag listener. Results are checked on screen and in the
 * backend records, which the tests read back through the same maps the fixtures returned.
 */
package com.cytalin.instantmessage.ui.board.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.addressbook.AddressBookActivity;
import com.cytalin.instantmessage.ui.board.BoardTestBase;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** A board opened: a column per list with its cards, new lists and cards. */
public class BoardDetailActivityTest extends BoardTestBase {

	/**
	 * Set by openBoard; tests read them afterwards to see changes the screen made to the stored
	 * board and its first list.
	 */
	private Map<String, Object> board;
	private Map<String, Object> todo;

	/**
	 * Member ids 1 and 2 give the member filter two entries. The first card is created by user 2,
	 * the second carries the label, and the card in the second list names user 2 as member, so
	 * each filter in the search test picks out a different card.
	 */
	private BoardDetailActivity openBoard() {
		board = board("产品发布");
		todo = list(board.get("keyId"), "待办");
		board.put("memberIds", "1,2");
		Map<String, Object> urgent = Backend.add("boardLabel", fields("boardId", board.get("keyId"), "labelTitle", "紧急", "labelAttr", "1"));
		card(todo, "写新闻稿").put("createUserId", "2");
		card(todo, "订会场").put("labelIds", urgent.get("keyId"));
		card(list(board.get("keyId"), "进行中"), "设计海报").put("memberIds", "2");
		BoardDetailActivity screen = open(BoardDetailActivity.class,
				new Intent().putExtra("boardId", (String) board.get("keyId")).putExtra("boardName", "产品发布"));
		// The screen is only returned once both list names are shown.
		waitFor("the lists", () -> listNames(screen).size() == 2);
		return screen;
	}

	@Test
	public void showsAColumnPerListAndOpensACard() {
		BoardDetailActivity screen = openBoard();
		assertEquals(2, listNames(screen).size());
		ListView cards = column(screen, "待办").findViewById(R.id.listview_card);
		assertEquals(2, cards.getAdapter().getCount());
		// The row shows its creator's name before the card name, as set on the first card.
		assertEquals("李华：写新闻稿", ((TextView) cards.getAdapter().getView(0, null, cards).findViewById(R.id.tv_card_name)).getText().toString());

		cards.performItemClick(cards, 0, 0);
		Intent next = next(screen);
		assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
		// The card detail screen gets the id of the tapped card.
		assertEquals(((Card) cards.getAdapter().getItem(0)).getKeyId(),
				next.getStringExtra("cardId"));
	}

	@Test
	public void addsACardOnceItHasAName() {
		BoardDetailActivity screen = openBoard();
		column(screen, "待办").findViewById(R.id.linear_add_card1).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView type = dialog.findViewById(R.id.tv_type);
		waitFor("the card type", () -> type.getText().length() > 0);
		dialog.findViewById(R.id.tv_create_card).performClick();
		toast("请输入任务名称");
		// Counted after the rejected attempt, so the later check proves the named attempt added
		// exactly one card and the empty one none.
		int before = Backend.records("card").size();

		((EditText) dialog.findViewById(R.id.edit_create_card_name)).setText("联系媒体");
		dialog.findViewById(R.id.tv_create_card).performClick();
		// column can return null while the columns are being rebuilt, so it is checked before it
		// is used.
		waitFor("the new card in its column", () -> column(screen, "待办") != null
				&& ((ListView) column(screen, "待办").findViewById(R.id.listview_card)).getAdapter().getCount() == 3);
		Map<String, Object> card = newest("card");
		assertEquals(before + 1, Backend.records("card").size());
		assertEquals("联系媒体", card.get("cardName"));
		assertEquals(todo.get("keyId"), card.get("listId"));
		Map<String, Object> activity = newest("boardActivity");
		assertEquals(board.get("keyId"), activity.get("boardId"));
		// Creating a card also logs a board activity naming the card and its list, stamped with
		// the card's own creation time.
		assertEquals("张明 创建了卡片 联系媒体（待办）", activity.get("content"));
		assertEquals(card.get("createTime"), activity.get("activityTime"));
	}

	@Test
	public void addsAList() {
		BoardDetailActivity screen = openBoard();
		screen.findViewById(R.id.linear_create_list).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_create_card_name)).setText("已完成");
		dialog.findViewById(R.id.tv_create_card).performClick();
		waitFor("the third column", () -> listNames(screen).size() == 3);
		assertEquals(board.get("keyId"), newest("list").get("boardId"));
	}

	@Test
	public void renamesAListOnceItHasAName() {
		BoardDetailActivity screen = openBoard();
		column(screen, "待办").findViewById(R.id.tv_list_name).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = dialog.findViewById(R.id.edit_create_card_name);
		// The rename dialog is cleared first to reach the empty-name toast.
		name.setText("");
		dialog.findViewById(R.id.tv_create_card).performClick();
		toast("请输入列表名字");
		name.setText("本周待办");
		dialog.findViewById(R.id.tv_create_card).performClick();
		waitFor("the new name", () -> listNames(screen).contains("本周待办"));
		// The stored list record itself carries the new title.
		assertEquals("本周待办", todo.get("title"));
	}

	@Test
	public void listMenuCopiesArchivesAndDeletes() {
		BoardDetailActivity screen = openBoard();
		listMenu(screen, "待办").findViewById(R.id.tv_copy).performClick();
		// The copy is added after the last column, so the names read original, second list, copy.
		waitFor("the copy", () -> listNames(screen).equals(List.of("待办", "进行中", "待办")));
		Map<String, Object> copy = newest("list");
		// Both cards of the copied list are duplicated under the copy's id.
		assertEquals(2, Backend.records("card").stream().filter(c -> copy.get("keyId").equals(c.get("listId"))).count());

		listMenu(screen, "进行中").findViewById(R.id.tv_archive_card).performClick();
		// Archiving the cards empties the column but keeps it; archiving the list then removes the
		// column.
		waitFor("the column emptied", () -> cards(screen, "进行中") == 0);
		listMenu(screen, "进行中").findViewById(R.id.tv_archive).performClick();
		waitFor("the list archived", () -> listNames(screen).equals(List.of("待办", "待办")));

		listMenu(screen, "待办").findViewById(R.id.tv_delete).performClick();
		// Deleting asks for confirmation first.
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		waitFor("the list deleted", () -> listNames(screen).equals(List.of("待办")));
		assertNull(record("list", todo.get("keyId")));
	}

	@Test
	public void movesAListsCardsToAnotherListAndTheListToAnotherBoard() {
		BoardDetailActivity screen = openBoard();
		// Made after the screen opened, yet the move dialog must still list it.
		Map<String, Object> other = board("市场活动");
		listMenu(screen, "待办").findViewById(R.id.tv_move_card).performClick();
		pick(ShadowDialog.getLatestDialog().findViewById(R.id.listview), "进行中");
		// All cards move: the second column goes from one to three, and the first keeps an empty
		// column.
		waitFor("the cards moved", () -> cards(screen, "进行中") == 3 && cards(screen, "待办") == 0);

		listMenu(screen, "待办").findViewById(R.id.tv_move_list).performClick();
		pick(ShadowDialog.getLatestDialog().findViewById(R.id.listview_boardlist), "市场活动");
		waitFor("the list gone", () -> listNames(screen).equals(List.of("进行中")));
		// Moving the list rewrites its board id and drops its column from this screen.
		assertEquals(other.get("keyId"), todo.get("boardId"));
	}

	@Test
	public void filtersCardsByNameLabelMemberAndDueDate() {
		BoardDetailActivity screen = openBoard();
		EditText search = screen.findViewById(R.id.edit_search);
		search.setText("新闻");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Only one card name holds the search text.
		waitFor("the card named", () -> cards(screen, "待办") == 1 && cards(screen, "进行中") == 0);

		// The text is cleared so the next search filters by the picked label alone.
		search.setText("");
		AdapterView<?> labels = screen.findViewById(R.id.listview_label);
		waitFor("the label", () -> labels.getAdapter().getCount() == 1);
		// The only label, which the second card carries.
		labels.performItemClick(null, 0, 0);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor("the labelled card", () -> cards(screen, "待办") == 1 && cards(screen, "进行中") == 0
				&& "订会场".equals(((Card) ((ListView) column(screen, "待办").findViewById(R.id.listview_card)).getAdapter().getItem(0)).getCardName()));

		search.setText("");
		AdapterView<?> members = screen.findViewById(R.id.listview_mems);
		waitFor("the members", () -> members.getAdapter().getCount() == 2);
		// The second member entry; the expected counts match the one card naming user 2, which
		// sits in the second list.
		members.performItemClick(null, 1, 0);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor("the member's card", () -> cards(screen, "待办") == 0 && cards(screen, "进行中") == 1);

		// A new card due at 18:00 the day before the test runs, so it is overdue whatever the time
		// of day.
		card(todo, "租场地").put("planEnd", LocalDate.now().minusDays(1) + " 18:00:00");
		screen.findViewById(R.id.tv_card_search_expire_time).performClick();
		screen.findViewById(R.id.tv_card_search_expire_time_1).performClick();
		// Picking the first due-date option writes its text into the search box, which the search
		// then uses.
		assertEquals("已过期", search.getText().toString());
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Only one card in the first list counts as overdue, none in the second.
		waitFor("the overdue card", () -> cards(screen, "待办") == 1 && cards(screen, "进行中") == 0);
	}

	@Test
	public void sidePanelFollowsTheBoardAndShowsItsActivity() {
		// Activity of another board, added before opening, must not show in the panel.
		Backend.add("boardActivity", fields("boardId", "0", "content", "别的看板"));
		BoardDetailActivity screen = openBoard();
		// Added after the screen opened but before the drawer, and awaited as two rows, so the
		// panel's load shows this board's activity alone.
		Backend.add("boardActivity", fields("boardId", board.get("keyId"), "content", "张明 创建了卡片 写新闻稿"));
		Backend.add("boardActivity", fields("boardId", board.get("keyId"), "content", "张明 创建了卡片 订会场"));
		// The "more" icon slides the drawer open; Robolectric draws no frames, so it opens at once here.
		((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(screen.findViewById(R.id.left_drawer), false);
		waitFor("the side panel", () -> screen.findViewById(R.id.listview_activies) != null);
		ListView activities = ((PullToRefreshListView) screen.findViewById(R.id.listview_activies)).getRefreshableView();
		waitFor("two activities", () -> count(activities) == 2);

		EaseSwitchButton follow = screen.findViewById(R.id.switch_follow);
		quiet();
		follow.performClick();
		// Each click of the switch flips the stored follow flag, first to 1 and then back to 0.
		waitFor("the board followed", () -> "1".equals(board.get("followFlag")));
		quiet();
		follow.performClick();
		waitFor("the board unfollowed", () -> "0".equals(board.get("followFlag")));
		screen.findViewById(R.id.tv_mem_count).performClick();
		// Tapping the member count opens the member screen.
		assertEquals(BoardMemberActivity.class.getName(), next(screen).getComponent().getClassName());
	}

	@Test
	public void sidePanelAddsAMemberPickedInTheAddressBook() {
		BoardDetailActivity screen = openBoard();
		((DrawerLayout) screen.findViewById(R.id.drawer_layout)).openDrawer(screen.findViewById(R.id.left_drawer), false);
		// The panel fills the creator and the member count after opening; the count ends in (2)
		// for the two seeded members.
		waitFor("the side panel's board and members", () -> screen.findViewById(R.id.tv_mem_count) != null
				&& ((TextView) screen.findViewById(R.id.tv_board_create_by)).getText().length() > 0
				&& ((TextView) screen.findViewById(R.id.tv_mem_count)).getText().toString().endsWith("(2)"));
		screen.findViewById(R.id.tv_add_member).performClick();
		AddressBookActivity book = open(AddressBookActivity.class, next(screen));
		ListView contacts = ((PullToRefreshListView) book.findViewById(R.id.listview)).getRefreshableView();
		waitFor("王芳 in the address book", () -> contact(contacts, "王芳") != null);
		// The status button on a contact's row adds that contact to the board.
		contact(contacts, "王芳").findViewById(R.id.tv_contact_status_normal).performClick();
		// The new member's id 3 is appended to the board's member ids.
		waitFor("王芳 on the board", () -> "1,2,3".equals(board.get("memberIds")));
		waitFor("the side panel's three members", () -> ((TextView) screen.findViewById(R.id.tv_mem_count)).getText().toString().endsWith("(3)"));
	}

	@Test
	public void sidePanelMembersThatComeAfterItsScreenClosedAreLeft() {
		// Built through a controller rather than open, then handed to closeBeforeTheAnswers with
		// the step that opens the drawer and idles the main looper.
		ActivityController<BoardDetailActivity> detail = Robolectric.buildActivity(BoardDetailActivity.class,
				new Intent().putExtra("boardId", (String) board("产品发布").get("keyId"))).setup();
		quiet();
		closeBeforeTheAnswers(detail, () -> {
			((DrawerLayout) detail.get().findViewById(R.id.drawer_layout)).openDrawer(detail.get().findViewById(R.id.left_drawer), false);
			idle();
		});
	}

	@Test
	public void dragsAListToTheNextPlaceAndACardBelowAnother() {
		BoardDetailActivity screen = openBoard();
		View board = screen.findViewById(R.id.rel_root);
		// Drop positions are worked out from laid-out sizes, so the second column must have a
		// width first.
		waitFor("the columns laid out", () -> column(screen, "进行中").getWidth() > 0);
		// A long press on a list's name starts dragging that list.
		column(screen, "待办").findViewById(R.id.tv_list_name).performLongClick();
		// Hovering at the right screen edge moves the dragged list one place right; the drop then
		// lands it there.
		drag(board, DragEvent.ACTION_DRAG_LOCATION, DisplayUtil.widthPixels - 1, 100);
		drag(board, DragEvent.ACTION_DROP, DisplayUtil.widthPixels / 2, 100);
		assertEquals(List.of("进行中", "待办"), listNames(screen));
		// Compared by identity, so the stored list record at index 1 must be the very map created
		// as the first list.
		waitFor("the list order saved", () -> Backend.records("list").get(1) == todo);

		ListView cards = column(screen, "待办").findViewById(R.id.listview_card);
		View first = cards.getChildAt(0), second = cards.getChildAt(1);
		int[] at = new int[2];
		first.getLocationOnScreen(at);
		cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
		cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, at[0] + 5, at[1] + 5, 0));
		// Same press as grab: a touch down and cancel on the first row, then its long press.
		cards.getOnItemLongClickListener().onItemLongClick(cards, first, 0, 0);
		second.getLocationOnScreen(at);
		// Aims three quarters down the second row, turned from screen to board coordinates by
		// taking off the status bar height. With the row at 300, 80 high and a 24 status bar, that
		// is 300 + 60 - 24 = 336, past the row's middle, so the card goes below it.
		drag(board, DragEvent.ACTION_DRAG_LOCATION, DisplayUtil.widthPixels / 2, at[1] + second.getHeight() * 3 / 4 - DisplayUtil.getStatusHeight(screen));
		// The drop lands at y 0 and still puts the card below, so the slot comes from the last
		// hover.
		drag(board, DragEvent.ACTION_DROP, DisplayUtil.widthPixels / 2, 0);
		// The first two stored cards must now be in swapped order.
		waitFor("the card order saved", () -> Backend.records("card").stream().map(c -> c.get("cardName")).toList()
				.subList(0, 2).equals(List.of("订会场", "写新闻稿")));
	}

	@Test
	public void aCardLetGoBeforeASlotIsPickedGoesBackToItsPlace() {
		BoardDetailActivity screen = openBoard();
		View board = screen.findViewById(R.id.rel_root);
		waitFor("the columns laid out", () -> column(screen, "进行中").getWidth() > 0);
		ListView cards = column(screen, "待办").findViewById(R.id.listview_card);
		View second = cards.getChildAt(1);
		int[] at = new int[2];
		grab(cards, 0);
		second.getLocationOnScreen(at);
		drag(board, DragEvent.ACTION_DRAG_LOCATION, DisplayUtil.widthPixels / 2, at[1] + second.getHeight() * 3 / 4 - DisplayUtil.getStatusHeight(screen));
		drag(board, DragEvent.ACTION_DROP, DisplayUtil.widthPixels / 2, 0);
		waitFor("the card order saved", () -> Backend.records("card").stream().map(c -> c.get("cardName")).toList()
				.subList(0, 2).equals(List.of("订会场", "写新闻稿")));
		// The column's adapter shows the same order as the backend.
		assertEquals(List.of("订会场", "写新闻稿"), cardNames(cards));

		// Dropped before the pointer picked a slot, then let go outside the board: the card goes back each time.
		grab(cards, 0);
		// A drop with no hover before it picks no slot, so the card stays where it was.
		drag(board, DragEvent.ACTION_DROP, 1, 0);
		assertEquals(List.of("订会场", "写新闻稿"), cardNames(cards));
		grab(cards, 0);
		// Drag ended without a drop, as when the card is let go outside the board.
		drag(board, DragEvent.ACTION_DRAG_ENDED, 0, 0);
		assertEquals(List.of("订会场", "写新闻稿"), cardNames(cards));
		// Neither failed drag changed the stored order.
		assertEquals(List.of("订会场", "写新闻稿"), Backend.records("card").stream().map(c -> c.get("cardName")).toList().subList(0, 2));
	}

	/** Long-presses the card at that row, as a finger held on it does. */
	private static void grab(ListView cards, int position) {
		View row = cards.getChildAt(position);
		int[] at = new int[2];
		row.getLocationOnScreen(at);
		// A down then cancel gives the list a finished touch sequence on the row before the
		// long-press listener is called directly.
		cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
		cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, at[0] + 5, at[1] + 5, 0));
		cards.getOnItemLongClickListener().onItemLongClick(cards, row, position, 0);
	}

	/**
	 * Read from the adapter, not from child views, so rows off screen still count.
	 */
	private static List<String> cardNames(ListView cards) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < cards.getAdapter().getCount(); i++) {
			names.add(((Card) cards.getAdapter().getItem(i)).getCardName());
		}
		return names;
	}

	/** Hands the board's drag listener an event, as the system does while something is dragged over it. */
	private static void drag(View board, int action, float x, float y) {
		// View keeps its drag listener in the private mListenerInfo holder and has no getter for
		// it, so reflection reads it; calling onDrag directly needs no real drag session.
		Object listeners = ReflectionHelpers.getField(board, "mListenerInfo");
		View.OnDragListener listener = ReflectionHelpers.getField(listeners, "mOnDragListener");
		listener.onDrag(board, DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).build());
		// Runs a second of main-looper time so work the listener posted is done before the caller
		// checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Opens the menu of the named column and returns the dialog it shows.
	 */
	private static Dialog listMenu(BoardDetailActivity screen, String list) {
		column(screen, list).findViewById(R.id.iv_list_menu).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static int cards(BoardDetailActivity screen, String list) {
		View column = column(screen, list);
		// -1 for a missing column, so waits for 0 cards don't pass while columns are being
		// rebuilt.
		return column == null ? -1 : ((ListView) column.findViewById(R.id.listview_card)).getAdapter().getCount();
	}

	private static List<String> listNames(BoardDetailActivity screen) {
		List<String> names = new ArrayList<>();
		for (View v : views(screen.getWindow().getDecorView(), R.id.tv_list_name)) {
			// A name counts if it is shown or its parent is visible, so columns scrolled out of
			// view are kept.
			if (v.isShown() || ((View) v.getParent()).getVisibility() == View.VISIBLE) {
				names.add(((TextView) v).getText().toString());
			}
		}
		// Name views with empty text are not counted as lists.
		names.removeIf(String::isEmpty);
		return names;
	}

	private static View column(BoardDetailActivity screen, String name) {
		for (View v : views(screen.getWindow().getDecorView(), R.id.tv_list_name)) {
			// When two columns share a name, the first match found in the window is used.
			if (name.contentEquals(((TextView) v).getText())) {
				View root = v;
				// Climbs from the name view to the nearest ancestor holding the add-card button,
				// which is the whole column; if none holds it, the top view is returned.
				while (root.getParent() instanceof View && root.findViewById(R.id.linear_add_card1) == null) {
					root = (View) root.getParent();
				}
				return root;
			}
		}
		return null;
	}
}
