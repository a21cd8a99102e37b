/*
 * Tests paging on GrowthActivity's PullToRefreshListView with twelve seeded cards. pull() drags a
 * finger across the view's full height and lets go. Rows are counted in the adapter wrapped under
 * the header/footer adapter. Pulling up at the bottom appends the remaining two cards. Pulling
 * down at the top, after a new card is added, reloads the first page with that card first.
 */
package com.cytalin.unificationmanagement.library.customview.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.oldgrowthlog.GrowthActivity;
import com.cytalin.instantmessage.ui.oldgrowthlog.entity.GrowthCardInfo;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

/** The growth timeline, a paged list of the member's cards (ten a page, newest first). */
public class PullToRefreshListViewTest extends AppTestBase {

	private static void addCard(String name) {
		Backend.add("card", Map.of("createUserId", "1", "cardName", name));
	}

	/** A finger dragged down (or up) the whole list and let go. */
	public static void pull(PullToRefreshListView view, boolean down) {
		// The drag starts and ends 10 px inside the view so every point falls within it.
		float x = view.getWidth() / 2f, top = 10, bottom = view.getHeight() - 10;
		float from = down ? top : bottom, to = down ? bottom : top;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
		// Four moves split the drag into equal quarters 20 ms apart; pulling down a 500 px tall
		// view puts them at y 130, 250, 370 and 490, with the up at 100 ms.
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, to, 0));
	}

	private static String first(ListAdapter rows) {
		return ((GrowthCardInfo) rows.getItem(0)).getCardName();
	}

	@Test
	public void pullingUpLoadsTheNextPageAndPullingDownStartsOver() {
		loggedIn();
		for (int i = 1; i <= 12; i++) {
			addCard("卡片" + i);
		}
		GrowthActivity screen = Robolectric.buildActivity(GrowthActivity.class).setup().get();
		PullToRefreshListView view = screen.findViewById(R.id.listview);
		ListView list = view.getRefreshableView();
		// Counts come from the wrapped adapter, so header and footer rows are not included.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor("the first page", () -> rows.getCount() == 10);
		// Cards come newest first, so the last one added, number 12, heads page one.
		assertEquals("卡片12", first(rows));

		// The list is scrolled to its last row and idled before the pull, so the pull up starts at
		// the bottom.
		list.setSelection(list.getCount() - 1);
		idle();
		pull(view, false);
		// Twelve cards at ten a page leave two for page two, making twelve rows in all.
		waitFor("the second page below the first", () -> rows.getCount() == 12);

		addCard("新卡片");
		list.setSelection(0);
		idle();
		pull(view, true);
		// Thirteen cards now exist, yet the count must return to 10 with the new card first,
		// showing that the list was replaced rather than appended.
		waitFor("the first page again", () -> rows.getCount() == 10 && "新卡片".equals(first(rows)));
	}
}
