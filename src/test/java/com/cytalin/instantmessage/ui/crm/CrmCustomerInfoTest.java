/*
 * Drives the customer address, contact and name-search screens through Robolectric, tapping their
 * views and then checking both what they show and the Backend records they write. Each test opens
 * an activity with the extras it reads, such as customerId or a prepared list, acts on it, and
 * polls with waitFor because the screens' answers arrive after the tap returns. The tests share
 * the seeded records they name by id: customer 801, address 831, contacts 811 and 812 and the area
 * lists. A test that adds a record finds it with newest.
 */
package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.instantmessage.ui.crm.activity.CrmAddAddressActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmAllAddressActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmAllContactActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmDanweiSearchActivity;
import com.cytalin.instantmessage.ui.crm.home.activity.CrmSearchActivity;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** What a customer's detail opens: its addresses and contacts; and finding customers by name. */
public class CrmCustomerInfoTest extends CrmTestBase {

	@Test
	public void makesAnAddressTheDefaultAndDeletesIt() {
		// The constructor takes the province, city and district ids and then the street. The id
		// 831 ties the row to the stored crmCustomerAddr record, so the default tap and the delete
		// can be checked against that record.
		DanweiItemModel.CrmOrganCustomerAddr address = new DanweiItemModel.CrmOrganCustomerAddr("1", "11", "111", "中关村大街1号", "", "");
		address.id = "831";
		address.address = "北京市北京市海淀区";
		ArrayList<DanweiItemModel.CrmOrganCustomerAddr> list = new ArrayList<>();
		list.add(address);
		CrmAllAddressActivity screen = open(CrmAllAddressActivity.class,
				new Intent().putExtra("list", list).putExtra("customerId", "801"));
		// The third argument is the row count the list is expected to reach, here just the one
		// address passed in the extras.
		ListView rows = rows(screen, R.id.listview, 1);

		row(rows, 0).findViewById(R.id.addressDefault).performClick();
		// The default flag is stored as the string "1", not as a number or a boolean.
		waitFor("the default", () -> "1".equals(record("crmCustomerAddr", "831").get("defaultFlag")));
		// The row is looked up again by position, so the check reads the view drawn after the list
		// refresh.
		waitFor("the list to show it", () -> "默认地址".equals(
				((TextView) row(rows, 0).findViewById(R.id.addressDefault)).getText().toString()));

		row(rows, 0).findViewById(R.id.delete).performClick();
		// A delete removes the record outright, so record returns null rather than a record marked
		// as deleted.
		waitFor("the address to go", () -> record("crmCustomerAddr", "831") == null);
		// An expected count of zero makes the now empty list part of the check.
		rows(screen, R.id.listview, 0);
	}

	@Test
	public void addsAnAddressOnlyWithAnAreaAndAPlace() {
		// Opened without a list extra, this screen loads its addresses itself and stays open
		// behind the form, so the final check can see it reach two rows after the save.
		CrmAllAddressActivity list = open(CrmAllAddressActivity.class, new Intent().putExtra("customerId", "801"));
		CrmAddAddressActivity form = open(CrmAddAddressActivity.class, new Intent().putExtra("customerId", "801"));
		// Saving before an area is chosen is refused with a toast, even before any place is set.
		click(form, R.id.right_text);
		assertEquals("请选择省/市/区", ShadowToast.getTextOfLatestToast());

		click(form, R.id.edit);
		Dialog areas = ShadowDialog.getLatestDialog();
		WheelView provinces = areas.findViewById(R.id.left);
		// The wheel fills only once the area data has loaded. Confirming without moving it takes
		// the first entries, which the saved record shows as 1, 11 and 111.
		waitFor("the areas", () -> provinces.getAdapter().getCount() == 2);
		areas.findViewById(R.id.tv_select_time_ok).performClick();
		click(form, R.id.location);
		PoiInfo place = new PoiInfo();
		place.name = "中关村大街2号";
		place.location = new LatLng(39.98, 116.31);
		// The location tap starts an activity for result. The test answers it with a PoiInfo whose
		// name fills the street and whose coordinates are saved as the strings "39.98" and
		// "116.31".
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("poiInfo", place));
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);

		Map<String, Object> saved = newest("crmCustomerAddr");
		assertEquals(Arrays.asList("801", "1", "11", "111", "中关村大街2号", "39.98", "116.31"), Arrays.asList(saved.get("customerId"),
				saved.get("province"), saved.get("city"), saved.get("district"), saved.get("street"), saved.get("lat"), saved.get("lng")));
		rows(list, R.id.listview, 2);
	}

	@Test
	public void theBackIconClosesTheAddressForm() {
		CrmAddAddressActivity form = open(CrmAddAddressActivity.class, new Intent().putExtra("customerId", "801"));
		click(form, R.id.left_icon);
		assertTrue(form.isFinishing());
	}

	@Test
	public void aPlaceGoesToItsOwnRowAfterAnEarlierRowIsDeleted() {
		CrmAddAddressActivity form = open(CrmAddAddressActivity.class, new Intent().putExtra("customerId", "801"));
		// The address rows are child views added to this layout, so their indexes move when a row
		// is removed.
		ViewGroup rows = form.findViewById(R.id.addressll);
		rows.getChildAt(0).findViewById(R.id.lefticonFF).performClick();
		rows.getChildAt(0).findViewById(R.id.lefticonFF).performClick();
		rows.getChildAt(1).findViewById(R.id.lefticonFF).performClick();
		// After the icon taps have reshaped the rows, the place asked for from the row now at
		// index 1 must fill that row's street, not a row picked by an index kept from before the
		// removal.
		rows.getChildAt(1).findViewById(R.id.location).performClick();
		PoiInfo place = new PoiInfo();
		place.name = "中关村大街2号";
		place.location = new LatLng(39.98, 116.31);
		Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
		shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("poiInfo", place));
		assertEquals("中关村大街2号", ((EditText) rows.getChildAt(1).findViewById(R.id.street)).getText().toString());
	}

	@Test
	public void takesTheCityOfTheChosenProvinceWhenTwoShareItsName() {
		Map<String, Object> area = Backend.records("crmArea").get(0);
		// The two provinces each have a city named 市辖区, so only the cityId tells the two cities
		// apart.
		area.put("listProvince", List.of(Map.of("provinceId", "1", "provinceName", "北京市"), Map.of("provinceId", "2", "provinceName", "天津市")));
		area.put("listCity", List.of(Map.of("cityId", "11", "cityName", "市辖区", "provinceId", "1"), Map.of("cityId", "21", "cityName", "市辖区", "provinceId", "2")));
		area.put("listDistrict", List.of(Map.of("districtId", "111", "districtName", "东城区", "cityId", "11"), Map.of("districtId", "211", "districtName", "和平区", "cityId", "21"), Map.of("districtId", "212", "districtName", "河西区", "cityId", "21")));
		CrmAddAddressActivity form = open(CrmAddAddressActivity.class, new Intent().putExtra("customerId", "801"));
		click(form, R.id.edit);
		Dialog areas = ShadowDialog.getLatestDialog();
		WheelView provinces = areas.findViewById(R.id.left);
		waitFor("the areas", () -> provinces.getAdapter().getCount() == 2);
		// One step moves the province wheel from 北京市 (id 1) to 天津市 (id 2).
		drag(provinces, 1);
		// The right wheel now lists 天津市's districts. One step picks 河西区 (212), whose city is 21.
		// The save must resolve 21 by the province, not the 北京市 city 11 that has the same name.
		drag(areas.findViewById(R.id.right), 1);
		areas.findViewById(R.id.tv_select_time_ok).performClick();
		((EditText) form.findViewById(R.id.street)).setText("南京路1号");
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);

		Map<String, Object> saved = newest("crmCustomerAddr");
		assertEquals(Arrays.asList("2", "21", "212"), Arrays.asList(saved.get("province"), saved.get("city"), saved.get("district")));
	}

	@Test
	public void makesAContactTheDefault() {
		DanweiItemModel detail = new DanweiItemModel();
		for (String[] c : new String[][] {{"811", "陈刚"}, {"812", "刘洋"}}) {
			// CrmCusContact is an inner class, so each contact is made through the detail that
			// owns contactList.
			DanweiItemModel.CrmCusContact contact = detail.new CrmCusContact();
			contact.id = c[0];
			contact.contactName = c[1];
			contact.customerId = "801";
			detail.contactList.add(contact);
		}
		CrmAllContactActivity screen = open(CrmAllContactActivity.class,
				new Intent().putExtra("list", (ArrayList<DanweiItemModel.CrmCusContact>) detail.contactList).putExtra("customerId", "801"));
		ListView rows = rows(screen, R.id.listview, 2);
		// Rows keep the order of the list passed in, so 刘洋 is at position 1.
		assertEquals("刘洋", ((TextView) row(rows, 1).findViewById(R.id.tv_contact_name)).getText().toString());

		row(rows, 1).findViewById(R.id.contactDefault).performClick();
		waitFor("the default", () -> "1".equals(record("crmContact", "812").get("isDefault")));
		// The other contact ends with no isDefault key at all, so its value is null rather than
		// "0".
		assertNull(record("crmContact", "811").get("isDefault"));
	}

	@Test
	public void searchFindsCustomersByPartOfTheName() {
		CrmSearchActivity screen = open(CrmSearchActivity.class, new Intent());
		((EditText) screen.findViewById(R.id.query)).setText("电子");
		ListView rows = rows(screen, R.id.listview, 1);
		assertEquals("东方电子有限公司", ((TextView) row(rows, 0).findViewById(R.id.customer_name)).getText().toString());
	}

	@Test
	public void checksWhetherACustomerNameIsTaken() {
		CrmDanweiSearchActivity screen = open(CrmDanweiSearchActivity.class, new Intent());
		EditText name = screen.findViewById(R.id.query);
		name.setText("华夏贸易有限公司");
		click(screen, R.id.search);
		ListView rows = rows(screen, R.id.listview, 1);
		// A name that is already taken lists the matching customer and shows the status view.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.status).getVisibility());

		name.setText("新的公司");
		click(screen, R.id.search);
		// A free name hides the status view (GONE), and the same list view is emptied rather than
		// replaced.
		waitFor("the name to be free", () -> screen.findViewById(R.id.status).getVisibility() == View.GONE);
		assertEquals(0, rows.getAdapter().getCount());
	}
}
