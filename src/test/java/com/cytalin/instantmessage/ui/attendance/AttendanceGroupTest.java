/*
 * Drives the attendance-group admin screens against the backend's "workrank" (shift) and
 * "attendgroup" tables. Each step builds the next screen from the intent the previous one started
 * (`next` or `getNextStartedActivity`), and answers with `receiveResult` where the caller waits
 * for a result. Helpers add a shift, pick the listed shift, add a dated row, add a scanned Wi-Fi,
 * open the first group's rule editor and find the visible rule page. `group` from the base class
 * seeds groups. `waitFor`, `idle` and `quiet` let asynchronous loads, saves and deletes settle
 * before state is read.
 */
package com.cytalin.instantmessage.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.ui.attendance.activity.AddNewAttendanceActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AddWifiActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttAddressListActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendGroupDetailActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendGroupSetNoCheckDateListActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendGroupSetTeShuDateListActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendanceBanciAddActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendanceBanciSettingActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendanceGroupListActivity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendanceRuleSettingActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinAttendExtraWorkRulePuchActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoqinDateSettingActivity;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessagetest.R;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Attendance groups and their shifts, from the settings icon: create, rules, list, detail, change, delete. */
public class AttendanceGroupTest extends KaoQinTestBase {

	/** Adds a shift on the shift screen as a user fills it in. */
	static void addShift(Activity shifts, String name, String start, String end) {
		// The add screen opens from the shift list, gets the name and first on/off times, and is
		// saved; its finishing marks the save as done.
		shifts.findViewById(R.id.linear_add_attendance_banci).performClick();
		AttendanceBanciAddActivity add = Robolectric.buildActivity(AttendanceBanciAddActivity.class, shadowOf(shifts).getNextStartedActivity()).setup().get();
		((EditText) add.findViewById(R.id.edit_banci_name)).setText(name);
		((NewTitleView) add.findViewById(R.id.newtitle_shangban1)).setSelectType(start, start);
		((NewTitleView) add.findViewById(R.id.newtitle_xiaban1)).setSelectType(end, end);
		add.findViewById(R.id.tv_save_banci).performClick();
		waitFor("the shift saved", add::isFinishing);
	}

	@Test
	public void shiftsAreAddedListedAndDeleted() {
		AttendanceBanciSettingActivity shifts = Robolectric.buildActivity(AttendanceBanciSettingActivity.class).setup().get();
		shifts.findViewById(R.id.linear_add_attendance_banci).performClick();
		// A save with every field empty is refused with a toast starting with "请".
		AttendanceBanciAddActivity empty = Robolectric.buildActivity(AttendanceBanciAddActivity.class, shadowOf(shifts).getNextStartedActivity()).setup().get();
		empty.findViewById(R.id.tv_save_banci).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请"));
		addShift(shifts, "早班", "09:00", "18:00");
		addShift(shifts, "晚班", "13:00", "22:00");
		ListView list = shifts.findViewById(R.id.listview);
		waitFor("two shifts listed", () -> list.getAdapter().getCount() == 2);
		// The shift added last (晚班) is listed first, at position 0.
		assertEquals("13:00-22:00", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_banci_time)).getText().toString());

		// Row 0's edit button opens the add screen in edit mode for 晚班, which loads its name
		// asynchronously.
		list.getAdapter().getView(0, null, list).findViewById(R.id.edit_banci).performClick();
		AttendanceBanciAddActivity edit = Robolectric.buildActivity(AttendanceBanciAddActivity.class, shadowOf(shifts).getNextStartedActivity()).setup().get();
		waitFor("the shift loaded", () -> "晚班".equals(((EditText) edit.findViewById(R.id.edit_banci_name)).getText().toString()));
		// On the edit screen the title's right text deletes, and the dialog's determine button
		// confirms it.
		edit.findViewById(R.id.right_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		waitFor("the shift deleted", () -> Backend.records("workrank").size() == 1);
		assertEquals("早班", Backend.records("workrank").get(0).get("workrankName"));
	}

	@Test
	public void aGroupIsCreatedWithItsRulesThenChangedAndDeleted() throws Exception {
		// The seeded group carries the Wi-Fi 11:22:33:44:55:66, which the new group must not
		// inherit.
		group("08:00", "17:00", "11:22:33:44:55:66", false);
		AttendanceGroupListActivity groups = Robolectric.buildActivity(AttendanceGroupListActivity.class).setup().get();
		ListView list = groups.findViewById(R.id.listview);
		waitFor("the existing group", () -> list.getAdapter().getCount() == 1);
		// its rules looked at first: their Wi-Fi must not slip into the new group
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		AttendGroupDetailActivity first = Robolectric.buildActivity(AttendGroupDetailActivity.class, next(groups)).setup().get();
		waitFor("its rules", () -> "固定".equals(((TextView) first.findViewById(R.id.tv_attend_group_type)).getText().toString()));
		first.findViewById(R.id.tv_attend_group_rule_edit).performClick();
		// The rules screen is only built and set up, which makes it load the seeded group's rules
		// before the new group's rules screen opens.
		Robolectric.buildActivity(AttendanceRuleSettingActivity.class, next(first)).setup();

		groups.findViewById(R.id.right_icon).performClick();
		AddNewAttendanceActivity add = Robolectric.buildActivity(AddNewAttendanceActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
		add.findViewById(R.id.right_text).performClick();
		// Saving without a name is refused first.
		assertEquals("请输入考勤组名称", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.edit_name)).setText("市场考勤");
		add.findViewById(R.id.linear_join_mem).performClick();
		// The member picker's choice is written into the form's static map before the empty result
		// is returned.
		AddNewAttendanceActivity.selectedJoinMem.put("3", person("3", "王芳"));
		shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		assertEquals("王芳", ((TextView) add.findViewById(R.id.tv_join_mem)).getText().toString());
		// With a name and a member, saving moves on to the rules screen instead of filing the
		// group.
		add.findViewById(R.id.right_text).performClick();

		AttendanceRuleSettingActivity rules = Robolectric.buildActivity(AttendanceRuleSettingActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
		rules.findViewById(R.id.kaoqin_time).performClick();
		AttendanceBanciSettingActivity shifts = Robolectric.buildActivity(AttendanceBanciSettingActivity.class, shadowOf(rules).getNextStartedActivity()).setup().get();
		ListView shiftList = shifts.findViewById(R.id.listview);
		// The only shift is the seeded 08:00–17:00 one; tapping its row and saving hands it to the
		// rules.
		waitFor("the shifts", () -> shiftList.getAdapter().getCount() == 1);
		shiftList.getAdapter().getView(0, null, shiftList).performClick();
		shifts.findViewById(R.id.tv_save_selected).performClick();

		rules.findViewById(R.id.attend_location_rank).performClick();
		Dialog radius = ShadowDialog.getLatestDialog();
		((EditText) radius.findViewById(R.id.et_text)).setText("300");
		radius.findViewById(R.id.tv_input_ok).performClick();
		// The device location is set before the address screen opens, so it has a position to list
		// places around.
		at(OFFICE_LAT, OFFICE_LON);
		ListView places = rules.findViewById(R.id.listview_location);
		// Row 0 of the location list holds the add button.
		places.getAdapter().getView(0, null, places).findViewById(R.id.linear_add_attendance_location).performClick();
		AttAddressListActivity address = Robolectric.buildActivity(AttAddressListActivity.class, shadowOf(rules).getNextStartedActivity()).setup().get();
		ListView found = address.findViewById(R.id.listview);
		waitFor("the places around", () -> found.getAdapter().getCount() > 0);
		address.findViewById(R.id.right_text).performClick();

		ListView wifis = rules.findViewById(R.id.listview_wifi);
		addOfficeWifi(rules, wifis);
		// The Wi-Fi list shows one row more than it has entries: the seeded group's single Wi-Fi
		// shows as 2 and deleting it leaves 1. Here 2 means only the office network was added and
		// the seeded one did not carry over.
		assertEquals(2, wifis.getAdapter().getCount());

		rules.findViewById(R.id.jiaban_rule).performClick();
		KaoQinAttendExtraWorkRulePuchActivity overtime = Robolectric.buildActivity(KaoQinAttendExtraWorkRulePuchActivity.class, shadowOf(rules).getNextStartedActivity()).setup().get();
		ListView rulesList = overtime.findViewById(R.id.listview);
		// Two overtime rules load; the one at position 0 is stored as rule id "512" and titled
		// "按时长加班规则".
		waitFor("the overtime rules", () -> rulesList.getAdapter().getCount() == 2);
		rulesList.performItemClick(rulesList.getAdapter().getView(0, null, rulesList), 0, 0);
		overtime.findViewById(R.id.right_text).performClick();

		rules.findViewById(R.id.right_text).performClick();
		// Saving the rules asks when they take effect; this group takes them immediately.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule_take_effect_immediately).performClick();
		waitFor("the new group", () -> Backend.records("attendgroup").size() == 2);
		// The new group is the second record, after the seeded one.
		Map<String, Object> g = Backend.records("attendgroup").get(1);
		assertEquals("市场考勤", g.get("attendgroupName"));
		assertEquals("3", ((List<Map<String, Object>>) g.get("userList")).get(0).get("memberId"));
		assertEquals("300", ((List<Map<String, Object>>) g.get("locationList")).get(0).get("locationRank"));
		assertEquals("512", g.get("extraworkRuleId"));
		assertEquals("aa:bb:cc:dd:ee:ff", ((List<Map<String, Object>>) g.get("wifiList")).get(0).get("wifiMac"));
		// Seven entries are stored in the week list, although only one shift was picked.
		assertEquals(7, ((List<?>) g.get("weekdayList")).size());
		// The list screen, still open behind the others, picks up the new group without any result
		// being handed back.
		waitFor("two groups listed", () -> list.getAdapter().getCount() == 2);

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		AttendGroupDetailActivity detail = Robolectric.buildActivity(AttendGroupDetailActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
		TextView people = detail.findViewById(R.id.tv_attend_group_mems);
		waitFor("the group's people", () -> "王芳".equals(people.getText().toString()));
		assertEquals("按时长加班规则", ((TextView) detail.findViewById(R.id.text_title)).getText().toString());
		detail.findViewById(R.id.tv_attend_group_mems_edit).performClick();
		AddNewAttendanceActivity edit = Robolectric.buildActivity(AddNewAttendanceActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
		((EditText) edit.findViewById(R.id.edit_name)).setText("市场部考勤");
		edit.findViewById(R.id.right_text).performClick();
		// This change is made to take effect the next day, yet the list already shows the new
		// name.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule_take_effect_nextday).performClick();
		waitFor("the new name listed", () -> "市场部考勤".equals(((AttendanceGroupInfo) list.getAdapter().getItem(1)).getAttendgroupName()));

		// The detail's right text deletes the group and finishes the detail screen.
		detail.findViewById(R.id.right_text).performClick();
		waitFor("deleted from its detail", detail::isFinishing);
		assertEquals(1, Backend.records("attendgroup").size());
		waitFor("one group listed", () -> list.getAdapter().getCount() == 1);
		// The last group is deleted from its list row through the delete icon and the confirm
		// dialog.
		list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		waitFor("deleted from the list", () -> list.getAdapter().getCount() == 0);
		assertTrue(Backend.records("attendgroup").isEmpty());
	}

	@Test
	public void twoGroupsDeletedOneRightAfterTheOtherLeaveTheThirdListed() throws Exception {
		for (int i = 0; i < 3; i++) {
			group("09:00", "18:00", null, false);
		}
		AttendanceGroupListActivity groups = Robolectric.buildActivity(AttendanceGroupListActivity.class).setup().get();
		ListView list = groups.findViewById(R.id.listview);
		waitFor("three groups listed", () -> list.getAdapter().getCount() == 3);
		// Both row views are bound before any delete, so the second tap uses a view bound to the
		// list as it was before the first delete.
		View first = list.getAdapter().getView(0, null, list), second = list.getAdapter().getView(1, null, list);
		String third = ((AttendanceGroupInfo) list.getAdapter().getItem(2)).getKeyId();
		first.findViewById(R.id.iv_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		second.findViewById(R.id.iv_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		// Both deletes and the list refreshes must settle before anything is read.
		quiet();
		// The backend and the list must both keep the third group; removing the wrong row would
		// show up here.
		assertEquals(third, String.valueOf(Backend.records("attendgroup").get(0).get("keyId")));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(third, ((AttendanceGroupInfo) list.getAdapter().getItem(0)).getKeyId());
	}

	@Test
	public void aDeletedWifiStaysOutWhenAnotherIsAdded() throws Exception {
		group("09:00", "18:00", "11:22:33:44:55:66", false);
		AttendGroupDetailActivity detail = fixedRulesEdited();
		AttendanceRuleSettingActivity rules = Robolectric.buildActivity(AttendanceRuleSettingActivity.class, next(detail)).setup().get();
		ListView wifis = rules.findViewById(R.id.listview_wifi);
		assertEquals(2, wifis.getAdapter().getCount());
		ArrayList<View> delete = new ArrayList<>();
		// The delete control is found by its text "删除" in row 0.
		wifis.getAdapter().getView(0, null, wifis).findViewsWithText(delete, "删除", View.FIND_VIEWS_WITH_TEXT);
		delete.get(0).performClick();
		// Deleting the seeded Wi-Fi leaves only the extra row.
		assertEquals(1, wifis.getAdapter().getCount());

		addOfficeWifi(rules, wifis);
		assertEquals(2, wifis.getAdapter().getCount());

		rules.findViewById(R.id.right_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule_take_effect_immediately).performClick();
		// The save is awaited by polling until the office MAC appears in the stored list.
		waitFor("the Wi-Fi saved", () -> String.valueOf(Backend.records("attendgroup").get(0).get("wifiList")).contains("aa:bb:cc:dd:ee:ff"));
		List<Map<String, Object>> saved = (List<Map<String, Object>>) Backend.records("attendgroup").get(0).get("wifiList");
		// One stored Wi-Fi means the deleted one was not brought back when the office one was
		// added.
		assertEquals(1, saved.size());
		assertEquals("aa:bb:cc:dd:ee:ff", saved.get(0).get("wifiMac"));
	}

	@Test
	public void theRulesKeepTheirModeAndGroupWhenTheirScreenIsRecreated() throws Exception {
		group("09:00", "18:00", "11:22:33:44:55:66", false);
		AttendGroupDetailActivity detail = fixedRulesEdited();
		TextView type = detail.findViewById(R.id.tv_attend_group_type);
		ActivityController<AttendanceRuleSettingActivity> rules = Robolectric.buildActivity(AttendanceRuleSettingActivity.class, next(detail)).setup();
		// Free mode is chosen, then the screen is recreated, which rebuilds the activity.
		rules.get().findViewById(R.id.linear_free).performClick();
		idle();
		rules.recreate();
		// After recreation the free mode is still shown as selected.
		assertEquals(View.VISIBLE, rules.get().findViewById(R.id.iv_free_selected).getVisibility());
		rules.get().findViewById(R.id.linear_guding).performClick();
		idle();
		// Switching back to fixed mode shows one page whose Wi-Fi list still has the seeded Wi-Fi
		// plus the extra row, so the group survived recreation.
		assertEquals(2, ((ListView) shownPage(rules.get()).findViewById(R.id.listview_wifi)).getAdapter().getCount());
		rules.get().findViewById(R.id.linear_free).performClick();
		idle();
		rules.get().findViewById(R.id.right_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule_take_effect_nextday).performClick();
		// The detail screen behind shows "自由" once the free rules are saved.
		waitFor("the group made free", () -> "自由".equals(type.getText().toString()));
	}

	/** The one rule page the screen shows. */
	private static View shownPage(Activity rules) {
		// The rule pages are children of one frame; exactly one must be visible, and that one is
		// returned.
		ViewGroup frame = rules.findViewById(R.id.frame_layout);
		List<View> shown = new ArrayList<>();
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
				shown.add(frame.getChildAt(i));
			}
		}
		assertEquals(1, shown.size());
		return shown.get(0);
	}

	/** Opens the first group's detail, waits for its fixed rules and taps their edit. */
	private static AttendGroupDetailActivity fixedRulesEdited() {
		// The detail opens for the first "attendgroup" record, with its `keyId` passed as a
		// string.
		AttendGroupDetailActivity detail = Robolectric.buildActivity(AttendGroupDetailActivity.class,
				new Intent().putExtra("attendGroupId", String.valueOf(Backend.records("attendgroup").get(0).get("keyId")))).setup().get();
		// The group's rules have loaded once the type reads "固定"; the edit tap then starts the
		// rules screen for `next`.
		waitFor("the group", () -> "固定".equals(((TextView) detail.findViewById(R.id.tv_attend_group_type)).getText().toString()));
		detail.findViewById(R.id.tv_attend_group_rule_edit).performClick();
		return detail;
	}

	/** Adds the Wi-Fi "office" (aa:bb:cc:dd:ee:ff) to the rules from a scan that finds it. */
	private static void addOfficeWifi(Activity rules, ListView wifis) {
		ScanResult office = new ScanResult();
		office.SSID = "office";
		office.BSSID = "aa:bb:cc:dd:ee:ff";
		// The scan result is set on the WifiManager shadow before the scan screen is built, so the
		// screen lists it at position 0.
		shadowOf((WifiManager) rules.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setScanResults(List.of(office));
		wifis.getAdapter().getView(0, null, wifis).findViewById(R.id.linear_add_attendance_wifi).performClick();
		AddWifiActivity scan = Robolectric.buildActivity(AddWifiActivity.class, next(rules)).setup().get();
		ListView networks = scan.findViewById(R.id.listView);
		// The office network is chosen and saved; the rules list shows it afterwards without any
		// result being returned.
		networks.getAdapter().getView(0, null, networks).performClick();
		scan.findViewById(R.id.text_save).performClick();
	}

	/** Picks the listed shift on the shift screen a form opened for a result, and hands it back. */
	static void pickShift(Activity form) {
		// The shift screen is built from the intent the form just started, and the same intent is
		// used to return the result.
		Intent pick = next(form);
		AttendanceBanciSettingActivity shifts = Robolectric.buildActivity(AttendanceBanciSettingActivity.class, pick).setup().get();
		ListView list = shifts.findViewById(R.id.listview);
		// Exactly one shift must be listed; the seeded one.
		waitFor("the shifts", () -> list.getAdapter().getCount() == 1);
		list.getAdapter().getView(0, null, list).performClick();
		shifts.findViewById(R.id.tv_save_selected).performClick();
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(shifts).getResultIntent());
	}

	/** Adds a row on a special or no-check dates screen and gives it today, as the date wheel opens on it. */
	static View dated(Activity dates) {
		// Adding a date puts a new row at position 0 of the date list.
		dates.findViewById(R.id.linear_add_attend_group_teshudate).performClick();
		ListView rows = dates.findViewById(R.id.listview_setTeshudate);
		View row = rows.getAdapter().getView(0, null, rows);
		row.findViewById(R.id.linear_session).performClick();
		row.findViewById(R.id.attend_group_teshu_date).performClick();
		// The wheel dialog is confirmed unchanged, so the row takes the day the wheel opened on,
		// which is today.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_time_ok).performClick();
		return row;
	}

	@Test
	public void aGroupsRulesGetSpecialAndNoCheckDatesHolidaysThenFreeHours() throws Exception {
		String shift = group("09:00", "18:00", null, false);
		String today = LocalDate.now().toString();
		AttendGroupDetailActivity detail = fixedRulesEdited();
		TextView type = detail.findViewById(R.id.tv_attend_group_type);
		AttendanceRuleSettingActivity rules = Robolectric.buildActivity(AttendanceRuleSettingActivity.class, next(detail)).setup().get();

		rules.findViewById(R.id.kaoqin_check_date).performClick();
		AttendGroupSetTeShuDateListActivity special = Robolectric.buildActivity(AttendGroupSetTeShuDateListActivity.class, next(rules)).setup().get();
		View row = dated(special);
		special.findViewById(R.id.right_text).performClick();
		// A special date without a shift is refused.
		assertEquals("请设置班次", ShadowToast.getTextOfLatestToast());
		row.findViewById(R.id.attend_group_teshu_time).performClick();
		pickShift(special);
		special.findViewById(R.id.right_text).performClick();
		// With a shift picked, saving finishes the special dates screen.
		assertTrue(special.isFinishing());

		rules.findViewById(R.id.kaoqin_nocheck_date).performClick();
		AttendGroupSetNoCheckDateListActivity noCheck = Robolectric.buildActivity(AttendGroupSetNoCheckDateListActivity.class, next(rules)).setup().get();
		dated(noCheck);
		noCheck.findViewById(R.id.right_text).performClick();

		rules.findViewById(R.id.kaoqin_date).performClick();
		KaoqinDateSettingActivity days = Robolectric.buildActivity(KaoqinDateSettingActivity.class, next(rules)).setup().get();
		// Turning on the holidays switch later shows on the detail as the visible holidays label.
		days.findViewById(R.id.switch_attend_loliday).performClick();
		days.findViewById(R.id.tv_save_kaoqindate).performClick();
		rules.findViewById(R.id.right_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule_take_effect_immediately).performClick();
		waitFor("the holidays off shown", () -> detail.findViewById(R.id.tv_attend_group_by_leave).getVisibility() == View.VISIBLE);
		Map<String, Object> g = Backend.records("attendgroup").get(0);
		assertEquals(today, ((List<Map<String, Object>>) g.get("checkList")).get(0).get("checkDate"));
		// The special date stores the seeded shift's id.
		assertEquals(shift, ((List<Map<String, Object>>) g.get("checkList")).get(0).get("workrankId"));
		assertEquals(today, ((List<Map<String, Object>>) g.get("checknoList")).get(0).get("checknoDate"));
		// a no-check date leaves the day without punches, even a special date's
		assertTrue(((List<?>) call("/api/attendance/attendanceIndex.json", "strDate", today).get("checkList")).isEmpty());

		// free hours: the days screen keeps the holidays flag the group has, then Sunday is taken off
		detail.findViewById(R.id.tv_attend_group_rule_edit).performClick();
		AttendanceRuleSettingActivity again = Robolectric.buildActivity(AttendanceRuleSettingActivity.class, next(detail)).setup().get();
		again.findViewById(R.id.kaoqin_date).performClick();
		KaoqinDateSettingActivity kept = Robolectric.buildActivity(KaoqinDateSettingActivity.class, next(again)).setup().get();
		// Reopening the days screen shows the holidays switch still on from the saved group.
		assertTrue(((EaseSwitchButton) kept.findViewById(R.id.switch_attend_loliday)).isSwitchOpen());
		again.findViewById(R.id.linear_free).performClick();
		idle();
		again.findViewById(R.id.kaoqin_work_day).performClick();
		KaoqinDateSettingActivity free = Robolectric.buildActivity(KaoqinDateSettingActivity.class, next(again)).setup().get();
		ListView week = free.findViewById(R.id.listview_weekday);
		// Row 6 of the week list is Sunday; tapping it drops Sunday.
		week.getAdapter().getView(6, null, week).performClick();
		free.findViewById(R.id.tv_save_kaoqindate).performClick();
		again.findViewById(R.id.right_text).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_rule_take_effect_nextday).performClick();
		waitFor("the free group", () -> "自由".equals(type.getText().toString()));
		// The six remaining days are listed Monday to Saturday in the detail's week text.
		assertEquals("每周一、二、三、四、五、六", ((TextView) detail.findViewById(R.id.tv_attend_group_week)).getText().toString());
	}
}
