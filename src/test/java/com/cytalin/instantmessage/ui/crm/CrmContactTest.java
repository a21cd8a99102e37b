/*
 * Exercises the CRM contact screens against records that exist before each test, such as contact
 * 812 of customer 801 and contact class 871. It covers the letter-grouped list and its filter,
 * following and copying contacts, creating a contact, and a contact's detail with its follow-up
 * form and task tab. Screens are opened directly, moved through clicks, and checked through the
 * views they show and the records they write to Backend, read back with newest() or record().
 * Where a screen starts another, the started Intent opens the next screen, and results go back
 * through receiveResult.
 */
package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.HeaderViewListAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.activity.CreateCrmCusGenjinTaskActivity;
import com.cytalin.instantmessage.ui.crm.activity.CreateCrmLianXiRenGenjinActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusLocationInfoActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenListActivity;
import com.cytalin.instantmessage.ui.crm.activity.NewContactsActivity;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmLianXiRenShaixuanPopView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

import backend.Backend;

/** Contacts: the list under letter headings, a new contact, a contact's detail. */
public class CrmContactTest extends CrmTestBase {

	@Test
	public void listsContactsUnderTheirFirstLetter() {
		CrmCusLianXiRenListActivity screen = open(CrmCusLianXiRenListActivity.class, new Intent());
		// Four rows with letter headings between the contacts: rows 0 and 2 are headings, and row
		// 1 is the contact under C.
		ListView rows = rows(screen, R.id.listview, 4);
		assertEquals("C", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
		assertEquals("陈刚", ((TextView) row(rows, 1).findViewById(R.id.contact_name)).getText().toString());
		assertEquals("L", ((TextView) row(rows, 2).findViewById(R.id.tv_title)).getText().toString());
	}

	@Test
	public void opensTheFilterWhenAConditionHasNoOptions() {
		// Condition 755 is given an empty option list before the screen loads it.
		record("crmCondition", "755").put("list", List.of());
		CrmCusLianXiRenListActivity screen = open(CrmCusLianXiRenListActivity.class, new Intent());
		quiet();
		click(screen, R.id.shaixuan);
		CrmLianXiRenShaixuanPopView filter = ReflectionHelpers.getField(screen, "shaixuanPopView");
		assertTrue(filter.isShow());
		// The filter still opens, with no options on its right side.
		assertEquals(0, filter.rightListData.size());
	}

	@Test
	public void followsChosenContactsAndCopiesThemToAClass() {
		CrmCusLianXiRenListActivity screen = open(CrmCusLianXiRenListActivity.class, new Intent());
		// The list sits on page 0 of the screen, which shows 4 rows.
		View page = page(screen, 0, 4);
		ListView rows = page.findViewById(R.id.listview);
		// Item 2 of the swipe menu on row 3 follows contact 812, and contact 811 is checked to
		// stay unfollowed.
		swipeMenu(rows, 3, 2);
		waitFor("the follow", () -> "1".equals(record("crmContact", "812").get("isAttention")));
		assertEquals("0", record("crmContact", "811").get("isAttention"));

		// plpl switches the list to choosing several rows; row 3 is chosen, and the bottom left
		// button copies the choice to the first class offered, 871.
		click(screen, R.id.plpl);
		rows.performItemClick(row(rows, 3), 3, 3);
		page.findViewById(R.id.bottomleft).performClick();
		pick(screen, 0);
		waitFor("the copy", () -> Backend.records("crmContactCopy").size() == 1);
		// The copied items are stored as the chosen contact ids in one string.
		assertEquals("812", newest("crmContactCopy").get("items"));
		assertEquals("871", newest("crmContactCopy").get("contactClassId"));
	}

	@Test
	public void createsAContactOnlyWithNameAndPhone() {
		NewContactsActivity form = open(NewContactsActivity.class, new Intent());
		((EditText) form.findViewById(R.id.cusName)).setText("孙磊");
		// A name alone is refused with a toast asking for the phone number, and the form stays
		// open.
		click(form, R.id.right_text);
		assertEquals("请输入客户手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		((EditText) form.findViewById(R.id.cusPhone)).setText("13500000009");
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		Map<String, Object> saved = newest("crmContact");
		assertEquals("孙磊", saved.get("contactName"));
		assertEquals("13500000009", saved.get("tel"));

		// The saved record's keyId opens its detail, showing the new contact can be loaded back.
		CrmCusLianXiRenDetailActivity detail = open(CrmCusLianXiRenDetailActivity.class, new Intent().putExtra("contactId", (String) saved.get("keyId")));
		TextView name = detail.findViewById(R.id.text_contactName);
		waitFor("the new contact's detail", () -> "孙磊".equals(name.getText().toString()));
	}

	@Test
	public void savesTheSocialResourcesPickedForANewContact() {
		NewContactsActivity form = open(NewContactsActivity.class, new Intent());
		((EditText) form.findViewById(R.id.cusName)).setText("孙磊");
		((EditText) form.findViewById(R.id.cusPhone)).setText("13500000009");
		// One social resource is picked with a name and a relation, and both are stored on the
		// contact under crmContactRes.
		pickResource(form, "王强", "校友");
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		List<Map<String, Object>> saved = (List<Map<String, Object>>) newest("crmContact").get("crmContactRes");
		assertEquals(1, saved.size());
		assertEquals(List.of("王强", "校友"), List.of(saved.get(0).get("contactName"), saved.get(0).get("relation")));
	}

	@Test
	public void linksTheContactToTheCustomerPickedAmongTwoOfTheSameName() {
		// A second customer with the same name as one already stored, so the wheel lists three
		// customers.
		Object twin = Backend.add("crmOrganCustomer", Map.of("customerName", "华夏贸易有限公司")).get("keyId");
		NewContactsActivity form = open(NewContactsActivity.class, new Intent());
		((EditText) form.findViewById(R.id.cusName)).setText("孙磊");
		((EditText) form.findViewById(R.id.cusPhone)).setText("13500000009");
		click(form, R.id.cusCategory);
		Dialog customers = ShadowDialog.getLatestDialog();
		WheelView names = customers.findViewById(R.id.middle);
		waitFor("the customers", () -> names.getAdapter().getCount() == 3);
		// drag moves by the distance to position 2, the last entry, which is expected to be the
		// customer just added: from position 0 it drags by 2.
		drag(names, 2 - names.getSelectedItemPosition());
		customers.findViewById(R.id.tv_select_time_ok).performClick();
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		assertEquals(twin, newest("crmContact").get("customerId"));
	}

	@Test
	public void showsTheContactDetailAndWritesItsFollowUpWhereTheUserIs() {
		// Location values are set as system properties before the detail opens, and the city is
		// what the saved follow-up must carry.
		System.setProperty("baidu.location.latitude", "39.98");
		System.setProperty("baidu.location.longitude", "116.31");
		System.setProperty("baidu.location.city", "北京市");
		CrmCusLianXiRenDetailActivity detail = open(CrmCusLianXiRenDetailActivity.class, new Intent().putExtra("contactId", "812"));
		TextView name = detail.findViewById(R.id.text_contactName);
		waitFor("the detail", () -> "刘洋".equals(name.getText().toString()));
		click(detail, R.id.callPhone);
		// The call button lists the contact's phone numbers in a dialog.
		ListView phones = ShadowDialog.getLatestDialog().findViewById(R.id.listview_cus_phone_list);
		assertEquals("13700000002", ((TextView) row(phones, 0).findViewById(R.id.text_phoneNumber)).getText().toString());

		click(detail, R.id.genjin_record);
		// The follow-up form is opened with the Intent the detail started.
		CreateCrmLianXiRenGenjinActivity form = open(CreateCrmLianXiRenGenjinActivity.class, next(detail));
		click(form, R.id.tv_genjin_loaction);
		// The location screen is started for a result, so its Intent is taken from that record and
		// the result is handed back with RESULT_OK.
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		CrmCusLocationInfoActivity spot = open(CrmCusLocationInfoActivity.class, asked);
		TextView place = spot.findViewById(R.id.tv_location_name);
		// The place name is waited for before confirming.
		waitFor("the place", () -> place.getText().length() > 0);
		click(spot, R.id.frame_goto);
		shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(spot).getResultIntent());
		((EditText) form.findViewById(R.id.edit_genjin_title)).setText("电话回访");
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		Map<String, Object> saved = newest("followup");
		// The follow-up names both the contact and its customer, though only the contact id was
		// passed in.
		assertEquals("812", saved.get("contactId"));
		assertEquals("801", saved.get("customerId"));
		assertEquals("北京市", saved.get("city"));
	}

	@Test
	public void listsTheContactsTasksOfTheChosenDay() {
		CrmCusLianXiRenDetailActivity detail = open(CrmCusLianXiRenDetailActivity.class, new Intent().putExtra("contactId", "812"));
		View page = taskTab(detail);
		ListView list = page.findViewById(R.id.listview_genjin);
		// The list wraps its rows with header views, so counts are read from the inner adapter.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// No task shows until a day is chosen.
		assertEquals(0, rows.getCount());

		pickDay(page, "2024-01-10");
		// Choosing the day of the stored task lists exactly that one task.
		waitFor("the task of that day", () -> rows.getCount() == 1);
		assertEquals("提交方案", ((TextView) rows.getView(0, null, list).findViewById(R.id.text_name)).getText().toString());
	}

	@Test
	public void opensANewTaskForTheContact() {
		CrmCusLianXiRenDetailActivity detail = open(CrmCusLianXiRenDetailActivity.class, new Intent().putExtra("contactId", "812"));
		quiet();
		click(detail, R.id.linear_creat_task);
		// Only the started screen's class is checked; the screen itself is not opened.
		assertEquals(CreateCrmCusGenjinTaskActivity.class.getName(), next(detail).getComponent().getClassName());
	}
}
