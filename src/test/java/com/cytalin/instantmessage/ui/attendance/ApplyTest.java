/*
 * Fills and files each attendance application form against the in-process backend, then reads the
 * stored "kqApply" records. Most tests first save an incomplete form to check its validation
 * toast. They then fill the fields and pick 李华 (id "2") as approver through `approver()`, which
 * writes the choice into the form's static selection map and returns an empty result. Records pile
 * up within a test, so their indexes follow save order. Later tests also check the day's punch
 * list through `call`, a refusal made while acting as user "2", and two pick lists that hand back
 * their choice.
 */
package com.cytalin.instantmessage.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBukaActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalEvec_activity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalExtraWork_activity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalGoOut_activity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalLeave_Activity;
import com.cytalin.instantmessage.ui.attendance.activity.AttendDealActivity;
import com.cytalin.instantmessage.ui.attendance.activity.BuQianActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinCommonSelectActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ResourceListActivity;
import com.cytalin.instantmessage.ui.attendance.activity.SignAddPushActivity;
import com.cytalin.instantmessage.ui.attendance.daka.entity.SchedulingEntity;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessagetest.R;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The apply tab's forms: leave, trip, going out, overtime, supplement card and sign supplement. */
public class ApplyTest extends KaoQinTestBase {
	/**
	 * `LocalDate.toString` gives yyyy-MM-dd, so `TODAY + " 09:00"` forms a full date-time string.
	 */
	static final String TODAY = LocalDate.now().toString();

	/**
	 * Every form files into the same "kqApply" table, so within one test the list grows in the
	 * order the forms are saved.
	 */
	private static List<Map<String, Object>> applications() {
		return Backend.records("kqApply");
	}

	/** Picks 李华 as the approver through the form's approver grid, as the contact picker returns him. */
	static void approver(Activity form, int grid, Map<String, Node> picked) {
		GridView approvers = form.findViewById(grid);
		// The last grid cell holds the add button (count − 1); tapping it starts the contact
		// picker for a result.
		approvers.getAdapter().getView(approvers.getAdapter().getCount() - 1, null, approvers).findViewById(R.id.im_add).performClick();
		// The picker never runs; its choice is written straight into the selection map the caller
		// passes, which is the form's own static map.
		picked.put("2", person("2", "李华"));
		// Answering the intent that was just started ties the result to the form's pending
		// request.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
	}

	/**
	 * Sets the start field to today 09:00 and the end field to today 18:00 on the form.
	 */
	static void times(Activity form, int start, int end) {
		((NewTitleView) form.findViewById(start)).setSelectType(TODAY + " 09:00", TODAY + " 09:00");
		((NewTitleView) form.findViewById(end)).setSelectType(TODAY + " 18:00", TODAY + " 18:00");
	}

	@Test
	public void leaveNeedsItsTypeAndGoesToItsApprover() {
		ApprovalLeave_Activity a = Robolectric.buildActivity(ApprovalLeave_Activity.class).setup().get();
		// With nothing filled in, the first complaint is the missing leave type.
		a.findViewById(R.id.tv_save).performClick();
		assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.leave_type).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		// The type picker is built from the intent the form started, so it receives the same
		// extras.
		KaoQinCommonSelectActivity types = Robolectric.buildActivity(KaoQinCommonSelectActivity.class, pick).setup().get();
		ListView list = types.findViewById(R.id.listview);
		// The leave types load asynchronously; three are expected.
		waitFor("the leave types", () -> list.getAdapter().getCount() == 3);
		int sick = 0;
		// The label is searched for rather than assuming its position; `sick` keeps the last match
		// and stays 0 if none matches.
		for (int i = 0; i < 3; i++) {
			sick = "病假".equals(((SelectType) list.getAdapter().getItem(i)).getLabelName()) ? i : sick;
		}
		list.performItemClick(null, sick, sick);
		// The picker's result intent is handed back to the form as the answer to its request.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
		times(a, R.id.leave_starttime, R.id.leave_endtime);
		((EditText) a.findViewById(R.id.edit_leave_day)).setText("1");
		a.findViewById(R.id.tv_save).performClick();
		// Dates, days and type are now set, so only the missing approver stops the save.
		waitFor("the refusal without approver", () -> "请选择审批人".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) a.findViewById(R.id.edit_leave_sy)).setText("看病");
		approver(a, R.id.GridView_shenpi, ApprovalLeave_Activity.leave_sp_NodeMap);
		a.findViewById(R.id.tv_save).performClick();
		waitFor("the application", () -> applications().size() == 1);
		Map<String, Object> leave = applications().get(0);
		assertEquals("kq_leave", leave.get("categoryCode"));
		assertEquals("病假", leave.get("leaveTypeName"));
		// "2" is the id that `approver()` put into the map.
		assertEquals("2", leave.get("approvalId"));
		assertEquals("1", leave.get("approvalStatus"));
	}

	@Test
	public void tripGoingOutAndOvertimeGoToTheirApprover() {
		ApprovalEvec_activity trip = Robolectric.buildActivity(ApprovalEvec_activity.class).setup().get();
		trip.findViewById(R.id.tv_create_approval).performClick();
		// On the trip form the first complaint is the missing start time.
		assertEquals("请设置出差开始时间", ShadowToast.getTextOfLatestToast());
		times(trip, R.id.evection_starttime, R.id.evection_endtime);
		((EditText) trip.findViewById(R.id.edit_text)).setText("上海");
		((EditText) trip.findViewById(R.id.edit_reason)).setText("客户现场");
		((EditText) trip.findViewById(R.id.edit_day)).setText("1");
		approver(trip, R.id.GridView_shenpi, ApprovalEvec_activity.evection_sp_NodeMap);
		trip.findViewById(R.id.tv_create_approval).performClick();
		// The three saves share the table, so the expected count rises 1, 2, 3 and the indexes
		// below follow that order.
		waitFor("the trip", () -> applications().size() == 1);

		ApprovalGoOut_activity out = Robolectric.buildActivity(ApprovalGoOut_activity.class).setup().get();
		times(out, R.id.evection_starttime, R.id.evection_endtime);
		((EditText) out.findViewById(R.id.edit_text)).setText("银行");
		((EditText) out.findViewById(R.id.edit_reason)).setText("办理业务");
		((EditText) out.findViewById(R.id.edit_hour)).setText("2");
		((EditText) out.findViewById(R.id.edit_minute)).setText("30");
		approver(out, R.id.GridView_shenpi, ApprovalGoOut_activity.goout_sp_NodeMap);
		out.findViewById(R.id.tv_create_approval).performClick();
		waitFor("the outing", () -> applications().size() == 2);

		ApprovalExtraWork_activity extra = Robolectric.buildActivity(ApprovalExtraWork_activity.class).setup().get();
		times(extra, R.id.evection_starttime, R.id.evection_endtime);
		((EditText) extra.findViewById(R.id.edit_reason)).setText("上线");
		((EditText) extra.findViewById(R.id.edit_hour)).setText("3");
		((EditText) extra.findViewById(R.id.edit_minute)).setText("0");
		approver(extra, R.id.GridView_shenpi, ApprovalExtraWork_activity.extrawork_sp_NodeMap);
		extra.findViewById(R.id.tv_create_approval).performClick();
		waitFor("the overtime", () -> applications().size() == 3);

		// Index 0 is the trip, because it was saved first.
		assertEquals("上海", applications().get(0).get("locationName"));
		assertEquals("kq_out", applications().get(1).get("categoryCode"));
		// The 2 hours and 30 minutes typed on the outing form are stored as the single text
		// "2小时30分钟".
		assertEquals("2小时30分钟", applications().get(1).get("timeUsed"));
		assertEquals("kq_extrawork", applications().get(2).get("categoryCode"));
	}

	@Test
	public void aMissedClockOutIsSupplementedAndShowsInTheDaysList() throws Exception {
		// `group` seeds a 09:00–18:00 shift without Wi-Fi and returns the shift id, which is then
		// used as `workrankId`.
		String shift = group("09:00", "18:00", null, false);
		SchedulingEntity missed = new SchedulingEntity();
		missed.checkType = "2";
		missed.workrankId = shift;
		// The time id is built from the shift id with a "-1" suffix.
		missed.workrankTimeId = shift + "-1";
		missed.attendanceId = TODAY;
		ApprovalBukaActivity a = Robolectric.buildActivity(ApprovalBukaActivity.class,
				new Intent().putExtra("workinfo", missed).putExtra("selecttime", TODAY)).setup().get();
		TextView which = a.findViewById(R.id.text_banci);
		// The screen loads the shift itself; its text shows the 18:00 end once that load has
		// finished.
		waitFor("the shift to supplement", () -> which.getText().toString().contains("18:00"));
		((EditText) a.findViewById(R.id.buka_reason)).setText("忘记打卡");
		approver(a, R.id.GridView_shenpi, ApprovalBukaActivity.sp_NodeMap);
		a.findViewById(R.id.tv_save).performClick();
		waitFor("the supplement", () -> applications().size() == 1);
		assertEquals("kq_supplement", applications().get(0).get("categoryCode"));
		Map<String, Object> day = call("/api/attendance/attendanceIndex.json", "strDate", TODAY);
		// The day's second punch entry is the clock-out; after filing, its flag is "1" and it
		// points to the supplement's key.
		Map<?, ?> clockOut = (Map<?, ?>) ((List<?>) day.get("checkList")).get(1);
		assertEquals("1", clockOut.get("recordFlag"));
		assertEquals(applications().get(0).get("keyId"), clockOut.get("repairId"));
	}

	@Test
	public void theOldScreensStartedByTheirIntent() throws Exception {
		// 补签 (no screen opens it): every field is checked before it is filed
		BuQianActivity sign = Robolectric.buildActivity(BuQianActivity.class).setup().get();
		((NewTitleView) sign.findViewById(R.id.buqian_time)).setSelectType(TODAY + " 10:00", TODAY + " 10:00");
		sign.findViewById(R.id.tv_save).performClick();
		// With only the time set, the first complaint is the missing address.
		assertEquals("请填写补签地点", ShadowToast.getTextOfLatestToast());
		((TitleEditAlignLeftView) sign.findViewById(R.id.buqian_address)).setText("客户A");
		((EditText) sign.findViewById(R.id.buqian_reason)).setText("手机没电");
		((EditText) sign.findViewById(R.id.buqian_afair)).setText("签合同");
		sign.findViewById(R.id.tv_save).performClick();
		waitFor("the sign supplement", () -> applications().size() == 1);
		assertEquals("kq_sign", applications().get(0).get("categoryCode"));

		// the old memberApply decision: 李华 refuses 张明's trip
		call("/api/businessTrip/tripApply/createBusinessTripApply", "item", "{\"startTime\":\"" + TODAY + " 09:00\",\"endTime\":\"" + TODAY
				+ " 18:00\",\"reason\":\"展会\",\"approveIds\":\"2\"}");
		// The decision below is made as user "2", the approver named in the call.
		actAs("2");
		// `keyId` carries the trip record's `taskId`, not its `keyId`.
		AttendDealActivity deal = Robolectric.buildActivity(AttendDealActivity.class, new Intent().putExtra("status", "2")
				.putExtra("type", "2").putExtra("keyId", String.valueOf(applications().get(1).get("taskId")))).setup().get();
		((EditText) deal.findViewById(R.id.edit_advice)).setText("时间冲突");
		deal.findViewById(R.id.tv_deal_approval).performClick();
		// The refusal shows up as `taskStatus` "2" on the stored trip.
		waitFor("the refusal", () -> "2".equals(applications().get(1).get("taskStatus")));

		// the vehicle and generic pick lists
		ResourceListActivity cars = Robolectric.buildActivity(ResourceListActivity.class).setup().get();
		ListView carList = cars.findViewById(R.id.listview_resource);
		// Two vehicles are expected; tapping position 1 finishes the screen and returns that
		// vehicle's name.
		waitFor("the vehicles", () -> carList.getAdapter().getCount() == 2);
		carList.performItemClick(null, 1, 1);
		assertTrue(cars.isFinishing());
		assertEquals("京A12345", shadowOf(cars).getResultIntent().getStringExtra("resourceName"));
		// With type "1", the item at position 1 of the generic list is "下班补卡".
		SignAddPushActivity pick = Robolectric.buildActivity(SignAddPushActivity.class, new Intent().putExtra("type", "1")).setup().get();
		((ListView) pick.findViewById(R.id.listview)).performItemClick(null, 1, 1);
		assertEquals("下班补卡", ((SelectType) shadowOf(pick).getResultIntent().getSerializableExtra("data")).getLabelName());
	}
}
