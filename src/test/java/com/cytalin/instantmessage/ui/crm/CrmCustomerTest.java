/*
 * Covers the customer list screen (category tabs, the sort popup, batch selection and the per-row
 * swipe menu), the new-customer form, and the customer detail with its paged tabs. The tests reach
 * into the views, the pager's fragments and the static selectValue field of
 * CrmCustomerGridViewFragment, and they read back Backend records by key. The seed holds two
 * customers, 801 and 802, as the count checks show, with 802 listed first: its swipe menu dials
 * 802's phone, and a batch of rows 0 then 1 is stored as "802,801". selectValue is static and
 * outlives a screen, so a test that sets it changes what later screens read.
 */
package com.cytalin.instantmessage.ui.crm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.activity.CrmBasicInfoDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmGenjinTaskDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.DanWeiCusListActivity;
import com.cytalin.instantmessage.ui.crm.activity.NewDanweiCustomerActivity;
import com.cytalin.instantmessage.ui.crm.activity.ZhuYingProductActivity;
import com.cytalin.instantmessage.ui.crm.adapter.LinXinRenManagementPageAdapter;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmSelectCategoryDialog;
import com.cytalin.instantmessage.ui.crm.fragment.CrmCustomerGridViewFragment;
import com.cytalin.instantmessage.ui.crm.model.ZhuYingProductEntity;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Customers: the list by category tab and its sort, a new customer, a customer's detail and its tabs. */
public class CrmCustomerTest extends CrmTestBase {

	@Test
	public void listsACategoryOfTheChosenDealStateInTheChosenOrder() {
		// This third customer is dealt, in category 861 and not followed. Being the newest record,
		// it goes to the top once the list is sorted newest first.
		Backend.add("crmOrganCustomer", Map.of("customerName", "青松软件科技有限公司", "transStatus", "已成交", "customerTypeId", "861", "isAttention", "0"));
		// selectValue is static, so it has to be set before the screen opens for the first load to
		// use deal state "2".
		ReflectionHelpers.setStaticField(CrmCustomerGridViewFragment.class, "selectValue", "2");
		DanWeiCusListActivity screen = open(DanWeiCusListActivity.class, new Intent());
		// the category tabs' answer makes the pager build its pages again: take the list after it
		quiet();
		ListView rows = rows(screen, R.id.listview, 2);
		assertEquals("华夏贸易有限公司", name(rows, 0));

		click(screen, R.id.paixu);
		PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView choices = sort.getContentView().findViewById(R.id.listview_filter);
		// Choice 2 of the sort popup orders the newest first. The check after it shows that
		// sorting leaves the deal-state filter at "2".
		choices.performItemClick(row(choices, 2), 2, 2);
		waitFor("the newest first", () -> "青松软件科技有限公司".equals(name(rows, 0)));
		assertEquals("2", ReflectionHelpers.getStaticField(CrmCustomerGridViewFragment.class, "selectValue"));

		// Page 2, the category tab, is expected to hold one row: the customer added above with
		// customerTypeId 861.
		ListView category = page(screen, 2, 1).findViewById(R.id.listview);
		assertEquals("青松软件科技有限公司", name(category, 0));
	}

	private static String name(ListView rows, int position) {
		// Reads the customer-name text of the row at that list position.
		return ((TextView) row(rows, position).findViewById(R.id.customer_name)).getText().toString();
	}

	@Test
	public void addsRenamesAndDeletesCustomerCategories() {
		DanWeiCusListActivity screen = open(DanWeiCusListActivity.class, new Intent());
		rows(screen, R.id.listview, 2);
		LinearLayout tabs = (LinearLayout) ((ViewGroup) screen.findViewById(R.id.recycler_tab_layout)).getChildAt(0);
		// Before any change, the tab strip has three tabs.
		waitFor("the category tab", () -> tabs.getChildCount() == 3);

		click(screen, R.id.iv_add_customer_type);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_create_folder_name)).setText("渠道客户");
		dialog.findViewById(R.id.tv_create_folder_ok).performClick();
		// Adding a category adds a tab and stores a crmCustomerCategory record named after the
		// dialog text.
		waitFor("the new tab", () -> tabs.getChildCount() == 4);
		assertEquals("渠道客户", newest("crmCustomerCategory").get("typeName"));

		// The long press on the tab at index 3 opens the same name dialog. Its save renames
		// category 861, as the record check shows.
		tabs.getChildAt(3).performLongClick();
		dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_create_folder_name)).setText("核心客户");
		dialog.findViewById(R.id.tv_create_folder_ok).performClick();
		waitFor("the rename", () -> "核心客户".equals(record("crmCustomerCategory", "861").get("typeName")));

		((ViewGroup) tabs.getChildAt(3)).getChildAt(1).performClick();
		// The delete asks for confirmation first. Only after it is the tab removed and record 861
		// gone.
		ShadowDialog.getLatestDialog().findViewById(R.id.determine).performClick();
		waitFor("the tab to go", () -> tabs.getChildCount() == 3);
		assertNull(record("crmCustomerCategory", "861"));
	}

	@Test
	public void createsACustomerAndRefusesOneWithoutAName() {
		NewDanweiCustomerActivity form = open(NewDanweiCustomerActivity.class, new Intent().putExtra("customerTypeId", "1"));
		// A save with an empty name is refused with a toast, and the form stays open.
		click(form, R.id.right_text);
		assertEquals("请输入客户姓名", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		((EditText) form.findViewById(R.id.cus_name)).setText("南方建材有限公司");
		click(form, R.id.cusStatus);
		CrmSelectCategoryDialog states = (CrmSelectCategoryDialog) ShadowDialog.getLatestDialog();
		// The state dialog fills only after its values load, which currMiddleValue being non-empty
		// shows. Confirming then takes the first state, which the detail shows as 潜在客户.
		waitFor("the states", () -> !states.currMiddleValue.isEmpty());
		states.findViewById(R.id.tv_select_time_ok).performClick();
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		assertEquals("南方建材有限公司", newest("crmOrganCustomer").get("customerName"));
		// Three records means the two seeded customers plus the new one.
		assertEquals(3, Backend.records("crmOrganCustomer").size());

		// The detail is opened with the keyId the Backend gave the new record.
		CrmCusDetailActivity detail = open(CrmCusDetailActivity.class, new Intent().putExtra("customerId", (String) newest("crmOrganCustomer").get("keyId")));
		ViewPager tabs = detail.findViewById(R.id.id_stickynavlayout_viewpager);
		// The pager adapter's fragment 0 is the info tab. Its view exists only after the pager has
		// built the page.
		View info = ((LinXinRenManagementPageAdapter) tabs.getAdapter()).getFragment(0).getView();
		waitFor("the info tab", () -> "南方建材有限公司".equals(((TextView) info.findViewById(R.id.text_costomername)).getText().toString()));
		assertEquals("潜在客户", ((TextView) info.findViewById(R.id.text_customerstatelabel)).getText().toString());
	}

	@Test
	public void deletingAMainProductLeavesTheOthersAsTheyWere() {
		ArrayList<ZhuYingProductEntity> products = new ArrayList<>();
		for (String[] p : new String[][] {{"钢材", "2.0"}, {"水泥", "3.0"}, {"玻璃", "5.0"}}) {
			// Only the first product gets true from the constructor, because the list is still
			// empty when it is made.
			ZhuYingProductEntity product = new ZhuYingProductEntity(products.isEmpty());
			product.setProductName(p[0]);
			product.setMarketForce(p[1]);
			products.add(product);
		}
		ZhuYingProductActivity screen = open(ZhuYingProductActivity.class, new Intent().putExtra("productList", products));
		((ListView) screen.findViewById(R.id.listview)).getChildAt(1).findViewById(R.id.leftIconFF).performClick();
		idle();
		click(screen, R.id.right_text);
		// The right-text tap sets a result intent carrying the kept list. 钢材 must keep its market
		// force "2.0", unchanged by the delete of the row after it.
		List<ZhuYingProductEntity> kept = (List<ZhuYingProductEntity>) shadowOf(screen).getResultIntent().getSerializableExtra("productList");
		assertEquals(2, kept.size());
		assertEquals("钢材", kept.get(0).getProductName());
		assertEquals("2.0", kept.get(0).getMarketForce());
	}

	@Test
	public void showsTheDetailAndFollowsTheCustomer() {
		CrmCusDetailActivity detail = open(CrmCusDetailActivity.class, new Intent().putExtra("customerId", "801"));
		TextView name = detail.findViewById(R.id.text_customername);
		waitFor("the detail", () -> "华夏贸易有限公司".equals(name.getText().toString()));

		click(detail, R.id.tv_follow);
		// Following stores isAttention as "1" on customer 801.
		waitFor("the follow", () -> "1".equals(record("crmOrganCustomer", "801").get("isAttention")));

		infoTab(detail);
		ViewPager tabs = detail.findViewById(R.id.id_stickynavlayout_viewpager);
		// Tab 1 lists follow-ups, and its first row is the seeded visit 初次拜访.
		assertEquals("初次拜访", tabRow(tabs, 1, 0, R.id.tv_genjin_name));
		tabs.setCurrentItem(2);
		idle();
		// The pager switch builds the task page, and quiet lets its loads settle before the day is
		// picked.
		quiet();
		View taskPage = ((LinXinRenManagementPageAdapter) tabs.getAdapter()).getFragment(2).getView();
		pickDay(taskPage, "2024-01-10");
		assertEquals("提交方案", tabRow(tabs, 2, 0, R.id.text_name));
		ListView tasks = taskPage.findViewById(R.id.listview_genjin);
		// The task list carries a header (tabRow unwraps a HeaderViewListAdapter), so item
		// position 1 is the first task. Tapping it starts CrmGenjinTaskDetailActivity.
		tasks.performItemClick(row(tasks, 1), 1, 1);
		assertEquals(CrmGenjinTaskDetailActivity.class.getName(), next(detail).getComponent().getClassName());

		tabs.setCurrentItem(3);
		idle();
		// Tab 3 shows related leads as child views added to a LinearLayout, so the check counts
		// children, not adapter rows.
		ViewGroup leads = ((LinXinRenManagementPageAdapter) tabs.getAdapter()).getFragment(3).getView().findViewById(R.id.linear_xiansuo_list);
		waitFor("the related leads", () -> leads.getChildCount() > 0);
	}

	@Test
	public void movesChosenCustomersToAnotherCategory() {
		// Moves both seeded customers into a second category so that the move has a source tab
		// other than 861.
		Map<String, Object> other = Backend.add("crmCustomerCategory", Map.of("typeName", "普通客户"));
		record("crmOrganCustomer", "801").put("customerTypeId", other.get("keyId"));
		record("crmOrganCustomer", "802").put("customerTypeId", other.get("keyId"));
		DanWeiCusListActivity screen = open(DanWeiCusListActivity.class, new Intent());
		LinearLayout tabs = (LinearLayout) ((ViewGroup) screen.findViewById(R.id.recycler_tab_layout)).getChildAt(0);
		// Four tabs: the three of the seed plus the new category.
		waitFor("the category tabs", () -> tabs.getChildCount() == 4);
		tabs.getChildAt(2).performClick();
		View page = page(screen, 2, 2);
		ListView rows = page.findViewById(R.id.listview);

		// plpl turns on batch selection. The item tap then selects row 1, customer 801, instead of
		// opening it.
		click(screen, R.id.plpl);
		rows.performItemClick(row(rows, 1), 1, 1);
		page.findViewById(R.id.bottomleft).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.move).performClick();
		// The move dialog hands on to a category choice, and choice 0 is category 861, as the
		// customerTypeId check shows.
		pick(screen, 0);
		waitFor("the move", () -> "861".equals(record("crmOrganCustomer", "801").get("customerTypeId")));
		// The source tab refreshes down to the one customer that was not moved.
		waitFor("the tab to lose it", () -> rows.getAdapter().getCount() == 1);
	}

	@Test
	public void copiesAChosenCustomerIntoACategory() {
		DanWeiCusListActivity screen = open(DanWeiCusListActivity.class, new Intent());
		// Page 0 is the tab expected to list both customers.
		View page = page(screen, 0, 2);
		ListView rows = page.findViewById(R.id.listview);
		click(screen, R.id.plpl);
		rows.performItemClick(row(rows, 1), 1, 1);
		// From page 0, the bottom-left button goes straight to the category choice, with no move
		// dialog in between. 801 then gains customerTypeId 861 and shows in that category's page.
		page.findViewById(R.id.bottomleft).performClick();
		pick(screen, 0);
		waitFor("the copy", () -> "861".equals(record("crmOrganCustomer", "801").get("customerTypeId")));
		assertEquals("华夏贸易有限公司", name(page(screen, 2, 1).findViewById(R.id.listview), 0));
	}

	@Test
	public void callsTextsAndUnfollowsFromARowsMenu() {
		DanWeiCusListActivity screen = open(DanWeiCusListActivity.class, new Intent());
		ListView rows = rows(screen, R.id.listview, 2);
		// Row 0 is customer 802. The third argument is the swipe-menu item: 0 dials, 1 texts and 2
		// unfollows.
		swipeMenu(rows, 0, 0);
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		// The dial intent only fills the number in; it places no call.
		assertEquals("tel:13900000002", call.getDataString());
		swipeMenu(rows, 0, 1);
		assertEquals("smsto:13900000002", shadowOf(screen).getNextStartedActivity().getDataString());

		swipeMenu(rows, 0, 2);
		// Unfollowing stores isAttention "0" on 802, the customer of row 0.
		waitFor("the unfollow", () -> "0".equals(record("crmOrganCustomer", "802").get("isAttention")));
	}

	@Test
	public void movesChosenCustomersToThePoolAndFollowsThem() {
		DanWeiCusListActivity screen = open(DanWeiCusListActivity.class, new Intent());
		View page = page(screen, 0, 2);
		ListView rows = page.findViewById(R.id.listview);
		click(screen, R.id.plpl);
		// Rows are selected in order 0 then 1, that is 802 then 801. The pool record keeps that
		// order in its item string.
		rows.performItemClick(row(rows, 0), 0, 0);
		rows.performItemClick(row(rows, 1), 1, 1);

		page.findViewById(R.id.more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.follow).performClick();
		// Follow is applied to every selected customer; 801 is the one the test checks.
		waitFor("the follow", () -> "1".equals(record("crmOrganCustomer", "801").get("isAttention")));

		page.findViewById(R.id.more).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.zhuanrancuspool).performClick();
		// One crmCustPool record is written for the whole selection, not one per customer.
		waitFor("the pool", () -> Backend.records("crmCustPool").size() == 1);
		assertEquals("802,801", newest("crmCustPool").get("item"));
		DanWeiCusListActivity again = open(DanWeiCusListActivity.class, new Intent());
		quiet();
		idle();
		// A freshly opened list shows no rows once both customers are in the pool.
		assertEquals(0, ((ListView) again.findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void aFollowTappedOnACustomerThatCannotLoadLeavesTheOneShownBefore() {
		CrmCusDetailActivity first = open(CrmCusDetailActivity.class, new Intent().putExtra("customerId", "801"));
		TextView name = first.findViewById(R.id.text_customername);
		waitFor("the detail", () -> "华夏贸易有限公司".equals(name.getText().toString()));
		quiet();
		first.finish();
		// Customer 899 has no record, so this detail never loads.
		CrmCusDetailActivity gone = open(CrmCusDetailActivity.class, new Intent().putExtra("customerId", "899"));
		quiet();
		click(gone, R.id.tv_follow);
		quiet();
		// The follow on the detail that never loaded must not reach the customer of the earlier,
		// finished screen. 801 keeps its seeded "0".
		assertEquals("0", record("crmOrganCustomer", "801").get("isAttention"));
	}

	@Test
	public void showsAllBasicInfoAndEditsTheCustomer() {
		CrmCusDetailActivity detail = open(CrmCusDetailActivity.class, new Intent().putExtra("customerId", "801"));
		View info = infoTab(detail);
		info.findViewById(R.id.seeMoreInfo).performClick();
		// next returns the intent the detail started, and the test opens that screen itself to
		// read it.
		CrmBasicInfoDetailActivity all = open(CrmBasicInfoDetailActivity.class, next(detail));
		assertEquals("行业：互联网", ((TextView) all.findViewById(R.id.hangye)).getText().toString());

		info.findViewById(R.id.editInfo).performClick();
		// The edit form gets the detail's intent, so it edits 801 in place.
		NewDanweiCustomerActivity form = open(NewDanweiCustomerActivity.class, next(detail));
		((EditText) form.findViewById(R.id.cus_name)).setText("华夏贸易集团");
		click(form, R.id.right_text);
		waitFor("the form to close", form::isFinishing);
		assertEquals("华夏贸易集团", record("crmOrganCustomer", "801").get("customerName"));
		// Still two records: the edit updated 801 instead of inserting a new customer.
		assertEquals(2, Backend.records("crmOrganCustomer").size());
	}

	@Test
	public void handsTheCustomersParticipantsToItsFollowUpTeam() {
		// An owner entry with participant "2" named 李华 is expected to appear as the follow-up
		// team.
		record("crmOrganCustomer", "801").put("crmCustomerOwnerList", List.of(Map.of("realName", "李华", "participant", "2")));
		CrmCusDetailActivity detail = open(CrmCusDetailActivity.class, new Intent().putExtra("customerId", "801"));
		assertTheFollowUpTeamIs("李华", detail, infoTab(detail));
	}

	@Test
	public void aCustomersDetailThatComesAfterItsScreenClosedIsLeft() {
		ActivityController<CrmCusDetailActivity> detail = Robolectric.buildActivity(CrmCusDetailActivity.class, new Intent().putExtra("customerId", "801"));
		// The screen is built but not yet set up, so closeBeforeTheAnswers can run the setup and
		// close the screen before the detail's answers come back.
		closeBeforeTheAnswers(detail, detail::setup);
	}

	@Test
	public void aCustomersRelatedItemsThatComeAfterItsScreenClosedAreLeft() {
		// Setup and quiet let the detail finish loading first, so switching to tab 3 leaves only
		// the related-items load pending when the screen closes.
		ActivityController<CrmCusDetailActivity> detail = Robolectric.buildActivity(CrmCusDetailActivity.class, new Intent().putExtra("customerId", "801")).setup();
		quiet();
		ViewPager tabs = detail.get().findViewById(R.id.id_stickynavlayout_viewpager);
		closeBeforeTheAnswers(detail, () -> tabs.setCurrentItem(3));
	}

	/** The detail's info tab, once it shows the customer. */
	private static View infoTab(CrmCusDetailActivity detail) {
		ViewPager tabs = detail.findViewById(R.id.id_stickynavlayout_viewpager);
		View info = ((LinXinRenManagementPageAdapter) tabs.getAdapter()).getFragment(0).getView();
		TextView name = info.findViewById(R.id.text_costomername);
		// Waits for the seeded name of 801, so the helper only suits that customer's detail.
		waitFor("the info tab", () -> "华夏贸易有限公司".equals(name.getText().toString()));
		return info;
	}

	/** A row's text in the list of one of the detail's tabs, once the tab has loaded it. */
	private static String tabRow(ViewPager tabs, int tab, int position, int textId) {
		tabs.setCurrentItem(tab);
		idle();
		ListView list = ((LinXinRenManagementPageAdapter) tabs.getAdapter()).getFragment(tab).getView().findViewById(R.id.listview_genjin);
		// The wrapped adapter's positions skip the list header, so position 0 is the first record.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor("the rows of tab " + tab, () -> rows.getCount() > position);
		// The row is built through getView instead of read from the laid-out children, so a row
		// that is not on screen can still be read.
		return ((TextView) rows.getView(position, null, list).findViewById(textId)).getText().toString();
	}
}
