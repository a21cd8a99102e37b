/*
 * Checks the attendance statistics screens against two records seeded before each test. One is a
 * clock-in by member 1 at the office, on a shift that spans the whole day. The other is a customer
 * sign-in by member 2. Tests build the statistics, ranking, month, member and timeline activities
 * through Robolectric, follow started intents with next or getNextStartedActivity, and poll views
 * with waitFor until the counts appear. Some tests edit the stored punch with putAll before any
 * screen loads, to make it late or move it to yesterday. Others recreate a screen and check that
 * the ViewPager's fragments refill their lists.
 */
package com.cytalin.instantmessage.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.attendance.activity.AttendGrowthActivity;
import com.cytalin.instantmessage.ui.attendance.activity.DayStaticMoreActvity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinRankActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinStatisticsActivity;
import com.cytalin.instantmessage.ui.attendance.activity.MemberAttendanceActivity;
import com.cytalin.instantmessage.ui.attendance.activity.MonthStaticInfoActivity;
import com.cytalin.instantmessage.ui.attendance.activity.PeopleAttendanceListActivity;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTypeEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.WheelView;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;

/** The statistics tab (day, month, personal, rankings) and the timeline, counted from what was stored. */
public class StatisticsTest extends KaoQinTestBase {

	/** 张明 clocks in late at the office; 李华 of the same group only signs in at a customer's. */
	@Before
	public void aDayOfTwoMembers() throws Exception {
		// A shift from 00:00 to 23:59 holds any clock-in time of the day. The clock-in's
		// workrankTimeId is the returned value with the suffix -1.
		String shift = group("00:00", "23:59", null, false);
		// This is member 1's clock-in inside the office range. The timeline test later shows it as
		// 位置考勤范围: 公司.
		call("/api/attendance/punshClock.json", "checkinType", "1", "workrankTimeId", shift + "-1", "recordFlag", "1",
				"rangeType", "1", "location", "公司", "locationLat", String.valueOf(OFFICE_LAT), "locationLon", String.valueOf(OFFICE_LON));
		// Member 2 only signs in. The day therefore has two attendance members but only one
		// clock-in.
		call("/api/signin/createSignin.json", "userId", "2", "locationName", "客户A", "locationLat", "39.95", "locationLon", "116.40", "remarks", "拜访");
	}

	@Test
	public void theDayCountsOpenThePeopleAndTheRanking() throws Exception {
		// 张明's clock-in was at 00:45, 45 minutes after his shift began
		Backend.records("punch").get(0).putAll(Map.of("checkTime", "00:45", "checkStatus", "2"));
		// The punch is edited before the screen is built, so the late state is part of its first
		// load. checkStatus 2 counts as late, and 00:45 against the 00:00 start gives the 45分钟
		// checked below.
		KaoQinStatisticsActivity stats = Robolectric.buildActivity(KaoQinStatisticsActivity.class).setup().get();
		// The view itself is checked for null too, since it may not be laid out yet when polling
		// starts.
		waitFor("the day's counts", () -> stats.findViewById(R.id.tv_attend_total_count) != null
				&& "2".equals(((TextView) stats.findViewById(R.id.tv_attend_total_count)).getText().toString()));
		// Expected split of the two members: 1 clocked in, 1 late, 1 signed in, 0 absent.
		assertEquals("1", ((TextView) stats.findViewById(R.id.tv_attend_daka_count)).getText().toString());
		assertEquals("1", ((TextView) stats.findViewById(R.id.tv_later)).getText().toString());
		assertEquals("1", ((TextView) stats.findViewById(R.id.tv_sign)).getText().toString());
		assertEquals("0", ((TextView) stats.findViewById(R.id.tv_kuang)).getText().toString());

		// The late tile opens the people list, which must hold only the one late member.
		stats.findViewById(R.id.linear_later).performClick();
		PeopleAttendanceListActivity late = Robolectric.buildActivity(PeopleAttendanceListActivity.class, shadowOf(stats).getNextStartedActivity()).setup().get();
		ListView people = late.findViewById(R.id.listview);
		waitFor("who was late", () -> people.getAdapter() != null && people.getAdapter().getCount() == 1);

		// Each rank tile opens the ranking on its own page: early arrivals on page 0, late on page
		// 2. ranked checks the page index and waits for one row.
		stats.findViewById(R.id.linear_rank_zaodao).performClick();
		ranked(stats, 0);
		stats.findViewById(R.id.linear_rank_later).performClick();
		ListView ranking = ranked(stats, 2);
		// The late row shows 45分钟, the minutes between 00:00 and 00:45.
		assertEquals("45分钟", ((TextView) ranking.getAdapter().getView(0, null, ranking).findViewById(R.id.text_hour)).getText().toString());

		// the day of another group, chosen in the group picker: 王芳 alone, not clocked in
		call("/api/attendgroup/createAttendgroup.json", "attendgroupInfo", "{\"attendgroupName\":\"市场考勤\",\"attendType\":\"1\",\"userList\":[{\"memberId\":\"3\"}]}");
		// The picker's wheel must list the all-groups entry and both groups, 3 entries. Index 2 is
		// taken as the group just created, which holds only member 3.
		stats.findViewById(R.id.xiala_kaoqin_stat_select_attendgroup).performClick();
		Dialog groups = ShadowDialog.getLatestDialog();
		WheelView wheel = groups.findViewById(R.id.wheelview_data);
		waitFor("all and the two groups", () -> wheel.getAdapter().getCount() == 3);
		wheel.setSelection(2);
		groups.findViewById(R.id.save).performClick();
		// After saving, the day shows that group alone: one member, and none clocked in.
		waitFor("the other group's day", () -> "1".equals(((TextView) stats.findViewById(R.id.tv_attend_total_count)).getText().toString()));
		assertEquals("0", ((TextView) stats.findViewById(R.id.tv_attend_daka_count)).getText().toString());
	}

	@Test
	public void aCountTappedWhenTheDayCouldNotLoadOpensNothing() {
		// The backend is stopped before setup so the day cannot load. The tap on the late tile
		// must then start nothing. The backend is started again before the assertion so a failure
		// still leaves it running.
		Backend.stop();
		KaoQinStatisticsActivity stats = Robolectric.buildActivity(KaoQinStatisticsActivity.class).setup().get();
		idle();
		stats.findViewById(R.id.linear_later).performClick();
		Backend.start();
		assertNull(shadowOf(stats).getNextStartedActivity());
	}

	/** Opens the ranking a statistics page started and waits for 张明 alone on the page it shows first. */
	static ListView ranked(Activity stats, int page) {
		// Builds the ranking from the intent the statistics screen started last and asserts that
		// the pager opened on the expected page. It then waits for that page's list to hold one
		// row and returns the list so callers can read its rows.
		KaoQinRankActivity rank = Robolectric.buildActivity(KaoQinRankActivity.class, next(stats)).setup().get();
		ViewPager pages = rank.findViewById(R.id.viewpager);
		assertEquals(page, pages.getCurrentItem());
		android.support.v4.app.Fragment shown = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(page);
		// Each step of the condition guards the next. The fragment's view, the list's adapter and
		// the row count may each be missing while loading.
		waitFor("the ranking of page " + page, () -> shown.getView() != null
				&& ((ListView) shown.getView().findViewById(R.id.listview)).getAdapter() != null
				&& ((ListView) shown.getView().findViewById(R.id.listview)).getAdapter().getCount() == 1);
		return shown.getView().findViewById(R.id.listview);
	}

	/** The late ranking of a day and of a month, on the page shown and on the one the system re-created. */
	@Test
	public void theLateRankingsStayWhenTheirScreenIsRecreated() {
		// Moving the punch to yesterday checks that the ranking uses the date it is given, not
		// today.
		String yesterday = java.time.LocalDate.now().minusDays(1).toString();
		Backend.records("punch").get(0).putAll(Map.of("date", yesterday, "checkTime", "00:45", "checkStatus", "2"));
		// Two runs: statDay with yesterday's ISO date, and statMonth with its yyyy-MM prefix. For
		// example, 2023-04-30 gives 2023-04 through substring(0, 7).
		for (String[] from : new String[][] {{"statDay", yesterday}, {"statMonth", yesterday.substring(0, 7)}}) {
			// currentTab 2 opens the late page directly, and attend_group_all covers every group.
			ActivityController<KaoQinRankActivity> rank = Robolectric.buildActivity(KaoQinRankActivity.class, new Intent().putExtra("currentTab", 2)
					.putExtra("attendGroupId", "attend_group_all").putExtra("from", from[0]).putExtra("selectDate", from[1])).setup();
			// recreate rebuilds the activity, so the fragment manager then holds restored
			// fragments, not those of the first build.
			rank.recreate();
			ViewPager pages = rank.get().findViewById(R.id.viewpager);
			// The class of page 2 is taken rather than an instance, so the check below matches
			// whichever late fragment the manager holds.
			Class<?> late = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(2).getClass();
			for (android.support.v4.app.Fragment page : rank.get().getSupportFragmentManager().getFragments()) {
				// Fragments of any other class pass at once. A late one must have a view whose
				// list shows the single late member.
				waitFor("the late members of " + from[1], () -> page.getClass() != late || page.getView() != null
						&& ((ListView) page.getView().findViewById(R.id.listview)).getAdapter().getCount() == 1);
			}
		}
	}

	@Test
	public void theMonthOpensTheLateMembersAndTheirDays() {
		KaoQinStatisticsActivity stats = Robolectric.buildActivity(KaoQinStatisticsActivity.class).setup().get();
		((ViewPager) stats.findViewById(R.id.viewpager)).setCurrentItem(1);
		waitFor("the month's rows", () -> stats.findViewById(R.id.forscrlistview) != null
				&& ((ListView) stats.findViewById(R.id.forscrlistview)).getAdapter() != null
				&& ((ListView) stats.findViewById(R.id.forscrlistview)).getAdapter().getCount() > 0);
		ListView rows = stats.findViewById(R.id.forscrlistview);
		// late keeps 0 if no row is named 迟到. Otherwise it holds the index of the last row with
		// that name.
		int late = 0;
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			CheckTypeEntity row = (CheckTypeEntity) rows.getAdapter().getItem(i);
			late = "迟到".equals(row.name) ? i : late;
		}
		// The month's 迟到 row must count one member.
		assertEquals("1", ((CheckTypeEntity) rows.getAdapter().getItem(late)).count);
		// Tapping the 迟到 row opens its members. Tapping the one member then opens their attendance
		// month.
		rows.performItemClick(null, late, late);
		MonthStaticInfoActivity who = Robolectric.buildActivity(MonthStaticInfoActivity.class, shadowOf(stats).getNextStartedActivity()).setup().get();
		ListView people = who.findViewById(R.id.listview);
		waitFor("the late member", () -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
		people.performItemClick(null, 0, 0);
		MemberAttendanceActivity one = Robolectric.buildActivity(MemberAttendanceActivity.class, shadowOf(who).getNextStartedActivity()).setup().get();
		TextView name = one.findViewById(R.id.text_name);
		waitFor("the member's month", () -> "张明".equals(name.getText().toString()));
		ExpandableListView days = one.findViewById(R.id.ExpandableListView);
		assertEquals(10, days.getExpandableListAdapter().getGroupCount());

		// Back on the statistics screen, the overtime tile opens page 1 of the ranking and the
		// late tile page 2, each with 张明 alone.
		stats.findViewById(R.id.linear_rank_over).performClick();
		ranked(stats, 1);
		stats.findViewById(R.id.linear_rank_later).performClick();
		ranked(stats, 2);
	}

	@Test
	public void myOwnMonthCountsMyLateDay() {
		KaoQinStatisticsActivity stats = Robolectric.buildActivity(KaoQinStatisticsActivity.class).setup().get();
		ViewPager pager = stats.findViewById(R.id.viewpager);
		// Page 2 is the personal month. Its fragment shows the logged-in member's name once it has
		// loaded.
		pager.setCurrentItem(2);
		android.support.v4.app.Fragment mine = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
		waitFor("my month", () -> mine.getView() != null && "张明".equals(((TextView) mine.getView().findViewById(R.id.text_name)).getText().toString()));
		ExpandableListView types = mine.getView().findViewById(R.id.ExpandableListView);
		// Starts at -1 and stays there when no group is named 迟到.
		int late = -1;
		for (int i = 0; i < types.getExpandableListAdapter().getGroupCount(); i++) {
			CheckTypeEntity type = (CheckTypeEntity) types.getExpandableListAdapter().getGroup(i);
			late = "迟到".equals(type.name) ? i : late;
		}
		assertEquals("1", ((CheckTypeEntity) types.getExpandableListAdapter().getGroup(late)).count);
	}

	@Test
	public void theMonthAndMyMonthStayWhenTheScreenIsRecreated() {
		// The month tab is selected and the screen idled before recreate. Both the month rows and
		// the personal name are then expected back. Lookups go through stats.get() because
		// recreate replaces the activity instance.
		ActivityController<KaoQinStatisticsActivity> stats = Robolectric.buildActivity(KaoQinStatisticsActivity.class).setup();
		((ViewPager) stats.get().findViewById(R.id.viewpager)).setCurrentItem(1);
		idle();
		stats.recreate();
		waitFor("the month's rows", () -> ((ListView) stats.get().findViewById(R.id.forscrlistview)).getAdapter() != null
				&& ((ListView) stats.get().findViewById(R.id.forscrlistview)).getAdapter().getCount() > 0);
		waitFor("my month", () -> "张明".equals(((TextView) stats.get().findViewById(R.id.text_name)).getText().toString()));
	}

	@Test
	public void theDayByCategoryOpensItsPeople() {
		// Opens the day breakdown for today's date straight from an intent.
		DayStaticMoreActvity more = Robolectric.buildActivity(DayStaticMoreActvity.class,
				new Intent().putExtra("date", java.time.LocalDate.now().toString())).setup().get();
		TextView people = more.findViewById(R.id.text_attend);
		// 考勤人数2人 must match the two seeded members.
		waitFor("the day's categories", () -> "考勤人数2人".equals(people.getText().toString()));
		ListView rows = more.findViewById(R.id.forscrlistview);
		// Position 9 is the category expected to hold the sign-ins. Its people list must show one
		// member.
		rows.performItemClick(null, 9, 9);
		PeopleAttendanceListActivity signed = Robolectric.buildActivity(PeopleAttendanceListActivity.class, next(more)).setup().get();
		ListView who = signed.findViewById(R.id.listview);
		waitFor("who signed in", () -> who.getAdapter() != null && who.getAdapter().getCount() == 1);
	}

	@Test
	public void theTimelineShowsTheDaysPunchesAndPassedTrip() throws Exception {
		String today = java.time.LocalDate.now().toString();
		// Creates a one-day trip for today, 09:00 to 18:00, with member 2 as approver.
		call("/api/businessTrip/tripApply/createBusinessTripApply", "item", "{\"locationName\":\"上海\",\"reason\":\"展会\",\"days\":\"1\",\"startTime\":\""
				+ today + " 09:00\",\"endTime\":\"" + today + " 18:00\",\"approveIds\":\"2\"}");
		// Member 2 approves the task stored on the first kqApply record, which lets the trip show
		// on the timeline.
		call("/api/approve/approveTask", "userId", "2", "taskId", String.valueOf(Backend.records("kqApply").get(0).get("taskId")), "isPass", "agree");
		AttendGrowthActivity axis = Robolectric.buildActivity(AttendGrowthActivity.class).setup().get();
		RadioGroup pages = axis.findViewById(R.id.dotgroup);
		// Three dots in the RadioGroup stand for the three pages.
		waitFor("the three pages", () -> pages.getChildCount() == 3);
		assertEquals("考勤组:研发考勤", ((TextView) axis.findViewById(R.id.kaoqinGroup)).getText().toString());
		ViewPager pager = axis.findViewById(R.id.viewpager);
		// Page 2 holds the day's punches: two rows, the first marked 迟到 with the office range
		// name.
		android.support.v4.app.Fragment checks = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
		waitFor("the check page", () -> checks.getView() != null);
		ListView punches = checks.getView().findViewById(R.id.listview_attend_growth);
		assertEquals(2, punches.getAdapter().getCount());
		View late = punches.getAdapter().getView(0, null, punches);
		assertEquals("迟到", ((TextView) late.findViewById(R.id.tv__daka_status)).getText().toString());
		assertEquals("位置考勤范围: 公司", ((TextView) late.findViewById(R.id.tv_check_location_name)).getText().toString());
		android.support.v4.app.Fragment trips = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
		// The pager moves to page 0 so the trip fragment gets a view. It lists two rows, and the
		// first shows the place and the day count.
		pager.setCurrentItem(0);
		waitFor("the trip page", () -> trips.getView() != null);
		ListView trip = trips.getView().findViewById(R.id.listview_attend_growth);
		assertEquals(2, trip.getAdapter().getCount());
		View start = trip.getAdapter().getView(0, null, trip);
		assertEquals("出差地点: 上海", ((TextView) start.findViewById(R.id.tv_trip_location)).getText().toString());
		assertEquals("天数: 1", ((TextView) start.findViewById(R.id.tv_trip_days)).getText().toString());
	}
}
