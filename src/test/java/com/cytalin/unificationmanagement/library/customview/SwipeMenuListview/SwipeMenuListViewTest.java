/*
 * Drives swipe gestures on the SwipeMenuListView in GroupSendListActivity, with two seeded
 * messages. touch() synthesises a down, some moves and an up across one row's vertical centre.
 * openMenuOnMyMessage() swipes the second visible row leftwards until getBool() reports the menu
 * open. One test then taps near the right edge to delete that message. The other taps another row
 * and expects the menu to close, no screen to start and nothing to be deleted.
 */
package com.cytalin.unificationmanagement.library.customview.SwipeMenuListview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.ui.groupsend.activity.GroupSendListActivity;
import com.cytalin.instantmessagetest.R;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

/** The group-send message list, where a row swiped left shows a delete button. */
public class SwipeMenuListViewTest extends AppTestBase {
	/**
	 * Kept in a field so aTapElsewhereOnlyClosesTheOpenMenu can check that no activity was
	 * started.
	 */
	private GroupSendListActivity screen;

	/** A finger moved across the list at a row's height, through the given x positions. */
	private static void touch(View list, View row, float... xs) {
		// getTop is relative to the list, so y is the row's centre in the list's own coordinates.
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < xs.length; i++) {
			// The first x becomes the down and the last the up, with moves between; with exactly
			// two xs the gesture is a tap with no move.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Event times step 20 ms from one down time, so five points span 0 to 80 ms.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, xs[i], y, 0));
		}
	}

	/** The list of a sender's and another member's message, with the sender's (older) row swiped open. */
	private SwipeMenuListView openMenuOnMyMessage() {
		loggedIn();
		Backend.add("message", Map.of("sendId", "1", "messageContent", "周会通知"));
		Backend.add("message", Map.of("sendId", "2", "memberIds", "1", "messageContent", "团建安排"));
		screen = Robolectric.buildActivity(GroupSendListActivity.class).setup().get();
		SwipeMenuListView list = screen.findViewById(R.id.listview);
		waitFor("the messages", () -> list.getChildCount() == 2);
		float right = list.getWidth() - 10;
		// Starting 10 px inside the right edge, the finger moves 60 px left, then 200 px left,
		// then to x=10, where it lifts.
		touch(list, list.getChildAt(1), right, right - 60, right - 200, 10, 10);
		assertTrue(list.getBool());
		return list;
	}

	@Test
	public void deletingASwipedRowDeletesThatMessage() {
		SwipeMenuListView list = openMenuOnMyMessage();
		// The tap lands 20 px inside the right edge, over the delete button that the swipe
		// exposed.
		touch(list, list.getChildAt(1), list.getWidth() - 20, list.getWidth() - 20);
		waitFor("the message to be deleted", () -> Backend.records("message").size() == 1);
		assertEquals("团建安排", Backend.records("message").get(0).get("messageContent"));
		waitFor("the list without it", () -> list.getChildCount() == 1);
	}

	@Test
	public void aTapElsewhereOnlyClosesTheOpenMenu() {
		SwipeMenuListView list = openMenuOnMyMessage();
		touch(list, list.getChildAt(0), 50, 50);
		// Advancing the main looper by a second lets pending work and any close animation finish
		// before the open state is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(list.getBool());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals(2, Backend.records("message").size());
	}
}
