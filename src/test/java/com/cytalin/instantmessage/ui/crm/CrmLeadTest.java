/*
 * Robolectric tests of CRM leads: the lead list, CrmXianSuoMainActivity; the new-lead form,
 * NewXianSuoActivity; the lead detail, CrmXianSuoDetailActivity; and the follow-up form the detail
 * starts. The tests drive the screens with clicks and feed activity results back by hand with
 * receiveResult, because Robolectric only records a started activity and does not run it. They
 * then check what reached Backend collections such as crmClue, crmCustPool, crmClueCopy and
 * followup, using record and newest. They rely on leads keyed 821 and 822 and on lead types 851
 * and 852 already being present in the Backend records.
 */
package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.instantmessage.ui.crm.activity.CreateCrmCusGenjinActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusPuchActivity;
import com.cytalin.instantmessage.ui.crm.adapter.LinXinRenManagementPageAdapter;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.crm.xiansuo.activity.CrmXianSuoDetailActivity;
import com.cytalin.instantmessage.ui.crm.xiansuo.activity.CrmXianSuoMainActivity;
import com.cytalin.instantmessage.ui.crm.xiansuo.activity.NewXianSuoActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Leads: the list, a new lead, a lead's detail with its follow and follow-up record. */
public class CrmLeadTest extends CrmTestBase {

	@Test
	public void listsLeads() {
		CrmXianSuoMainActivity screen = open(CrmXianSuoMainActivity.class, new Intent());
		// rows waits until the adapter reports exactly 2 rows, so the first row's name is read
		// only after the answer is shown.
		ListView rows = rows(screen, R.id.listview, 2);
		assertEquals("远航物流", ((TextView) row(rows, 0).findViewById(R.id.customer_name)).getText().toString());
	}

	@Test
	public void followsALeadFromItsRowAndMovesLeadsToThePoolAndAType() {
		CrmXianSuoMainActivity screen = open(CrmXianSuoMainActivity.class, new Intent());
		// Each tab page has its own listview, so the rows are looked up inside page 0 and not on
		// the activity.
		View page = page(screen, 0, 2);
		ListView rows = page.findViewById(R.id.listview);
		// The test taps item 2 of row 1's swipe menu. The wait then expects lead 821's isAttention
		// to become "1", which shows that row 1 is lead 821 and that this menu item is the follow
		// action.
		swipeMenu(rows, 1, 2);
		waitFor("the follow", () -> "1".equals(record("crmClue", "821").get("isAttention")));

		click(screen, R.id.plpl);
		// After plpl, the item click on row 0 makes that lead the one the more and bottomleft
		// actions act on; the asserts below show that row 0 is lead 822.
		rows.performItemClick(row(rows, 0), 0, 0);
		page.findViewById(R.id.more).performClick();
		// The more button opens a dialog, and its zhuanrancuspool entry sends the chosen lead to
		// the pool, so exactly one crmCustPool record is expected, with item "822".
		ShadowDialog.getLatestDialog().findViewById(R.id.zhuanrancuspool).performClick();
		waitFor("the pool", () -> Backend.records("crmCustPool").size() == 1);
		assertEquals("822", newest("crmCustPool").get("item"));

		page.findViewById(R.id.bottomleft).performClick();
		// bottomleft starts a picker for a result. pick chooses position 1 and hands the result
		// back, and the copy's clueTypeId of 851 is the type shown at that position.
		pick(screen, 1);
		waitFor("the copy", () -> Backend.records("crmClueCopy").size() == 1);
		assertEquals("822", newest("crmClueCopy").get("items"));
		assertEquals("851", newest("crmClueCopy").get("clueTypeId"));
	}

	@Test
	public void createsALeadOnlyWithANameAndShowsItsPerson() {
		NewXianSuoActivity form = open(NewXianSuoActivity.class, new Intent());
		((EditText) form.findViewById(R.id.cusPhone)).setText("13400000001");
		// With only a phone number filled in, the save is refused with a toast that asks for the
		// customer name.
		click(form, R.id.right_text);
		assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());

		((EditText) form.findViewById(R.id.cusName)).setText("北辰新能源");
		((EditText) form.findViewById(R.id.nickname)).setText("韩雪梅");
		// With a name and a nickname the save goes through and the form finishes, and the phone
		// number typed earlier is still saved as tel.
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		assertEquals("北辰新能源", newest("crmClue").get("customerName"));
		assertEquals("13400000001", newest("crmClue").get("tel"));

		// The detail is opened with the keyId the backend gave the new record. The nickname is
		// expected to appear as the person, and the owner line is expected to show the owner's
		// name.
		CrmXianSuoDetailActivity detail = open(CrmXianSuoDetailActivity.class, new Intent().putExtra("clueId", (String) newest("crmClue").get("keyId")));
		TextView person = detail.findViewById(R.id.text_customername);
		waitFor("the detail", () -> "韩雪梅".equals(person.getText().toString()));
		assertEquals("负责人：张明", ((TextView) detail.findViewById(R.id.text_ownername)).getText().toString());
	}

	@Test
	public void savesWhatANewLeadIsGiven() {
		NewXianSuoActivity form = open(NewXianSuoActivity.class, new Intent());
		// Before saving, the test fills a social resource, a lead type from CrmCusPuchActivity, a
		// contact row and an address from the area dialog, and then checks that each one reaches
		// the saved record.
		pickResource(form, "王强", "校友");
		quiet();
		click(form, R.id.xiansuo_type);
		// xiansuo_type starts the type list for a result. The test opens the list with the same
		// intent, clicks row 0 and hands the list's result intent back to the form.
		Intent asked = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
		CrmCusPuchActivity types = open(CrmCusPuchActivity.class, asked);
		ListView rows = types.findViewById(R.id.listview);
		assertEquals("展会线索", ((TextView) row(rows, 0).findViewById(R.id.text_name)).getText().toString());
		rows.performItemClick(row(rows, 0), 0, 0);
		Shadows.shadowOf(form).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(types).getResultIntent());
		click(form, R.id.xiansuo_type);
		// A second open of the type list is cancelled with a null intent. The saved clueTypeId is
		// still 852, which shows that a cancel keeps the earlier choice.
		Shadows.shadowOf(form).receiveResult(Shadows.shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		((EditText) form.findViewById(R.id.cusName)).setText("北辰新能源");
		((EditText) form.findViewById(R.id.cusPhone)).setText("13400000001");
		((ViewGroup) form.findViewById(R.id.contact_info)).getChildAt(0).<EditText>findViewById(R.id.edit).setText("010-88886666");
		((ViewGroup) form.findViewById(R.id.address_info)).getChildAt(0).findViewById(R.id.edit).performClick();
		// Clicking the first address row's field opens the area dialog. Its left wheel fills
		// asynchronously, so the test waits for 2 entries and then confirms the wheels where they
		// stand, which saves province "1", city "11" and district "111".
		Dialog areas = ShadowDialog.getLatestDialog();
		waitFor("the areas", () -> areas.<WheelView>findViewById(R.id.left).getAdapter().getCount() == 2);
		areas.findViewById(R.id.tv_select_time_ok).performClick();
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		Map<String, Object> saved = newest("crmClue");
		assertEquals("852", saved.get("clueTypeId"));
		// The address, contact and resource parts come back as lists of maps, so these casts are
		// unchecked.
		Map<String, Object> address = ((List<Map<String, Object>>) saved.get("crmClueAddress")).get(0);
		assertEquals(List.of("1", "11", "111"), Arrays.asList(address.get("province"), address.get("city"), address.get("district")));
		assertEquals(List.of(Map.of("contactType", "1", "contactDesc", "010-88886666")), saved.get("crmClueContactType"));
		List<Map<String, Object>> resources = (List<Map<String, Object>>) saved.get("crmClueRes");
		assertEquals(1, resources.size());
		assertEquals(List.of("王强", "校友"), List.of(resources.get(0).get("contactName"), resources.get(0).get("relation")));
	}

	@Test
	public void putsAPickedPlaceOnItsAddressRowAfterAnEarlierRowIsDeleted() {
		NewXianSuoActivity form = open(NewXianSuoActivity.class, new Intent());
		((EditText) form.findViewById(R.id.cusName)).setText("北辰新能源");
		((EditText) form.findViewById(R.id.cusPhone)).setText("13400000001");
		ViewGroup addresses = form.findViewById(R.id.address_info);
		// The three lefticonFF taps change the set of address rows before a place is picked for
		// the row that is then at child 1. The save is expected to carry the picked street on its
		// second address entry.
		addresses.getChildAt(0).findViewById(R.id.lefticonFF).performClick();
		addresses.getChildAt(0).findViewById(R.id.lefticonFF).performClick();
		addresses.getChildAt(1).findViewById(R.id.lefticonFF).performClick();
		addresses.getChildAt(1).findViewById(R.id.location).performClick();
		PoiInfo place = new PoiInfo();
		place.name = "中关村大街2号";
		place.location = new LatLng(39.98, 116.31);
		Intent asked = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
		// The place comes back as a PoiInfo under "poiInfo"; only its name and location are set.
		Shadows.shadowOf(form).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("poiInfo", place));
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		List<Map<String, Object>> saved = (List<Map<String, Object>>) newest("crmClue").get("crmClueAddress");
		assertEquals("中关村大街2号", saved.get(1).get("street"));
	}

	@Test
	public void followsALeadAndWritesItsFollowUp() {
		CrmXianSuoDetailActivity detail = open(CrmXianSuoDetailActivity.class, new Intent().putExtra("clueId", "821"));
		TextView contact = detail.findViewById(R.id.text_customername);
		waitFor("the detail", () -> "周敏".equals(contact.getText().toString()));

		// tv_follow marks lead 821 as followed, which the wait sees as isAttention "1".
		click(detail, R.id.tv_follow);
		waitFor("the follow", () -> "1".equals(record("crmClue", "821").get("isAttention")));

		click(detail, R.id.genjin_record);
		// genjin_record uses a plain start and not a start for result, so the recorded intent is
		// used to open the follow-up form, which saves lead 821's id as customerId.
		Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
		CreateCrmCusGenjinActivity form = open(CreateCrmCusGenjinActivity.class, next);
		((EditText) form.findViewById(R.id.edit_genjin_title)).setText("电话沟通");
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		assertEquals("821", newest("followup").get("customerId"));
	}

	@Test
	public void editingASecondLeadBeforeItLoadsHandsOnNothingOfTheFirst() {
		// The first lead is loaded in full and then finished, so the second lead opens on a screen
		// that has already shown the first lead's data.
		CrmXianSuoDetailActivity first = open(CrmXianSuoDetailActivity.class, new Intent().putExtra("clueId", "821"));
		TextView name = infoTab(first).findViewById(R.id.text_costomername);
		waitFor("the info tab", () -> "星辰科技".equals(name.getText().toString()));
		first.finish();
		// The second detail is opened and edited inside a lock on Backend.class. If the backend's
		// answer path takes the same monitor, no answer for 822 can arrive inside this block, so
		// the model handed to the edit screen must carry an empty customer name and none of the
		// first lead's data.
		synchronized (Backend.class) {
			CrmXianSuoDetailActivity second = open(CrmXianSuoDetailActivity.class, new Intent().putExtra("clueId", "822"));
			infoTab(second).findViewById(R.id.editInfo).performClick();
			DanweiItemModel handed = (DanweiItemModel) Shadows.shadowOf(second).getNextStartedActivity().getSerializableExtra("model");
			assertEquals("", handed.crmCustomer.customerName);
		}
		quiet();
	}

	@Test
	public void handsTheLeadsParticipantsToItsFollowUpTeam() {
		// Lead 821's owner list is replaced before the screen opens with one entry whose
		// participant is "2", and the helper then expects exactly that one person to be handed on.
		record("crmClue", "821").put("crmCustomerOwnerList", List.of(Map.of("realName", "李华", "participant", "2")));
		CrmXianSuoDetailActivity detail = open(CrmXianSuoDetailActivity.class, new Intent().putExtra("clueId", "821"));
		View info = infoTab(detail);
		TextView name = info.findViewById(R.id.text_costomername);
		waitFor("the info tab", () -> "星辰科技".equals(name.getText().toString()));
		assertTheFollowUpTeamIs("李华", detail, info);
	}

	@Test
	public void aLeadsDetailThatComesAfterItsScreenClosedIsLeft() {
		ActivityController<CrmXianSuoDetailActivity> detail = Robolectric.buildActivity(CrmXianSuoDetailActivity.class, new Intent().putExtra("clueId", "821"));
		// The controller is not set up yet; setup is passed as a method reference so the helper
		// controls when the activity is created relative to its close.
		closeBeforeTheAnswers(detail, detail::setup);
	}

	/** The detail's info tab as the screen shows it first. */
	private static View infoTab(CrmXianSuoDetailActivity detail) {
		// The view of fragment 0 is read through the pager's adapter. It is null until that
		// fragment has created its view, and callers then wait on a text field inside it.
		ViewPager tabs = detail.findViewById(R.id.id_stickynavlayout_viewpager);
		return ((LinXinRenManagementPageAdapter) tabs.getAdapter()).getFragment(0).getView();
	}
}
