/*
 * Exercises the approval flow reached from the apply tab. Applications are filed as member 1
 * through the API, with member 2 as approver and member 3 copied. The app then acts as another
 * member, opens a tile's list, opens a row's form, and signs for, agrees or refuses through the
 * comment dialog. The helpers chain: list opens a tile and waits for an exact row count, form
 * opens a row and waits for its content, and decide types a comment and confirms. Checks read the
 * form rows, the history, the copied members, the per-member list counts, the kind filter and the
 * task status the backend stores.
 */
package com.cytalin.instantmessage.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.approval.entity.ProcInsList;
import com.cytalin.instantmessage.ui.approval.entity.PropertyInfo;
import com.cytalin.instantmessage.ui.attendance.activity.AttendApplyActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinApprovalSearchActivity;
import com.cytalin.instantmessage.ui.attendance.activity.KaoQinDoneApprovalListActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Finding the applications to review from the apply tab, and deciding them on their forms. */
public class ReviewTest extends KaoQinTestBase {
	/**
	 * Fixed when the class loads, so every filed time and every expected form value use the same
	 * date.
	 */
	static final String TODAY = LocalDate.now().toString();

	private static List<Map<String, Object>> applications() {
		return Backend.records("kqApply");
	}

	/** 张明 files an application of a kind with 李华 to approve and 王芳 to copy. */
	static void filed(String path, String fields) throws Exception {
		// The given fields are wrapped into one JSON item with today's 09:00 to 18:00 span, member
		// 2 as approver and member 3 copied; call sends it as member 1.
		call(path, "item", "{" + fields + ",\"startTime\":\"" + TODAY + " 09:00\",\"endTime\":\"" + TODAY
				+ " 18:00\",\"approveIds\":\"2\",\"ccIds\":\"3\"}");
	}

	/** The screen an activity just started, as the system brings it up. */
	@SuppressWarnings("unchecked")
	static Activity opened(Activity from) throws Exception {
		// Takes the intent the given activity started last and builds that screen by its class
		// name, so callers need not know which list or form class opens.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** Opens one of the apply tab's lists and waits for its rows. */
	static ListView list(AttendApplyActivity tab, int tile, int rows) throws Exception {
		tab.findViewById(tile).performClick();
		Activity screen = opened(tab);
		// The list sits inside a pull-to-refresh wrapper, and rows are counted on the inner
		// ListView.
		ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview_wait_approval)).getRefreshableView();
		// Waits for an exact count, so a tile showing more or fewer rows makes the wait time out.
		waitFor(rows + " rows", () -> rows(list) == rows);
		return list;
	}

	/** The rows a pull-to-refresh list shows, its header and footer aside. */
	static int rows(ListView list) {
		// Returns -1 while no adapter is set, so a wait for zero rows cannot pass before the list
		// has loaded. Header and footer views count as adapter positions, so they are subtracted.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Opens the form of a row as the list does and waits for it. */
	static Activity form(ListView list, int row) throws Exception {
		// Positions passed to performItemClick include header views, so the row index is shifted
		// by their count.
		list.performItemClick(null, row + list.getHeaderViewsCount(), row);
		// The list's context is the screen holding it, which is the one that started the form.
		Activity screen = opened((Activity) list.getContext());

		// The form counts as ready once its content view turns visible.
		waitFor("the form", () -> screen.findViewById(R.id.linear_view).getVisibility() == View.VISIBLE);
		return screen;
	}

	static void decide(Activity form, int button, String comment) {
		// The agree and refuse buttons both open the same comment dialog; confirming it sends the
		// decision with the comment.
		form.findViewById(button).performClick();
		Dialog why = ShadowDialog.getLatestDialog();
		((EditText) why.findViewById(R.id.et_text)).setText(comment);
		why.findViewById(R.id.tv_input_ok).performClick();
	}

	@Test
	public void aLeaveIsSignedForAndAgreedFromTheToDoList() throws Exception {
		filed("/api/leave/leaveApply/createLeaveApply", "\"leaveType\":\"2\",\"reason\":\"看病\",\"days\":\"1\"");
		// From here on, the app acts as member 2, the approver.
		actAs("2");
		AttendApplyActivity tab = Robolectric.buildActivity(AttendApplyActivity.class).setup().get();
		Activity leave = form(list(tab, R.id.linear_wait_list, 1), 0);
		assertEquals("看病", ((TextView) leave.findViewById(R.id.tv_approval_detail_content)).getText().toString());
		ListView rows = leave.findViewById(R.id.listview_formitem);
		// leaveType 2 appears as 病假 on the form's first row. Row 2 holds the end time exactly as
		// it was filed.
		assertEquals("病假", ((PropertyInfo) rows.getAdapter().getItem(0)).getValue());
		assertEquals("结束时间", ((PropertyInfo) rows.getAdapter().getItem(2)).getLabel());
		assertEquals(TODAY + " 18:00", ((PropertyInfo) rows.getAdapter().getItem(2)).getValue());
		View sign = leave.findViewById(R.id.linear_approval_deal_qianshou);
		// Signing for the application hides the sign control before the decision is made.
		sign.performClick();
		waitFor("signed for", () -> sign.getVisibility() == View.GONE);
		decide(leave, R.id.linear_approval_deal_tongyi, "同意");
		// Agreeing stores taskStatus 1.
		waitFor("agreed", () -> "1".equals(applications().get(0).get("taskStatus")));
		waitFor("the decision shown", () -> leave.findViewById(R.id.linear_end).getVisibility() == View.VISIBLE);
		// the history: signed for, then agreed by 李华 with his comment; 王芳 is copied
		ListView history = leave.findViewById(R.id.listview_approval);
		// Row 1 of the history, after the sign-for row, names the approver, the passed status and
		// the comment typed.
		View agreed = history.getAdapter().getView(1, null, history);
		assertEquals("李华", ((TextView) agreed.findViewById(R.id.tv_approval_deal_user_name)).getText().toString());
		assertEquals("审批通过", ((TextView) agreed.findViewById(R.id.tv_approval_deal_status)).getText().toString());
		assertEquals("同意", ((TextView) agreed.findViewById(R.id.tv_approval_deal_advice)).getText().toString());
		GridView cc = leave.findViewById(R.id.gridview_CS);
		assertEquals("王芳", ((TextView) cc.getAdapter().getView(0, null, cc).findViewById(R.id.tv_name)).getText().toString());

		// Each list call opens a fresh screen from its tile. The to-do list is now empty, the done
		// list holds the leave, copied member 3 sees it, and member 1 finds it among the leaves.
		list(tab, R.id.linear_wait_list, 0);
		list(tab, R.id.linear_patch_list, 1);
		actAs("3");
		list(tab, R.id.linear_chaosong_list, 1);
		actAs("1");
		list(tab, R.id.linear_leave_list, 1);
	}

	@Test
	public void typingQuicklyInTheCopiedToMeListShowsEachApplicationOnce() throws Exception {
		filed("/api/leave/leaveApply/createLeaveApply", "\"leaveType\":\"2\",\"reason\":\"看病\",\"days\":\"1\"");
		actAs("3");
		AttendApplyActivity tab = Robolectric.buildActivity(AttendApplyActivity.class).setup().get();
		ListView copied = list(tab, R.id.linear_chaosong_list, 1);
		EditText query = ((Activity) copied.getContext()).findViewById(R.id.query);
		// Two queries sent in quick succession; once things are quiet, the single matching
		// application must appear exactly once.
		query.setText("看");
		query.setText("看病");
		quiet();
		assertEquals(1, rows(copied));
	}

	@Test
	public void theDoneListKeepsTheChosenFilterWhenItComesBackToTheFront() throws Exception {
		filed("/api/leave/leaveApply/createLeaveApply", "\"leaveType\":\"2\",\"reason\":\"看病\",\"days\":\"1\"");
		filed("/api/out/outApply/createOutApply", "\"locationName\":\"银行\",\"reason\":\"办理业务\",\"usedHour\":\"2\",\"usedMinute\":\"30\"");
		actAs("2");
		AttendApplyActivity tab = Robolectric.buildActivity(AttendApplyActivity.class).setup().get();
		// Each decision reopens the to-do list: first with both applications, then with the one
		// left.
		decide(form(list(tab, R.id.linear_wait_list, 2), 0), R.id.linear_approval_deal_tongyi, "同意");
		decide(form(list(tab, R.id.linear_wait_list, 1), 0), R.id.linear_approval_deal_tongyi, "同意");
		waitFor("both agreed", () -> "1".equals(applications().get(0).get("taskStatus")) && "1".equals(applications().get(1).get("taskStatus")));

		tab.findViewById(R.id.linear_patch_list).performClick();
		ActivityController<KaoQinDoneApprovalListActivity> screen = Robolectric.buildActivity(KaoQinDoneApprovalListActivity.class, next(tab)).setup();
		ListView done = ((PullToRefreshListView) screen.get().findViewById(R.id.listview_wait_approval)).getRefreshableView();
		waitFor("both done", () -> rows(done) == 2);
		// the filter screen in front: only the outings, then back
		screen.get().findViewById(R.id.shaixuan).performClick();
		Intent filter = next(screen.get());
		// Pausing and stopping the done list stands for the filter screen covering it. restart,
		// start, the result and resume then replay its return to the front in that order.
		screen.pause().stop();
		KaoQinApprovalSearchActivity search = Robolectric.buildActivity(KaoQinApprovalSearchActivity.class, filter).setup().get();
		GridView kinds = search.findViewById(R.id.gridview_type);
		// Cell 6 of the kind grid is the kind the assertions below expect, category kq_out;
		// right_text confirms the choice.
		kinds.getAdapter().getView(6, null, kinds).findViewById(R.id.text_name).performClick();
		search.findViewById(R.id.right_text).performClick();
		screen.restart().start();
		shadowOf(screen.get()).receiveResult(filter, Activity.RESULT_OK, null);
		screen.resume();
		quiet();
		// Back in front, the list still applies the filter: one row, the outing.
		assertEquals(1, rows(done));
		assertEquals("kq_out", ((ProcInsList) done.getAdapter().getItem(done.getHeaderViewsCount())).getCategoryCode());
	}

	@Test
	public void tripOutingOvertimeAndSupplementAreDecidedOnTheirForms() throws Exception {
		// A 09:00 to 18:00 shift gives the supplement a real shift and slot to name.
		String shift = group("09:00", "18:00", null, false);
		filed("/api/businessTrip/tripApply/createBusinessTripApply", "\"locationName\":\"上海\",\"reason\":\"客户现场\",\"days\":\"1\"");
		filed("/api/out/outApply/createOutApply", "\"locationName\":\"银行\",\"reason\":\"办理业务\",\"usedHour\":\"2\",\"usedMinute\":\"30\"");
		filed("/api/extraWork/extraWorkApply/createExtraWorkApply", "\"reason\":\"上线\",\"usedHour\":\"3\",\"usedMinute\":\"0\"");
		// The supplement is filed with supplementType 2 and only an approver, with no one copied.
		call("/api/supplement/supplementApply/createSupplementApply", "strDate", TODAY, "item", "{\"supplementType\":\"2\",\"reason\":\"忘记打卡\",\"workrankId\":\""
				+ shift + "\",\"workrankTimeId\":\"" + shift + "-1\",\"approveIds\":\"2\"}");
		actAs("2");
		AttendApplyActivity tab = Robolectric.buildActivity(AttendApplyActivity.class).setup().get();
		// Member 2 has all four applications to do.
		ListView todo = list(tab, R.id.linear_wait_list, 4);

		// the filter: only the outings
		((Activity) todo.getContext()).findViewById(R.id.shaixuan).performClick();
		Intent filter = shadowOf((Activity) todo.getContext()).getNextStartedActivity();
		KaoQinApprovalSearchActivity search = Robolectric.buildActivity(KaoQinApprovalSearchActivity.class, filter).setup().get();
		GridView kinds = search.findViewById(R.id.gridview_type);
		kinds.getAdapter().getView(6, null, kinds).findViewById(R.id.text_name).performClick();
		search.findViewById(R.id.right_text).performClick();
		// The filter's result is delivered to the to-do list with no data; the wait then expects
		// only the outing.
		shadowOf((Activity) todo.getContext()).receiveResult(filter, Activity.RESULT_OK, null);
		waitFor("only the outing", () -> rows(todo) == 1);
		Activity out = form(todo, 0);
		ListView outRows = out.findViewById(R.id.listview_formitem);
		// Row 3 of the outing form shows 2小时30分钟, built from usedHour 2 and usedMinute 30.
		assertEquals("2小时30分钟", ((PropertyInfo) outRows.getAdapter().getItem(3)).getValue());
		decide(out, R.id.linear_approval_deal_tongyi, "同意");
		// The outing is the second application filed, so it is at index 1.
		waitFor("the outing agreed", () -> "1".equals(applications().get(1).get("taskStatus")));

		// Three remain. By the waits below, row 2 is the trip (index 0), row 1 the overtime (index
		// 2) and row 0 the supplement (index 3), so the list shows the latest filed first.
		ListView all = list(tab, R.id.linear_wait_list, 3);
		// Refusing stores taskStatus 2.
		decide(form(all, 2), R.id.linear_approval_deal_jujue, "时间冲突");
		waitFor("the trip refused", () -> "2".equals(applications().get(0).get("taskStatus")));
		decide(form(all, 1), R.id.linear_approval_deal_tongyi, "同意");
		waitFor("the overtime agreed", () -> "1".equals(applications().get(2).get("taskStatus")));
		Activity supplement = form(all, 0);
		// supplementType 2 appears as 下班补卡 on the form's first row.
		assertEquals("下班补卡", ((PropertyInfo) ((ListView) supplement.findViewById(R.id.listview_formitem)).getAdapter().getItem(0)).getValue());
		decide(supplement, R.id.linear_approval_deal_tongyi, "同意");
		waitFor("the supplement agreed", () -> "1".equals(applications().get(3).get("taskStatus")));
	}
}
