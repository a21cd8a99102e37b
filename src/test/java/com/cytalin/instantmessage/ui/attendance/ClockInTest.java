/*
 * Drives the punch tab against the backend. Each test seeds an attendance group and a phone
 * location through the base class, builds the tab, and waits for its day list and range line. It
 * then taps the clock-in or clock-out button and checks both what the screen shows (dialog, toast,
 * row) and the punch records the backend stored. Locations are offsets in degrees of latitude from
 * the office point, measured against the group's 200 m radius.
 */
package com.cytalin.instantmessage.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBukaActivity;
import com.cytalin.instantmessage.ui.attendance.activity.OutWorkDaKaActivity;
import com.cytalin.instantmessage.ui.attendance.activity.OutWorkDaKaDetailActivity;
import com.cytalin.instantmessage.ui.attendance.daka.activity.NewDaKaActivity;
import com.cytalin.instantmessage.ui.attendance.daka.entity.SchedulingEntity;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import backend.Backend;

/** Clock in and out on the punch tab: the range check, the late decision, re-punch, out of office, free hours. */
public class ClockInTest extends KaoQinTestBase {

	/**
	 * Builds a fresh tab on every call, so the day is loaded from the server again. It returns
	 * only once the day list has rows and the range line begins with the expected text: the
	 * place's name after the colon when in range, the position label when out of range.
	 */
	private NewDaKaActivity punchTab(String expectedRange) {
		NewDaKaActivity a = Robolectric.buildActivity(NewDaKaActivity.class).setup().get();
		TextView range = a.findViewById(R.id.wifistatus);
		ListView day = a.findViewById(R.id.list);
		waitFor("the day's punches and the range line", () -> day.getAdapter().getCount() > 0
				&& range.getText().toString().startsWith(expectedRange));
		return a;
	}

	/**
	 * Called inside each wait, so every poll asks the backend again.
	 */
	private static List<Map<String, Object>> punches() {
		return Backend.records("punch");
	}

	@Test
	public void lateClockInWithinTheOfficeRadiusAsksWhyAndIsStoredLate() throws Exception {
		// A shift from 00:00 to 23:59 has already started whenever the test runs, so a clock-in
		// now is past the start. An offset of 0.001 degree of latitude is about 111 m, inside the
		// 200 m radius.
		group("00:00", "23:59", null, false);
		at(OFFICE_LAT + 0.001, OFFICE_LON);
		NewDaKaActivity a = punchTab("已进入考勤范围：公司");
		// The late clock-in is not sent at once: it opens a dialog that asks for a remark.
		a.findViewById(R.id.shangwork).performClick();
		Dialog why = ShadowDialog.getLatestDialog();
		assertEquals("确定要打迟到卡吗?", ((TextView) why.findViewById(R.id.tv_daka_time_type)).getText().toString());
		((EditText) why.findViewById(R.id.edit_daka_remark)).setText("地铁晚点");
		why.findViewById(R.id.tv_daka_ok).performClick();
		waitFor("the punch", () -> punches().size() == 1);
		Map<String, Object> p = punches().get(0);
		// checkStatus 2 is the value stored for this clock-in, the remark is the one typed, and
		// rangeType 1 goes with the location match (the Wi-Fi test expects 2 instead).
		assertEquals("2", p.get("checkStatus"));
		assertEquals("地铁晚点", p.get("remarks"));
		assertEquals("1", p.get("rangeType"));

		// the row now offers 更新打卡: a second clock-in replaces the first in the day's list
		ListView list = a.findViewById(R.id.list);
		// The single slot gives two rows, clock-in and clock-out. The wait also holds until the
		// first row's checkStatus matches the stored punch, so the adapter has been refilled with
		// the server's answer.
		waitFor("the punched row", () -> list.getAdapter().getCount() == 2 && "2".equals(((SchedulingEntity) list.getAdapter().getItem(0)).checkStatus));
		// getView with no recycled view builds the row afresh from the current item. Its update
		// control asks through the same dialog, and confirming it stores a second record.
		list.getAdapter().getView(0, null, list).findViewById(R.id.linear_update_daka).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_daka_ok).performClick();
		waitFor("the second punch", () -> punches().size() == 2);
	}

	@Test
	public void aClockInMissedBeforeTheClockOutIsSupplementedAndItsStateShown() throws Exception {
		String shift = group("00:00", "23:59", null, false);
		// Member 1 clocks out directly through the API, with checkinType 2 (the value the
		// free-hours test expects for a clock-out) and no clock-in. The day's first row therefore
		// shows a missing punch.
		call("/api/attendance/punshClock.json", "checkinType", "2", "workrankTimeId", shift + "-1", "recordFlag", "1",
				"rangeType", "1", "location", "公司", "locationLat", String.valueOf(OFFICE_LAT), "locationLon", String.valueOf(OFFICE_LON));
		at(OFFICE_LAT, OFFICE_LON);
		NewDaKaActivity a = punchTab("已进入考勤范围：公司");
		ListView day = a.findViewById(R.id.list);
		View missed = day.getAdapter().getView(0, null, day);
		assertEquals("缺卡", ((TextView) missed.findViewById(R.id.tv_daka_status)).getText().toString());
		// Tapping the row's supplement control only starts the form. The form is not filled in
		// here; the supplement is filed through the API below.
		missed.findViewById(R.id.linear_daka_buka_apply).performClick();
		assertEquals(ApprovalBukaActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// The supplement names the same shift and slot id as the punch above, with member 2 as
		// approver, so the backend records an application that has a task.
		call("/api/supplement/supplementApply/createSupplementApply", "strDate", java.time.LocalDate.now().toString(), "item", "{\"supplementType\":\"1\",\"reason\":\"忘记打卡\",\"workrankId\":\""
				+ shift + "\",\"workrankTimeId\":\"" + shift + "-1\",\"approveIds\":\"2\"}");
		assertEquals("审批中", supplementState());
		// Member 2 refuses that task. The tab, rebuilt in supplementState, must then show the new
		// state.
		call("/api/approve/approveTask", "userId", "2", "taskId", String.valueOf(Backend.records("kqApply").get(0).get("taskId")), "isPass", "refuse");
		assertEquals("审批未通过", supplementState());
	}

	/** The supplement state the punch tab shows on the day's first row. */
	private String supplementState() {
		// A new tab on every call, so the state shown comes from the server's latest answer.
		ListView day = punchTab("已进入考勤范围：公司").findViewById(R.id.list);
		// The state text is read only once the first row's recordFlag is 1, the value the punch
		// above was sent with.
		waitFor("the supplement filed", () -> "1".equals(((SchedulingEntity) day.getAdapter().getItem(0)).recordFlag));
		return ((TextView) day.getAdapter().getView(0, null, day).findViewById(R.id.bukaStausText)).getText().toString();
	}

	@Test
	public void clockInOutsideEveryRangeIsRefused() throws Exception {
		// A shift from 23:58 to 23:59 has not started for nearly all of the day, so the clock-in
		// is the one due. An offset of 0.01 degree is about 1.1 km, outside the 200 m radius, and
		// there is no Wi-Fi and no out-of-office punching to fall back on.
		group("23:58", "23:59", null, false);
		at(OFFICE_LAT + 0.01, OFFICE_LON);
		NewDaKaActivity a = punchTab("考勤位置：");
		a.findViewById(R.id.shangwork).performClick();
		waitFor("the refusal", () -> "不在考勤范围内，不能打卡".equals(ShadowToast.getTextOfLatestToast()));
		// Nothing is stored when the punch is refused.
		assertTrue(punches().isEmpty());
		// the clock-out button is not the one due
		a.findViewById(R.id.xiawork).performClick();
		assertEquals("当前时间不能下班打卡", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPunchOrAReloadThatCannotReachTheServerLeavesTheTabUsable() throws Exception {
		group("23:58", "23:59", null, false);
		at(OFFICE_LAT, OFFICE_LON);
		NewDaKaActivity a = punchTab("已进入考勤范围：公司");
		View loading = a.findViewById(R.id.loadingView);
		// From here on, requests to the backend fail.
		Backend.stop();
		a.findViewById(R.id.shangwork).performClick();
		waitFor("the failed punch", () -> "打卡失败".equals(ShadowToast.getTextOfLatestToast()));
		// A failed punch hides the loading view again.
		assertEquals(View.GONE, loading.getVisibility());

		// the day picked again while the server is down: its reload fails, and a tap then sends nothing
		a.findViewById(R.id.lv_select_time).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_time_ok).performClick();
		ArrayList<View> retry = new ArrayList<>();
		waitFor("the failed reload", () -> {
			// findViewsWithText appends to the list, so each poll empties it first.
			retry.clear();
			loading.findViewsWithText(retry, "加载失败，点击重试", View.FIND_VIEWS_WITH_TEXT);
			return loading.getVisibility() == View.VISIBLE && !retry.isEmpty();
		});
		// With the reload failed, this tap must send nothing; the check below finds no punch
		// record.
		a.findViewById(R.id.shangwork).performClick();
		idle();
		Backend.start();
		assertTrue(punches().isEmpty());
	}

	@Test
	public void theOfficeWifiPutsAFarPhoneInRange() throws Exception {
		// The group lists one Wi-Fi with this MAC. The phone is 0.01 degree away (about 1.1 km),
		// outside the location radius, so only the Wi-Fi can put it in range.
		group("23:58", "23:59", "aa:bb:cc:dd:ee:ff", false);
		at(OFFICE_LAT + 0.01, OFFICE_LON);
		Context app = RuntimeEnvironment.getApplication();
		// Robolectric reports an active, connected Wi-Fi network, and the Wi-Fi manager a
		// connection whose BSSID equals the group's MAC.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		// The SSID is set with quotes around it, as Android reports names; the expected range line
		// shows the name without them.
		shadowOf(wifi).setSSID("\"office\"");
		shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:ff");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		NewDaKaActivity a = punchTab("已进入考勤范围：office");
		a.findViewById(R.id.shangwork).performClick();
		waitFor("the punch", () -> punches().size() == 1);
		// rangeType 2 is stored for the Wi-Fi match, against 1 for the location match, and
		// checkStatus 1 for this clock-in before the 23:58 start.
		assertEquals("2", punches().get(0).get("rangeType"));
		assertEquals("1", punches().get(0).get("checkStatus"));

		// leaving before the shift ends asks whether to clock out early
		ListView day = a.findViewById(R.id.list);
		waitFor("the clock-out due", () -> "1".equals(((SchedulingEntity) day.getAdapter().getItem(0)).checkStatus));
		// Any time before 23:59 is before the shift's end, so the clock-out asks for confirmation
		// first and is stored with checkStatus 3.
		a.findViewById(R.id.xiawork).performClick();
		Dialog early = ShadowDialog.getLatestDialog();
		assertEquals("确定要打早退卡吗?", ((TextView) early.findViewById(R.id.tv_daka_time_type)).getText().toString());
		early.findViewById(R.id.tv_daka_ok).performClick();
		waitFor("the clock-out", () -> punches().size() == 2);
		assertEquals("3", punches().get(1).get("checkStatus"));
	}

	@Test
	public void outOfOfficePunchWithAPhotoAndItsDetail() throws Exception {
		// Out-of-office punches are allowed here, and the phone is 0.01 degree away, outside the
		// radius.
		group("23:58", "23:59", null, true);
		at(OFFICE_LAT + 0.01, OFFICE_LON);
		NewDaKaActivity a = punchTab("考勤位置：");
		// Out of range with out-of-office allowed, the clock-in starts the out-of-office screen
		// instead of punching.
		a.findViewById(R.id.shangwork).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(OutWorkDaKaActivity.class.getName(), next.getComponent().getClassName());
		OutWorkDaKaActivity out = Robolectric.buildActivity(OutWorkDaKaActivity.class, next).setup().get();
		TextView place = out.findViewById(R.id.text_mylocation);
		waitFor("the located place", () -> place.getText().length() > 0);

		// The camera tap starts an activity whose result is fed back with the 8 by 8 JPEG from
		// photoTaken. The screen uploads it, and the wait holds until the backend has stored a
		// file.
		out.findViewById(R.id.image_paizhao).performClick();
		shadowOf(out).receiveResult(shadowOf(out).getNextStartedActivity(), Activity.RESULT_OK, photoTaken());
		waitFor("the upload", () -> !Backend.records("files").isEmpty());
		((EditText) out.findViewById(R.id.edittext)).setText("拜访客户");
		// Gives the upload's answer half a second to reach the screen before punching, since the
		// punch's photoId must be that file's id.
		uploadAnswered();
		out.findViewById(R.id.linear_daka).performClick();
		// Punching finishes the out-of-office screen at once; the record arrives afterwards.
		assertTrue(out.isFinishing());
		waitFor("the punch", () -> punches().size() == 1);
		Map<String, Object> p = punches().get(0);
		// recordFlag 2 is stored for this punch, whereas the punches sent through the API in the
		// other tests carry 1.
		assertEquals("2", p.get("recordFlag"));
		assertEquals("拜访客户", p.get("remarks"));
		assertEquals(Backend.records("files").get(0).get("fileId"), p.get("photoId"));

		ListView list = a.findViewById(R.id.list);
		waitFor("the punched row", () -> "2".equals(((SchedulingEntity) list.getAdapter().getItem(0)).recordFlag));
		// The row's out-of-office flag opens the detail screen. The detail shows the remark and
		// loads the photo from the server.
		list.getAdapter().getView(0, null, list).findViewById(R.id.tv_check_out_flag).performClick();
		OutWorkDaKaDetailActivity detail = Robolectric.buildActivity(OutWorkDaKaDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("拜访客户", ((TextView) detail.findViewById(R.id.tv_remarks)).getText().toString());
		ImageView photo = detail.findViewById(R.id.image_paizhao);
		// Width 8 matches the bitmap photoTaken made, so the drawable is the uploaded photo served
		// back.
		waitFor("the uploaded 8px photo served", () -> photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() == 8);
	}

	@Test
	public void freeHoursPunchesAreNeverLateAndAPunchAgainClocksOut() throws Exception {
		// A group with attendType 3, no place and no shift. No location is set, and the day list
		// offers a single row.
		call("/api/attendgroup/createAttendgroup.json", "attendgroupInfo", "{\"attendgroupName\":\"自由考勤\",\"attendType\":\"3\",\"userList\":[{\"memberId\":\"1\"}]}");
		NewDaKaActivity a = Robolectric.buildActivity(NewDaKaActivity.class).setup().get();
		ListView day = a.findViewById(R.id.list);
		waitFor("a clock-in offered", () -> day.getAdapter().getCount() == 1);
		a.findViewById(R.id.shangwork).performClick();
		waitFor("the clock-in", () -> punches().size() == 1);
		// With no shift start to be late for, the clock-in is stored with checkStatus 1.
		assertEquals("1", punches().get(0).get("checkStatus"));
		waitFor("the punched row", () -> "1".equals(((SchedulingEntity) day.getAdapter().getItem(0)).checkStatus));
		// tv_agin_daka is tapped before the clock-out button. The record that follows has
		// checkinType 2 and checkStatus 1 as well.
		a.findViewById(R.id.tv_agin_daka).performClick();
		a.findViewById(R.id.xiawork).performClick();
		waitFor("the clock-out", () -> punches().size() == 2);
		assertEquals("2", punches().get(1).get("checkinType"));
		assertEquals("1", punches().get(1).get("checkStatus"));
	}
}
