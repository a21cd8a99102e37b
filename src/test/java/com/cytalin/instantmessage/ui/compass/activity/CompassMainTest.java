/*
 * Drives the compass home screen against records added through Backend and checks what each part
 * shows. It covers the counts of my cards, today's work, the card list grouped by state, the
 * schedule in day, week and month modes, and the plans page with its daily and weekly tabs. The
 * schedule helper reads Volley's shared request queue by reflection and waits for it to empty
 * before switching mode. It then gathers card names from the expandable list until an expected
 * title appears. A second test recreates the screen and checks that the cards and the schedule
 * load again.
 */
package com.cytalin.instantmessage.ui.compass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.cytalin.instantmessage.network.VolleyRequest;
import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.compass.entity.CompScheduleCardEntity;
import com.cytalin.instantmessage.ui.compass.entity.CompassScheduleEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import backend.Backend;

public class CompassMainTest extends OfficeTestBase {

	/**
	 * Stores a plan for user 1 starting at 09:00 on the given day and returns the stored record,
	 * whose keyId is compared later.
	 */
	private static Map<String, Object> plan(String title, String type, LocalDate day) {
		return Backend.add("guide", Map.of("guideTitle", title, "guideType", type, "guideBegin", day + " 09:00", "createUserId", "1"));
	}

	/**
	 * The titles the schedule shows in a mode, once it shows the given one; the answers of the mode
	 * before come in first, as they may come in any order.
	 */
	private static Set<String> schedule(CompassMainActivity compass, int mode, String shown) {
		RequestQueue queue = ReflectionHelpers.getStaticField(VolleyRequest.class, "mRequestQueue");
		// Answers for the mode shown before must all be in first, since a late one could replace
		// the list after the new mode's titles were read.
		waitFor("the answers", () -> ReflectionHelpers.<Set<?>>getField(queue, "mCurrentRequests").isEmpty());
		compass.findViewById(mode).performClick();
		ExpandableListView schedule = compass.findViewById(R.id.listview_schedulecenter);
		Set<String> titles = new TreeSet<>();
		waitFor(shown, () -> {
			// Cleared on every check so titles from an earlier adapter state do not linger; the
			// set is sorted, so the order of groups does not matter.
			titles.clear();
			ExpandableListAdapter adapter = schedule.getExpandableListAdapter();
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				for (CompScheduleCardEntity item : ((CompassScheduleEntity) adapter.getGroup(i)).getMobileCardHeaderList()) {
					titles.add(item.getCardName());
				}
			}
			return titles.contains(shown);
		});
		return titles;
	}

	@Test
	public void myWorkScheduleAndPlansShowWhatIsStored() {
		// DayOfWeek runs from 1 for Monday to 7 for Sunday, so % 7 gives 0 on Sunday: on a
		// Wednesday it steps back 3 days, and on a Sunday it stays.
		LocalDate today = LocalDate.now(), sunday = today.minusDays(today.getDayOfWeek().getValue() % 7);
		// A day one week away in the same month, so it falls in the month view but not the week
		// view; on the 28th of a 30-day month a week ahead leaves the month, so the 21st is used.
		LocalDate nextOrLastWeek = today.plusWeeks(1).getMonth() == today.getMonth() ? today.plusWeeks(1) : today.minusWeeks(1);
		// Two cards for user 1, one followed, give the counts 2 and 1 checked below; the second
		// spans yesterday to tomorrow, so it appears in every schedule mode.
		Backend.add("card", Map.of("cardName", "写周报", "cardStatus", "1001", "createUserId", "1", "isFollow", "1", "planEnd", today.minusDays(10) + " 18:00"));
		Backend.add("card", Map.of("cardName", "发布版本", "cardStatus", "1002", "createUserId", "1", "planBegin", today.minusDays(1) + " 09:00", "planEnd", today.plusDays(1) + " 18:00"));
		Map<String, Object> daily = plan("晨会", "1", today);
		// A daily plan in this week but not today: the week's Sunday, or Monday when today is that
		// Sunday.
		plan("日计划", "1", today.equals(sunday) ? today.plusDays(1) : sunday);
		plan("周计划", "2", nextOrLastWeek);
		// Two months ahead, so no mode may show it.
		plan("季度计划", "2", today.plusMonths(2));

		CompassMainActivity compass = open(CompassMainActivity.class, new Intent());
		TextView cards = compass.findViewById(R.id.text_compass_task);
		waitFor("my cards", () -> "2".equals(cards.getText().toString()));
		assertEquals("1", ((TextView) compass.findViewById(R.id.text_compass_follow)).getText().toString());
		ListView todays = compass.findViewById(R.id.listview_todaywork);
		rows(todays, 1);
		compass.findViewById(R.id.linear_compass_task).performClick();
		ExpandableListView groups = follow(compass, CompassMyWorkTaskListActivity.class).findViewById(R.id.expandlist_card);
		// Eight state groups, with exactly one card in the group at index 2.
		waitFor("my cards by state", () -> groups.getExpandableListAdapter().getGroupCount() == 8
				&& groups.getExpandableListAdapter().getChildrenCount(2) == 1);

		assertEquals(Set.of("晨会", "发布版本"), schedule(compass, R.id.radiobtn_schedule_day, "晨会"));
		// Week mode adds the daily plan placed elsewhere in the week.
		assertEquals(Set.of("晨会", "日计划", "发布版本"), schedule(compass, R.id.radiobtn_schedule_week, "日计划"));
		Set<String> month = schedule(compass, R.id.radiobtn_schedule_month, "周计划");
		// Month mode shows the plan one week away, while the plan two months out stays hidden.
		assertFalse(month.contains("季度计划"));

		((NoScrollViewPager) compass.findViewById(R.id.viewpager_compass)).setCurrentItem(2);
		// The pager was turned to page 2, the plans, so idle() runs before its list is read.
		idle();
		ListView plans = ((PullToRefreshListView) compass.findViewById(R.id.listview_programme)).getRefreshableView();
		// The count includes the pull-to-refresh header rows, so the two daily plans, 晨会 and 日计划,
		// give 2 plus the header count.
		waitFor("the daily plans", () -> plans.getAdapter() != null && plans.getAdapter().getCount() == 2 + plans.getHeaderViewsCount());
		// The second data row is expected to be the 晨会 plan, whose keyId must arrive as mobileId
		// in the screen it starts.
		clickRow(plans, plans.getHeaderViewsCount() + 1);
		assertEquals(daily.get("keyId"), next(compass).getStringExtra("mobileId"));
		compass.findViewById(R.id.rb__compass_programme_week).performClick();
		// The weekly tab holds the two type 2 plans, 周计划 and 季度计划.
		waitFor("the weekly plans", () -> plans.getAdapter().getCount() == 2 + plans.getHeaderViewsCount());
	}

	@Test
	public void myWorkAndTheScheduleComeBackWhenTheScreenIsRecreated() {
		Backend.add("card", Map.of("cardName", "写周报", "cardStatus", "1001", "createUserId", "1"));
		plan("晨会", "1", LocalDate.now());
		// Built through a controller rather than open() so the same screen can be recreated; the
		// pager is turned to page 1 before that.
		ActivityController<CompassMainActivity> compass = Robolectric.buildActivity(CompassMainActivity.class, new Intent()).setup();
		((NoScrollViewPager) compass.get().findViewById(R.id.viewpager_compass)).setCurrentItem(1);
		idle();
		// recreate replaces the activity, so views are looked up again through compass.get()
		// afterwards.
		compass.recreate();
		TextView cards = compass.get().findViewById(R.id.text_compass_task);
		waitFor("my cards", () -> "1".equals(cards.getText().toString()));
		assertEquals(Set.of("晨会"), schedule(compass.get(), R.id.radiobtn_schedule_day, "晨会"));
	}
}
