/*
 * Checks the loading view's failure and retry on PeopleAttendanceListActivity. The attendance host
 * is pointed at the test backend, which is stopped before the screen loads. The request then fails
 * with an error toast, while the loading view stays visible with its retry text. After the backend
 * restarts, clicking the view loads the data again and the view goes away.
 */
package com.cytalin.unificationmanagement.library.customview.loading;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.attendance.activity.PeopleAttendanceListActivity;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The day's attendance list, which covers itself with the loading view until its data comes. */
public class UniversalLoadingViewTest extends AppTestBase {

	@Test
	public void aFailedLoadOffersARetryThatLoadsAgain() {
		loggedIn();
		HttpConfig.ATTENDANCE_IP = Backend.HOST;
		// initkaoqin() is called after ATTENDANCE_IP is replaced, so anything it derives from that
		// field sees the test host.
		HttpConfig.initkaoqin();
		Backend.stop();
		PeopleAttendanceListActivity screen = Robolectric.buildActivity(PeopleAttendanceListActivity.class, new Intent()
				.putExtra("title", "出勤").putExtra("count", "4").putExtra("type", "1").putExtra("date", "2024-05-06")
				.putExtra("attendGroupId", "attend_group_all")).setup().get();
		UniversalLoadingView loading = screen.findViewById(R.id.loadingView);
		waitFor("the load to fail", () -> "数据加载错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, loading.getVisibility());
		ArrayList<View> retry = new ArrayList<>();
		loading.findViewsWithText(retry, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
		// get(0) throws if no view carries the retry text, so this also checks that the text
		// exists.
		assertEquals(View.VISIBLE, retry.get(0).getVisibility());

		Backend.start();
		loading.performClick();
		waitFor("the list to load", () -> loading.getVisibility() == View.GONE);
	}
}
