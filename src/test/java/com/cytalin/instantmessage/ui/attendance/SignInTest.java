/*
 * Drives the field sign-in screens under Robolectric as one chain. Each started activity is built
 * from the intent the previous screen launched, and results are handed back with receiveResult.
 * Every check first polls view state with waitFor, because the screens fill their views some time
 * after setup. The first test signs in twice, then reads the stored signin and files records and
 * the team and personal counts. The second returns a chosen point from the correction screen. The
 * third seeds three sign-ins through call and follows them onto the footprint maps, read with
 * centre.
 */
package com.cytalin.instantmessage.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinGroupTrackLocationMapActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinGroupTrackMainActivity;
import com.cytalin.instantmessage.ui.attendance.activity.LocationSharpTuningActivity;
import com.cytalin.instantmessage.ui.attendance.activity.PersonMoreDetailTrackLocationMapActivity;
import com.cytalin.instantmessage.ui.attendance.activity.PersonTrackDetailActivity;
import com.cytalin.instantmessage.ui.attendance.activity.PersonTrackLoactionMapActivity;
import com.cytalin.instantmessage.ui.attendance.activity.SignActivity;
import com.cytalin.instantmessage.ui.attendance.activity.SignAddActivity;
import com.cytalin.instantmessagetest.R;

import java.time.YearMonth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Field sign-in on the sign-in tab, correcting the point, and the team's and one person's footprints. */
public class SignInTest extends KaoQinTestBase {

	@Test
	public void signInTwiceAtTheLocatedPlaceShowsInTheTeamAndPersonalFootprints() throws Exception {
		SignActivity a = Robolectric.buildActivity(SignActivity.class).setup().get();
		// The no-data marker shows once today's empty list has loaded. Tapping sign before any
		// place is located must only give the toast checked next.
		waitFor("today's empty list", () -> a.findViewById(R.id.kaoqinNodata).getVisibility() == View.VISIBLE);
		a.findViewById(R.id.sign_btn).performClick();
		assertEquals("地理位置信息未获取到，无法签到", ShadowToast.getTextOfLatestToast());

		// The place comes after at(...) and a tap on the locate button. Waiting for a non-empty
		// locationText keeps the sign taps below from running before it is there.
		at(OFFICE_LAT, OFFICE_LON);
		a.findViewById(R.id.dingwei).performClick();
		TextView place = a.findViewById(R.id.locationText);
		waitFor("the located place", () -> place.getText().length() > 0);
		// Two rounds with different remarks. The second remark is later read from the second
		// signin record, so their order matters.
		for (String why : new String[]{"拜访客户", "回访客户"}) {
			a.findViewById(R.id.sign_btn).performClick();
			// The intent is kept for two uses: to build SignAddActivity, and to hand its result
			// back to SignActivity at the end of the round.
			Intent sign = shadowOf(a).getNextStartedActivity();
			SignAddActivity add = Robolectric.buildActivity(SignAddActivity.class, sign).setup().get();
			((EditText) add.findViewById(R.id.edit_view)).setText(why);
			GridView photos = add.findViewById(R.id.gridview);
			// Taps the image in the grid's last cell, which starts the picture request answered on
			// the next line.
			photos.getAdapter().getView(photos.getAdapter().getCount() - 1, null, photos).findViewById(R.id.iv_file_img).performClick();
			// Answers that request with photoTaken() and RESULT_OK. The grid then grows to two
			// cells once the upload is done.
			shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, photoTaken());
			waitFor("the photo uploaded", () -> photos.getAdapter().getCount() == 2);
			add.findViewById(R.id.text_save).performClick();
			// Waiting for isFinishing keeps the next round from starting while this add screen is
			// still open.
			waitFor("the sign-in saved", add::isFinishing);
			// The original sign intent is reused so SignActivity receives the result as it would
			// on return from the add screen.
			shadowOf(a).receiveResult(sign, Activity.RESULT_OK, null);
		}
		ListView list = a.findViewById(R.id.list);
		// The list shows two rows, one for each round.
		waitFor("two sign-ins listed", () -> list.getAdapter().getCount() == 2);
		// Records are expected in the order they were made. Index 1 is the second round, with
		// 回访客户. Index 0 is the first, with the office latitude stored as text.
		assertEquals("回访客户", Backend.records("signin").get(1).get("remarks"));
		assertEquals(String.valueOf(OFFICE_LAT), Backend.records("signin").get(0).get("locationLat"));
		// The first sign-in must carry the fileId of the first uploaded file, which ties the photo
		// upload to the record.
		assertEquals(Backend.records("files").get(0).get("fileId"), Backend.records("signin").get(0).get("fileId"));

		// The right icon opens the team footprint screen. With only member 1 signed in, it must
		// count 1 signed and 3 not signed.
		a.findViewById(R.id.right_icon).performClick();
		KaoQinGroupTrackMainActivity team = Robolectric.buildActivity(KaoQinGroupTrackMainActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		TextView signed = team.findViewById(R.id.latestnum), notSigned = team.findViewById(R.id.nosignnum);
		waitFor("the team's counts", () -> "1".equals(signed.getText().toString()));
		assertEquals("3", notSigned.getText().toString());

		// Built from a hand-made intent for member 1. YearMonth.now().toString() gives the yyyy-MM
		// month, so both sign-ins made today fall inside it.
		PersonTrackDetailActivity mine = Robolectric.buildActivity(PersonTrackDetailActivity.class, new Intent()
				.putExtra("memberId", "1").putExtra("markMonth", YearMonth.now().toString()).putExtra("memberName", "张明")).setup().get();
		TextView count = mine.findViewById(R.id.tv_sign_count);
		// contains("2") accepts any count text that holds the digit 2, here the two sign-ins of
		// this month.
		waitFor("the month's history", () -> count.getText().toString().contains("2"));
	}

	@Test
	public void theCorrectedPointComesBackToTheSignInTab() {
		// Unlike the first test, the point is set before SignActivity is built.
		at(OFFICE_LAT, OFFICE_LON);
		SignActivity a = Robolectric.buildActivity(SignActivity.class).setup().get();
		a.findViewById(R.id.sharptuning).performClick();
		Intent tune = shadowOf(a).getNextStartedActivity();
		LocationSharpTuningActivity t = Robolectric.buildActivity(LocationSharpTuningActivity.class, tune).setup().get();
		ListView places = t.findViewById(R.id.listview);
		// The nearby places must have at least one row before the confirm tap, or there would be
		// no point to return.
		waitFor("the places near by", () -> places.getAdapter() != null && places.getAdapter().getCount() > 0);
		t.findViewById(R.id.right_text).performClick();
		// The confirm tap sets a result intent with a PoiInfo under poiInfo. Its latitude must
		// equal OFFICE_LAT within 1e-6.
		PoiInfo chosen = shadowOf(t).getResultIntent().getParcelableExtra("poiInfo");
		assertEquals(OFFICE_LAT, chosen.location.latitude, 1e-6);
		// Hands that result back to the sign-in tab. No assertion follows, so the step passes as
		// long as handling it throws nothing.
		shadowOf(a).receiveResult(tune, Activity.RESULT_OK, shadowOf(t).getResultIntent());
	}

	/** The latitude the map of a screen is centred on. */
	static double centre(Activity screen) {
		// Reads the target of the bmapView map's current status. The tests compare it with the
		// latitude of the sign-in that should be in focus.
		return ((TextureMapView) screen.findViewById(R.id.bmapView)).getMap().getMapStatus().target.latitude;
	}

	@Test
	public void theFootprintMapsShowWhereTheTeamAndOnePersonSignedIn() throws Exception {
		// The two calls without userId, at 39.95 and 39.97, are the ones the personal history
		// later counts as two. The middle call is for member 2.
		call("/api/signin/createSignin.json", "locationName", "客户A", "locationLat", "39.95", "locationLon", "116.40", "remarks", "拜访");
		call("/api/signin/createSignin.json", "userId", "2", "locationName", "客户B", "locationLat", "39.96", "locationLon", "116.41", "remarks", "回访");
		call("/api/signin/createSignin.json", "locationName", "客户C", "locationLat", "39.97", "locationLon", "116.42", "remarks", "签约");
		KaoQinGroupTrackMainActivity team = Robolectric.buildActivity(KaoQinGroupTrackMainActivity.class).setup().get();
		// A count of 2 signed means two members signed in today, members 1 and 2.
		waitFor("the team's counts", () -> "2".equals(((TextView) team.findViewById(R.id.latestnum)).getText().toString()));
		team.findViewById(R.id.tv_track).performClick();
		KaoQinGroupTrackLocationMapActivity map = Robolectric.buildActivity(KaoQinGroupTrackLocationMapActivity.class, next(team)).setup().get();
		RecyclerView footprints = map.findViewById(R.id.recyclerView);
		// The team map lists all three footprints and centres on the first one's latitude, 39.95.
		waitFor("the day's three footprints", () -> footprints.getAdapter().getItemCount() == 3);
		assertEquals(39.95, centre(map), 1e-6);

		team.findViewById(R.id.right_text).performClick();
		PersonTrackDetailActivity mine = Robolectric.buildActivity(PersonTrackDetailActivity.class, next(team)).setup().get();
		ListView history = mine.findViewById(R.id.ListView_track);
		waitFor("my two sign-ins", () -> history.getAdapter().getCount() == 2);
		mine.findViewById(R.id.tv_track).performClick();
		PersonTrackLoactionMapActivity myMap = Robolectric.buildActivity(PersonTrackLoactionMapActivity.class, next(mine)).setup().get();
		// The personal map centres on 39.95, member 1's first sign-in, not the later 39.97.
		waitFor("my footprints on the map", () -> centre(myMap) == 39.95);
		// Row 0 of the history opens the detail map of the latest sign-in, centred on 39.97 from
		// the third call.
		history.performItemClick(null, 0, 0);
		PersonMoreDetailTrackLocationMapActivity latest = Robolectric.buildActivity(PersonMoreDetailTrackLocationMapActivity.class, next(mine)).setup().get();
		waitFor("the latest sign-in on the map", () -> centre(latest) == 39.97);
	}
}
