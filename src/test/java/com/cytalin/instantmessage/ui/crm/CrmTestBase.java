package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.AppTestBase;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.crm.activity.CommonSelectActivity;
import com.cytalin.instantmessage.ui.crm.activity.ContactShehuiSourceActivity;
import com.cytalin.instantmessage.ui.crm.adapter.LinXinRenManagementPageAdapter;
import com.cytalin.instantmessage.ui.crm.fragment.CrmCustomerGridViewFragment;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.crm.view.CrmListEditView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Logged in, with the CRM module's host pointing at the backend stand-in as the app list sets it. */
public abstract class CrmTestBase extends AppTestBase {

	@Before
	public void crmHost() {
		loggedIn();
		HttpConfig.CRM_IP = Backend.HOST;
		HttpConfig.initCrmHttp();
	}

	@After
	public void forgetLocation() {
		System.clearProperty("baidu.location.latitude");
		System.clearProperty("baidu.location.longitude");
		System.clearProperty("baidu.location.city");
		ReflectionHelpers.setStaticField(CrmCustomerGridViewFragment.class, "sortType", "1");
		ReflectionHelpers.setStaticField(CrmCustomerGridViewFragment.class, "selectValue", "");
	}

	protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** The rows a list shows, once it shows the given number. */
	protected static ListView rows(Activity screen, int id, int count) {
		waitFor(count + " rows", () -> {
			ListView list = screen.findViewById(id);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
		});
		return screen.findViewById(id);
	}

	protected static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps an item of the menu a list row shows when swiped. */
	protected static void swipeMenu(ListView rows, int position, int item) {
		((ViewGroup) ((ViewGroup) row(rows, position)).getChildAt(1)).getChildAt(item).performClick();
	}

	/**
	 * The page of a list screen's category tabs, once it shows the given number of rows. The pages
	 * are built again when the seeded categories join the two fixed tabs, so it waits for them first.
	 */
	protected static View page(Activity screen, int position, int count) {
		ViewPager pager = screen.findViewById(R.id.viewpager);
		waitFor("the category tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 2);
		quiet();
		pager.setCurrentItem(position);
		idle();
		View page = ((LinXinRenManagementPageAdapter) pager.getAdapter()).getFragment(position).getView();
		waitFor(count + " rows", () -> ((ListView) page.findViewById(R.id.listview)).getAdapter().getCount() == count);
		return page;
	}

	/** Picks a row of the picker the screen opened for a result, and hands the choice back. */
	protected static void pick(Activity screen, int position) {
		Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
		CommonSelectActivity picker = open(CommonSelectActivity.class, asked);
		waitFor("the choices", () -> ((ListView) picker.findViewById(R.id.listview)).getAdapter().getCount() > position);
		ListView choices = picker.findViewById(R.id.listview);
		choices.performItemClick(row(choices, position), position, position);
		shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
	}

	/** Opens a form's social resources, fills in the first one and hands the list back. */
	protected static void pickResource(Activity form, String name, String relation) {
		form.findViewById(R.id.shzy).performClick();
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		ContactShehuiSourceActivity picker = open(ContactShehuiSourceActivity.class, asked);
		View row = ((ListView) picker.findViewById(R.id.listview)).getChildAt(0);
		((CrmListEditView) row.findViewById(R.id.name)).setText(name);
		((CrmListEditView) row.findViewById(R.id.relation)).setText(relation);
		picker.findViewById(R.id.right_text).performClick();
		shadowOf(form).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
	}

	/** Taps "view all follow-up people" on a detail's info tab and checks that it hands on only the one participant stored. */
	protected static void assertTheFollowUpTeamIs(String participant, Activity detail, View info) {
		info.findViewById(R.id.allGenjinGroup).performClick();
		List<DanweiItemModel.CrmCustomerOwner> team = (List<DanweiItemModel.CrmCustomerOwner>) next(detail).getSerializableExtra("list");
		assertEquals(1, team.size());
		assertEquals(participant, team.get(0).realName);
	}

	/** A detail screen's task tab, once its first answer has come. */
	protected static View taskTab(Activity detail) {
		ViewPager tabs = detail.findViewById(R.id.id_stickynavlayout_viewpager);
		waitFor("the tabs", () -> tabs.getAdapter() != null);
		tabs.setCurrentItem(2);
		idle();
		quiet();
		return ((LinXinRenManagementPageAdapter) tabs.getAdapter()).getFragment(2).getView();
	}

	/** Picks a day (yyyy-MM-dd) in the date dialog of a task list, turning its wheels as a finger does. */
	protected static void pickDay(View page, String day) {
		page.findViewById(R.id.text_task_time).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		String[] ymd = day.split("-");
		turn(dialog.findViewById(R.id.year), Integer.parseInt(ymd[0]) - Calendar.getInstance().get(Calendar.YEAR) + 100);
		turn(dialog.findViewById(R.id.month), Integer.parseInt(ymd[1]) - 1);
		turn(dialog.findViewById(R.id.day), Integer.parseInt(ymd[2]) - 1);
		dialog.findViewById(R.id.tv_select_time_ok).performClick();
		idle();
	}

	/** Drags a wheel row by row until the given position is in the middle. */
	private static void turn(TosGallery wheel, int position) {
		drag(wheel, position - wheel.getSelectedItemPosition());
	}

	protected static Map<String, Object> record(String collection, String keyId) {
		for (Map<String, Object> r : Backend.records(collection)) {
			if (keyId.equals(r.get("keyId"))) {
				return r;
			}
		}
		return null;
	}

	protected static Map<String, Object> newest(String collection) {
		List<Map<String, Object>> records = Backend.records(collection);
		return records.get(records.size() - 1);
	}
}
