package com.cytalin.instantmessage.ui.compass.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;

import java.util.Map;

import backend.Backend;

public class CompassMainTest extends OfficeTestBase {

	@Test
	public void myWorkScheduleAndPlansShowWhatIsStored() {
		Backend.add("card", Map.of("cardName", "写周报", "cardStatus", "1001", "createUserId", "1", "isFollow", "1"));
		Backend.add("card", Map.of("cardName", "发布版本", "cardStatus", "1002", "createUserId", "1"));
		Backend.add("guide", Map.of("guideTitle", "日计划", "guideType", "1", "guideBegin", "2026-01-05 09:00", "createUserId", "1"));
		Map<String, Object> daily = Backend.add("guide", Map.of("guideTitle", "晨会", "guideType", "1", "guideBegin", "2026-01-06 09:00", "createUserId", "1"));
		Backend.add("guide", Map.of("guideTitle", "周计划", "guideType", "2", "guideBegin", "2026-01-05 09:00", "createUserId", "1"));

		CompassMainActivity compass = open(CompassMainActivity.class, new Intent());
		TextView cards = compass.findViewById(R.id.text_compass_task);
		waitFor("my cards", () -> "2".equals(cards.getText().toString()));
		assertEquals("1", ((TextView) compass.findViewById(R.id.text_compass_follow)).getText().toString());
		ListView today = compass.findViewById(R.id.listview_todaywork);
		rows(today, 2);

		ExpandableListView schedule = compass.findViewById(R.id.listview_schedulecenter);
		waitFor("the schedule", () -> schedule.getExpandableListAdapter() != null && schedule.getExpandableListAdapter().getGroupCount() == 3);

		((NoScrollViewPager) compass.findViewById(R.id.viewpager_compass)).setCurrentItem(2);
		idle();
		ListView plans = ((PullToRefreshListView) compass.findViewById(R.id.listview_programme)).getRefreshableView();
		waitFor("the daily plans", () -> plans.getAdapter() != null && plans.getAdapter().getCount() == 2 + plans.getHeaderViewsCount());
		clickRow(plans, plans.getHeaderViewsCount());
		assertEquals(daily.get("keyId"), next(compass).getStringExtra("mobileId"));
		compass.findViewById(R.id.rb__compass_programme_week).performClick();
		waitFor("the weekly plan", () -> plans.getAdapter().getCount() == 1 + plans.getHeaderViewsCount());
	}
}
