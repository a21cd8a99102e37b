/*
 * Tests of customer follow-up tasks. CreateCrmCusGenjinTaskActivity saves a crmCustContactTask
 * record for the customer passed in the "item" extra. The task tab of CrmCusDetailActivity lists
 * tasks filtered by state and by day. Both the day wheels and the state dialog are driven the way
 * a user would drive them, and the tab's list is polled after each change.
 */
package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.activity.CreateCrmCusGenjinTaskActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusDetailActivity;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A follow-up task for a customer. */
public class CrmTaskTest extends CrmTestBase {

	@Test
	public void createsATaskForTheCustomer() {
		CreateCrmCusGenjinTaskActivity form = open(CreateCrmCusGenjinTaskActivity.class,
				new Intent().putExtra("item", DanweiItemModel.forRecord("801", "华夏贸易有限公司")));
		((EditText) form.findViewById(R.id.edit_genjin_title)).setText("寄送报价单");
		((EditText) form.findViewById(R.id.edit_genjin_content)).setText("周五前寄出");
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);

		Map<String, Object> task = newest("crmCustContactTask");
		assertEquals("801", task.get("customerId"));
		assertEquals("寄送报价单", task.get("cardName"));
		assertEquals("周五前寄出", task.get("cardDesc"));
	}

	@Test
	public void listsOnlyTheTasksOfTheChosenStateAndDay() {
		CrmCusDetailActivity detail = open(CrmCusDetailActivity.class, new Intent().putExtra("customerId", "801"));
		View page = taskTab(detail);
		ListView list = page.findViewById(R.id.listview_genjin);
		// The list has header views, so its adapter is a HeaderViewListAdapter, and counting the
		// wrapped adapter leaves the headers out; no day has been picked yet, so it starts at 0.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(0, rows.getCount());

		// For 2024-01-10, pickDay turns the month wheel to position 0 and the day wheel to
		// position 9. The year wheel goes to 2024 minus the current year plus 100.
		pickDay(page, "2024-01-10");
		waitFor("the waiting task of that day", () -> rows.getCount() == 1 && "提交方案".equals(name(rows, list)));
		assertEquals("2024-01-10", ((TextView) page.findViewById(R.id.text_task_time)).getText().toString());

		page.findViewById(R.id.text_task_name).performClick();
		ListView states = ShadowDialog.getLatestDialog().findViewById(R.id.listview_filter);
		// Row 1 of the state dialog is the in-progress state. There is no such task on the 10th,
		// but there is one on the 8th, which the second day pick finds.
		states.performItemClick(row(states, 1), 1, 1);
		waitFor("no task in progress that day", () -> rows.getCount() == 0);
		assertEquals("进行中任务", ((TextView) page.findViewById(R.id.text_task_name)).getText().toString());

		pickDay(page, "2024-01-08");
		waitFor("the task in progress that day", () -> rows.getCount() == 1 && "需求调研".equals(name(rows, list)));
	}

	private static String name(ListAdapter rows, ListView list) {
		// Row 0's view is built from the wrapped adapter and not taken from the list's on-screen
		// children, so the name can be read before the list is laid out.
		return ((TextView) rows.getView(0, null, list).findViewById(R.id.text_name)).getText().toString();
	}
}
