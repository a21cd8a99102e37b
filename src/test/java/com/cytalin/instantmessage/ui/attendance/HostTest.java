/*
 * Checks the attendance host's tab bar and the screens reached from its tabs. These are: the punch
 * tab shown first and each bar button switching tabs; the supplement month calendar marking today
 * and opening the supplement form from a row; the calendar still marking days when the month
 * statistics request fails; and the board list opening a board. Each later screen is built with
 * Robolectric from the intent its predecessor started.
 */
package com.cytalin.instantmessage.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBoardListActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBuKaDateActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBukaActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendApplyActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendanceGroupListActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinHostActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinStatisticsActivity;
import com.cytalin.instantmessage.ui.attendance.activity.SignActivity;
import com.cytalin.instantmessage.ui.attendance.daka.activity.NewDaKaActivity;
import com.cytalin.instantmessage.ui.attendance.view.bukacalendar.BuKaDateEntity;
import com.cytalin.instantmessage.ui.attendance.view.bukacalendar.BukaCalendarAdapter;
import com.cytalin.instantmessage.ui.board.activity.BoardDetailActivity;
import com.cytalin.instantmessagetest.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The attendance module's tab host, and the screens its tabs open: supplement calendar, boards. */
public class HostTest extends KaoQinTestBase {

	/** The screen the host shows in its current tab (Robolectric hosts tabs as specs). */
	static String shown(KaoQinHostActivity host) {
		// Robolectric's shadow keeps each tab as a spec whose content is an intent. The shown
		// screen is therefore read as that intent's class name, not from a live child activity.
		TabHost.TabSpec tab = shadowOf(host.getTabHost()).getCurrentTabSpec();
		return shadowOf(tab).getContentAsIntent().getComponent().getClassName();
	}

	@Test
	public void theModuleOpensOnThePunchTabAndItsBarSwitchesTabs() {
		KaoQinHostActivity host = Robolectric.buildActivity(KaoQinHostActivity.class).setup().get();
		assertEquals(NewDaKaActivity.class.getName(), shown(host));
		// Each bar button makes the current tab the screen asserted right after it.
		host.findViewById(R.id.kehuLL).performClick();
		assertEquals(SignActivity.class.getName(), shown(host));
		host.findViewById(R.id.shangjiLL).performClick();
		assertEquals(KaoQinStatisticsActivity.class.getName(), shown(host));
		host.findViewById(R.id.linear_attendanceSetting).performClick();
		assertEquals(AttendanceGroupListActivity.class.getName(), shown(host));
	}

	@Test
	public void aDayWithMissedPunchesOffersTheSupplementForm() throws Exception {
		// The shift from 00:00 to 00:01 is over for nearly all of the day, and only a clock-out is
		// sent, so today has a clock-in missing.
		String shift = group("00:00", "00:01", null, false);
		call("/api/attendance/punshClock.json", "checkinType", "2", "workrankTimeId", shift + "-1", "recordFlag", "1",
				"rangeType", "1", "locationLat", String.valueOf(OFFICE_LAT), "locationLon", String.valueOf(OFFICE_LON));
		AttendApplyActivity apply = Robolectric.buildActivity(AttendApplyActivity.class).setup().get();
		apply.findViewById(R.id.linear_buka).performClick();
		ApprovalBuKaDateActivity month = Robolectric.buildActivity(ApprovalBuKaDateActivity.class, next(apply)).setup().get();
		ListView punches = month.findViewById(R.id.listview_growth);
		// Two rows: the shift's clock-in and clock-out.
		waitFor("today's shift", () -> punches.getAdapter().getCount() == 2);
		assertEquals("考勤组：研发考勤", ((TextView) month.findViewById(R.id.kaoqinGroup)).getText().toString());
		// today is marked as a day with a punch missing
		List<BuKaDateEntity> days = ((BukaCalendarAdapter) ((RecyclerView) month.findViewById(R.id.recyclerView)).getAdapter()).getList();
		// Today's cell carries type 1. findFirst().get() fails the test if no cell is marked
		// current-day.
		assertEquals("1", days.stream().filter(d -> "current-day".equals(d.getCurrentDay())).findFirst().get().getType());
		View row = punches.getAdapter().getView(0, null, punches);
		row.findViewById(R.id.buka_apply_linear).performClick();
		Intent form = next(month);
		assertEquals(ApprovalBukaActivity.class.getName(), form.getComponent().getClassName());
		// Only checks that the supplement form starts from that intent without throwing.
		Robolectric.buildActivity(ApprovalBukaActivity.class, form).setup();
	}

	@Test
	public void withoutTheMonthsStatisticsTheCalendarStillMarksTheDaysFromItsOwnAnswer() throws Exception {
		String shift = group("00:00", "00:01", null, false);
		call("/api/attendance/punshClock.json", "checkinType", "2", "workrankTimeId", shift + "-1", "recordFlag", "1",
				"rangeType", "1", "locationLat", String.valueOf(OFFICE_LAT), "locationLon", String.valueOf(OFFICE_LON));
		// The statistics path is a static field. It is swapped for a path the backend does not
		// serve and restored in finally, so later tests see the real path again.
		String statistics = HttpConfig.MYBUKAMONTHCOUNT;
		HttpConfig.MYBUKAMONTHCOUNT = statistics + ".unknown";
		try {
			ApprovalBuKaDateActivity month = Robolectric.buildActivity(ApprovalBuKaDateActivity.class).setup().get();
			quiet();
			List<BuKaDateEntity> days = ((BukaCalendarAdapter) ((RecyclerView) month.findViewById(R.id.recyclerView)).getAdapter()).getList();
			// Today is still marked with type 1 even though the statistics request failed, so the
			// marks come from the calendar's own answer.
			assertEquals("1", days.stream().filter(d -> "current-day".equals(d.getCurrentDay())).findFirst().get().getType());
		} finally {
			HttpConfig.MYBUKAMONTHCOUNT = statistics;
		}
	}

	@Test
	public void theBoardsOfThePunchTab() throws Exception {
		// Two boards are created in order. The title check below requires the list's first row to
		// be the board created last.
		call("/api/board/boardCreate.json", "title", "考勤公告板");
		call("/api/board/boardCreate.json", "title", "排班讨论");
		ApprovalBoardListActivity boards = Robolectric.buildActivity(ApprovalBoardListActivity.class).setup().get();
		ListView list = boards.findViewById(R.id.listview);
		waitFor("the boards", () -> list.getAdapter().getCount() == 2);
		// performItemClick with a null view only fires the list's item listener for position 0.
		list.performItemClick(null, 0, 0);
		BoardDetailActivity board = Robolectric.buildActivity(BoardDetailActivity.class, next(boards)).setup().get();
		assertEquals("排班讨论", ((TextView) board.findViewById(R.id.title)).getText().toString());
	}
}
