/*
 * Walks the approval module against the fake backend. The tests create an approval with an
 * approver and a copy recipient, send form answers under their field ids, approve, reject, forward
 * and claim tasks, search and filter the awaiting list, urge and withdraw one's own approval, and
 * view approvals copied to the user. Each test opens screens through the base class helpers,
 * drives views by id, waits until the backend records or the adapters show the expected state,
 * then asserts on them. The private helpers find the shared pull-to-refresh list, locate a task's
 * row by id, and count ProcInsList rows only, so other item types in an adapter are not counted.
 */
package com.cytalin.instantmessage.ui.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.approval.activity.ApprovalMainActivity;
import com.cytalin.instantmessage.ui.approval.activity.ApprovalSearchActivity;
import com.cytalin.instantmessage.ui.approval.activity.CopyToApprovalDetailActivity;
import com.cytalin.instantmessage.ui.approval.activity.CopyToListActivity;
import com.cytalin.instantmessage.ui.approval.activity.CreateApprovalActivity;
import com.cytalin.instantmessage.ui.approval.activity.MySendApprovalDetailActivity;
import com.cytalin.instantmessage.ui.approval.activity.HavaDoneApprovalDetailActivity;
import com.cytalin.instantmessage.ui.approval.activity.MySendListActivity;
import com.cytalin.instantmessage.ui.approval.activity.WaitApprovalListActivity;
import com.cytalin.instantmessage.ui.approval.activity.WaitMeApprovalDetailActivity;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalTypeEntity;
import com.cytalin.instantmessage.ui.approval.entity.ProcInsList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshGridView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

public class ApprovalTest extends OfficeTestBase {

	@Test
	public void startsAnApprovalWithApproverAndCopy() {
		ApprovalMainActivity main = open(ApprovalMainActivity.class, new Intent());
		GridView types = ((PullToRefreshGridView) main.findViewById(R.id.grid_approval_type)).getRefreshableView();
		// rows is given 2 approval types and clickRow opens position 1, the second type, which
		// leads to the create screen.
		rows(types, 2);
		clickRow(types, 1);
		CreateApprovalActivity create = follow(main, CreateApprovalActivity.class);
		// The form is ready once two EditText views sit under the parent view; fields 0 and 1
		// later carry the days and the reason, as the stored properties show.
		waitFor("the form", () -> views(create.findViewById(R.id.parent), EditText.class).size() == 2);
		List<EditText> fields = views(create.findViewById(R.id.parent), EditText.class);
		// The count is taken before submitting so that the new record can be recognised by the
		// count rising by exactly one.
		int before = Backend.records("approvals").size();
		create.findViewById(R.id.tv_create_approval).performClick();
		// A submit with no content is refused with this toast, and the rest of the test then fills
		// in the form.
		assertEquals("请输入审批内容!", ShadowToast.getTextOfLatestToast());

		((EditText) create.findViewById(R.id.edit_approval_content)).setText("调休三天");
		fields.get(0).setText("3");
		fields.get(1).setText("家中有事");
		// Turning the toggle on is stored as the string "true" under properties.urgent.
		create.findViewById(R.id.toggle_switch).performClick();
		// addPeople clicks the add cell of a people grid, and pick then answers through the
		// activity's static node map with member 2 as approver and member 3 as copy recipient,
		// stored as approvalId and ccIds.
		addPeople(create, R.id.GridView_shenpi);
		pick(create, CreateApprovalActivity.sp_NodeMap, "2");
		addPeople(create, R.id.GridView_chaosong);
		pick(create, CreateApprovalActivity.cs_NodeMap, "3");
		create.findViewById(R.id.tv_create_approval).performClick();
		waitFor("the approval", () -> Backend.records("approvals").size() == before + 1);
		Map<String, Object> approval = newest("approvals");
		assertEquals("调休三天", approval.get("taskName"));
		assertEquals("1", approval.get("createUserId"));
		assertEquals("2", approval.get("approvalId"));
		assertEquals("3", approval.get("ccIds"));
		assertEquals("rs", approval.get("categoryCode"));
		assertEquals("3", ((Map<?, ?>) approval.get("properties")).get("days"));
		assertEquals("家中有事", ((Map<?, ?>) approval.get("properties")).get("reason"));
		assertEquals("true", ((Map<?, ?>) approval.get("properties")).get("urgent"));
		assertEquals(MySendListActivity.class.getName(), next(create).getComponent().getClassName());
	}

	@Test
	public void sendsEachAnswerUnderItsOwnFieldPastAFieldTypeItCannotShow() {
		// Seeds a model with a user field and a string field. The form then shows a single
		// EditText, and its answer must be sent under the usage id alone, with no entry for
		// signer.
		Map<String, Object> model = new LinkedHashMap<>();
		model.put("keyId", "9");
		model.put("modelId", "9");
		model.put("modelName", "用章");
		model.put("actDefId", "act9");
		model.put("modelType", "0");
		model.put("categoryCode", "xz");
		model.put("ccAllowed", "0");
		model.put("startFormData", List.of(Map.of("id", "signer", "name", "签字人", "formType", "user"),
				Map.of("id", "usage", "name", "用途", "formType", "string")));
		Backend.add("approvalModels", model);
		// The entity passed as the "info" extra carries the same model id 9, act9, type 0 and
		// ccAllowed 0 as the seeded model.
		ApprovalTypeEntity info = new ApprovalTypeEntity();
		info.setModelId("9");
		info.setActDefId("act9");
		info.setModelType("0");
		info.setCcAllowed("0");
		CreateApprovalActivity create = open(CreateApprovalActivity.class, new Intent().putExtra("info", info));
		waitFor("the form", () -> views(create.findViewById(R.id.parent), EditText.class).size() == 1);
		((EditText) create.findViewById(R.id.edit_approval_content)).setText("合同用章");
		views(create.findViewById(R.id.parent), EditText.class).get(0).setText("签合同");
		int before = Backend.records("approvals").size();
		create.findViewById(R.id.tv_create_approval).performClick();
		waitFor("the approval", () -> Backend.records("approvals").size() == before + 1);
		// Map equality requires properties to hold exactly the usage entry, so any signer entry,
		// even an empty one, fails the test.
		assertEquals(Map.of("usage", "签合同"), newest("approvals").get("properties"));
	}

	/**
	 * Builds the grid's last cell, used here as its add cell, and clicks its im_add view; the grid
	 * must already have an adapter with at least one cell.
	 */
	private static void addPeople(CreateApprovalActivity create, int grid) {
		GridView people = create.findViewById(grid);
		View add = people.getAdapter().getView(people.getAdapter().getCount() - 1, null, people);
		add.findViewById(R.id.im_add).performClick();
	}

	@Test
	public void approvesATaskThatThenMovesToTheDoneList() {
		WaitApprovalListActivity lists = open(WaitApprovalListActivity.class, new Intent());
		ListView awaiting = list(lists);
		// task gives -1 until the adapter exists and holds AP002, so this wait covers both the
		// load and the row.
		waitFor("AP002", () -> task(awaiting, "AP002") >= 0);
		// count looks only at ProcInsList items and finds 3 awaiting tasks.
		assertEquals(3, count(awaiting));
		clickRow(awaiting, task(awaiting, "AP002"));
		WaitMeApprovalDetailActivity detail = follow(lists, WaitMeApprovalDetailActivity.class);
		TextView initiator = detail.findViewById(R.id.tv_approval_detail_user_name);
		waitFor("the detail", () -> "王芳".equals(initiator.getText().toString()));
		assertEquals("年假申请", ((TextView) detail.findViewById(R.id.tv_approval_detail_content)).getText().toString());
		((EditText) detail.findViewById(R.id.edit_comment)).setText("同意休假");
		detail.findViewById(R.id.linear_approval_deal_tongyi).performClick();
		// The detail finishes once the approve click is handled, so isFinishing marks the point
		// where the backend record can be read.
		waitFor("the approval", detail::isFinishing);
		Map<String, Object> done = record("approvals", "AP002");
		assertEquals("3", done.get("approvalStatus"));
		assertEquals("1", done.get("taskStatus"));
		assertEquals("同意休假", done.get("comment"));

		// A new list screen is opened to load the updated data: AP003 still waits, while AP002 has
		// left and task gives -1 for it.
		lists = open(WaitApprovalListActivity.class, new Intent());
		ListView again = list(lists);
		waitFor("the awaiting list", () -> task(again, "AP003") >= 0);
		assertEquals(-1, task(again, "AP002"));
		((RadioButton) lists.findViewById(R.id.rb_done)).setChecked(true);
		idle();
		ListView handled = list(lists);
		waitFor("the done list", () -> task(handled, "AP002") >= 0);
		clickRow(handled, task(handled, "AP002"));
		HavaDoneApprovalDetailActivity seen = follow(lists, HavaDoneApprovalDetailActivity.class);
		TextView title = seen.findViewById(R.id.tv_approval_detail_content);
		waitFor("the done detail", () -> "年假申请".equals(title.getText().toString()));
		// shown joins the text of every row, so both form items and history entries are checked
		// with contains, whatever their row order.
		String form = shown(seen.findViewById(R.id.listview_formitem));
		assertTrue(form, form.contains("请假天数:3") && form.contains("请假事由:探亲"));
		String history = shown(seen.findViewById(R.id.listview_approval));
		assertTrue(history, history.contains("张明") && history.contains("审批通过") && history.contains("同意休假"));
	}

	@Test
	public void searchesTheAwaitingListByAChineseName() {
		WaitApprovalListActivity lists = open(WaitApprovalListActivity.class, new Intent());
		ListView awaiting = list(lists);
		waitFor("the awaiting list", () -> count(awaiting) == 3);
		settle();
		((EditText) lists.findViewById(R.id.query)).setText("年假");
		// The query box text 年假 must narrow the 3 awaiting tasks to the single row AP002.
		waitFor("the found approval", () -> count(awaiting) == 1 && task(awaiting, "AP002") >= 0);
	}

	@Test
	public void showsBothListsAgainWhenTheScreenIsRecreated() {
		// A controller is kept so that the screen can be recreated; screen.get() is called again
		// after each recreate, because recreate replaces the activity instance.
		ActivityController<WaitApprovalListActivity> screen = Robolectric.buildActivity(WaitApprovalListActivity.class, new Intent()).setup();
		waitFor("the awaiting list", () -> count(list(screen.get())) == 3);
		screen.recreate();
		waitFor("the awaiting list again", () -> count(list(screen.get())) == 3);
		((RadioButton) screen.get().findViewById(R.id.rb_done)).setChecked(true);
		idle();
		screen.recreate();
		// With the done tab checked before the second recreate, the recreated screen must show the
		// image_view marker of an empty done list.
		View empty = screen.get().findViewById(R.id.image_view);
		waitFor("the empty done list again", () -> empty.getVisibility() == View.VISIBLE);
		quiet();
	}

	@Test
	public void rejectsForwardsAndClaims() {
		// Reject, forward and claim each act on a different task, AP003, AP002 and AP001, so one
		// step's record changes do not affect the next.
		handle("AP003", R.id.linear_approval_deal_bohui);
		assertEquals("2", record("approvals", "AP003").get("taskStatus"));
		assertEquals("1", record("approvals", "AP003").get("doneIds"));

		WaitMeApprovalDetailActivity forward = handle("AP002", R.id.linear_approval_deal_zhuanfa);
		// Forwarding hands the task to member 4, chosen through the detail's node map; the wait is
		// on the record, because handle awaits the finish only for a reject.
		pick(forward, WaitMeApprovalDetailActivity.detail_NodeMap, "4");
		waitFor("the forward", () -> "4".equals(record("approvals", "AP002").get("approvalId")));
		assertEquals("1", record("approvals", "AP002").get("approvalStatus"));

		// AP001 is opened without a modelType extra, and the claim button must show before it is
		// clicked; claiming sets approvalId to user 1 and approvalStatus to 1.
		WaitMeApprovalDetailActivity claim = open(WaitMeApprovalDetailActivity.class, new Intent().putExtra("TaskId", "AP001"));
		waitFor("the claim button", () -> claim.findViewById(R.id.linear_approval_LQ).getVisibility() == View.VISIBLE);
		claim.findViewById(R.id.linear_approval_LQ).performClick();
		waitFor("the claim", () -> "1".equals(record("approvals", "AP001").get("approvalId")));
		assertEquals("1", record("approvals", "AP001").get("approvalStatus"));
	}

	@Test
	public void filtersTheAwaitingListByCategory() {
		open(ApprovalMainActivity.class, new Intent());
		// The list is built through a controller so it can be paused while the search screen is in
		// front and resumed after the result arrives.
		ActivityController<WaitApprovalListActivity> screen = Robolectric.buildActivity(WaitApprovalListActivity.class, new Intent()).setup();
		WaitApprovalListActivity lists = screen.get();
		ListView awaiting = list(lists);
		waitFor("the awaiting list", () -> count(awaiting) == 3);
		settle();
		lists.findViewById(R.id.shaixuan).performClick();
		screen.pause();
		ApprovalSearchActivity search = follow(lists, ApprovalSearchActivity.class);
		GridView categories = search.findViewById(R.id.gridview_type);
		rows(categories, 3);
		// The second category's text_name view is clicked, and right_text then confirms the
		// choice, after which the search screen holds RESULT_OK.
		categories.getAdapter().getView(1, null, categories).findViewById(R.id.text_name).performClick();
		search.findViewById(R.id.right_text).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		// The result is handed back to the list by hand, with an intent naming
		// ApprovalSearchActivity and null data, so the chosen category does not travel in the
		// result data.
		shadowOf(lists).receiveResult(new Intent(lists, ApprovalSearchActivity.class), Activity.RESULT_OK, null);
		screen.resume();
		// Of the 3 awaiting tasks, only AP002 is expected to fall in the second category.
		waitFor("the filtered list", () -> count(awaiting) == 1);
		settle();
		assertEquals(1, count(awaiting));
		assertTrue(task(awaiting, "AP002") >= 0);
	}

	@Test
	public void urgesAndWithdrawsMyApproval() {
		MySendListActivity mine = open(MySendListActivity.class, new Intent());
		ListView sent = list(mine);
		waitFor("my approvals", () -> task(sent, "AP005") >= 0);
		clickRow(sent, task(sent, "AP005"));
		MySendApprovalDetailActivity detail = follow(mine, MySendApprovalDetailActivity.class);
		// The urge and withdraw buttons sit in linear_approval_mysend, which the test waits to see
		// before clicking either one.
		waitFor("the actions", () -> detail.findViewById(R.id.linear_approval_mysend).getVisibility() == View.VISIBLE);
		detail.findViewById(R.id.linear_approval_deal_cuiban).performClick();
		answer("请尽快审批");
		waitFor("the urge", () -> "请尽快审批".equals(record("approvals", "AP005").get("urge")));
		detail.findViewById(R.id.linear_approval_deal_zhongzhi).performClick();
		answer("不用了");
		// Withdrawing finishes the detail, and the record then holds taskStatus 3 and an empty
		// approvalId.
		waitFor("the withdrawal", detail::isFinishing);
		assertEquals("3", record("approvals", "AP005").get("taskStatus"));
		assertEquals("", record("approvals", "AP005").get("approvalId"));
	}

	@Test
	public void showsApprovalsCopiedToMe() {
		CopyToListActivity copied = open(CopyToListActivity.class, new Intent());
		ListView rows = list(copied);
		waitFor("the copied list", () -> task(rows, "AP004") >= 0);
		settle();
		assertEquals(1, count(rows));
		clickRow(rows, task(rows, "AP004"));
		CopyToApprovalDetailActivity detail = follow(copied, CopyToApprovalDetailActivity.class);
		TextView initiator = detail.findViewById(R.id.tv_approval_detail_user_name);
		waitFor("the detail", () -> "李华".equals(initiator.getText().toString()));
	}

	/**
	 * Fills the latest dialog's et_text and confirms it with tv_input_ok; the dialog must already
	 * be showing, as both urge and withdraw open one before this call.
	 */
	private static void answer(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.et_text)).setText(text);
		dialog.findViewById(R.id.tv_input_ok).performClick();
	}

	/**
	 * Opens the waiting-for-me detail of a task with modelType 0 and clicks one action once the
	 * action bar is visible. Only a reject is awaited until the screen finishes; for other actions
	 * the live screen is returned so the caller can go on, as the forward step does with its
	 * picker.
	 */
	private static WaitMeApprovalDetailActivity handle(String task, int button) {
		WaitMeApprovalDetailActivity detail = open(WaitMeApprovalDetailActivity.class,
				new Intent().putExtra("TaskId", task).putExtra("modelType", "0"));
		waitFor("the buttons", () -> detail.findViewById(R.id.linear_approval_waitme).getVisibility() == View.VISIBLE);
		detail.findViewById(button).performClick();
		if (button == R.id.linear_approval_deal_bohui) {
			waitFor("the answer", detail::isFinishing);
		}
		return detail;
	}

	/** The text of every row a list's adapter gives. */
	private static String shown(ListView list) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh and its texts are appended back to back with no separator
			// between rows.
			all.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return all.toString();
	}

	/**
	 * The awaiting, sent and copied list screens are all read through the listview_wait_approval
	 * id, so this one lookup serves each of them.
	 */
	private static ListView list(Activity screen) {
		return ((PullToRefreshListView) screen.findViewById(R.id.listview_wait_approval)).getRefreshableView();
	}

	private static int task(ListView list, String id) {
		// Gives the position of the ProcInsList row with this task id, or -1 when there is no
		// adapter yet; the callers treat any negative result from find as no match.
		return list.getAdapter() == null ? -1 : find(list, item -> item instanceof ProcInsList && id.equals(((ProcInsList) item).getTaskId()));
	}

	/**
	 * Counts ProcInsList items only; unlike task, it calls getAdapter without a null check, so the
	 * adapter must already exist.
	 */
	private static int count(ListView list) {
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			n += list.getAdapter().getItem(i) instanceof ProcInsList ? 1 : 0;
		}
		return n;
	}
}
