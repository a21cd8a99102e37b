/*
 * Robolectric tests for the contract screens: the statistics tab, the contract list and its detail
 * page with goods, attachments and tasks, task filtering and card creation, and picking a contract
 * type while registering. The tests read data that the backend holds for contracts HT001 and HT002
 * and task CT001. Loads finish asynchronously, so the tests wait on list adapters or on fields
 * read by reflection. Two tests drive the detail activity's lifecycle by hand. One checks that
 * loaded lists survive recreation. The other checks that a contract answer arriving before the
 * page is visible still fills the page.
 */
package com.cytalin.instantmessage.ui.newcontract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.assets.entity.AssetTypeList;
import com.cytalin.instantmessage.ui.crm.view.NewTitleLeftView;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractAttachmentHistoryListActivity;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractDictListActivity;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractMagementAddContractActivity;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractMagementDetailActivity;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractMagementListActivity;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractMainActivity;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractStatisticsListActivity;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractTaskActivity;
import com.cytalin.instantmessage.ui.newcontract.activity.ContractTaskDetailActivity;
import com.cytalin.instantmessage.ui.newcontract.fragment.ContractMagementTaskFragment;
import com.cytalin.instantmessage.ui.newcontract.model.ContractMagementEntity;
import com.cytalin.instantmessage.ui.newcontract.response.ContractTaskListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class ContractTest extends OfficeTestBase {

	@Test
	public void browsesContractsAndOpensOneWithItsLinesAndTasks() {
		ContractMainActivity main = open(ContractMainActivity.class, new Intent());
		main.findViewById(R.id.contract_statistics).performClick();
		// The statistics button switches the main tab host to the tab whose tag is the statistics
		// activity's simple name.
		assertEquals(ContractStatisticsListActivity.class.getSimpleName(), main.getTabHost().getCurrentTabTag());
		assertTrue(texts(open(ContractStatisticsListActivity.class, new Intent()).getWindow().getDecorView()).contains("合同统计"));

		ContractMagementListActivity contracts = open(ContractMagementListActivity.class, new Intent());
		// The pull-to-refresh wrapper holds the real ListView; adapters, rows and clicks all go
		// through that inner view.
		ListView list = ((PullToRefreshListView) contracts.findViewById(R.id.listview_contract_magement)).getRefreshableView();
		// Both seeded contracts must be present before clicking; contract() is checked for a
		// non-negative index, so a negative result counts as not yet loaded.
		waitFor("the contracts", () -> list.getAdapter() != null && contract(list, "HT001") >= 0 && contract(list, "HT002") >= 0);
		clickRow(list, contract(list, "HT001"));
		ContractMagementDetailActivity detail = follow(contracts, ContractMagementDetailActivity.class);
		TextView name = detail.findViewById(R.id.tv_contract_magement_name);
		waitFor("the header", () -> "办公设备采购合同".equals(name.getText().toString()));
		// The balance-type title view's label and value must read together as "收支类型支出".
		assertEquals("收支类型支出", texts(detail.findViewById(R.id.titleview_contract_balance_type)));
		ListView goods = detail.findViewById(R.id.listview_contract_goods);
		waitFor("the goods", () -> goods.getAdapter() != null && goods.getAdapter().getCount() == 1);
		ListView attachments = detail.findViewById(R.id.listview_contract_attachment);
		// Exactly one attachment row is expected; tapping it opens that attachment's history
		// screen from the detail page.
		rows(attachments, 1);
		clickRow(attachments, 0);
		follow(detail, ContractAttachmentHistoryListActivity.class);
		ListView tasks = detail.findViewById(R.id.listview);
		waitFor("the contract's tasks", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 1);
		// The contract's task list holds only task CT001.
		assertEquals("CT001", ((ContractTaskListResponse.ResultList) tasks.getAdapter().getItem(0)).getKeyId());
		// Creating a card from the task row is expected to give the task card id CT001, matching
		// its own key id.
		tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.text_createtask).performClick();
		waitFor("the task's card", () -> "CT001".equals(((ContractTaskListResponse.ResultList) tasks.getAdapter().getItem(0)).getCardId()));
		// The filter's task types live in the ContractMagementTaskFragment's "entitiy" list; it
		// must be filled before the filter opens, or the popup would have no types to pick.
		Fragment tab = detail.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ContractMagementTaskFragment).findFirst().get();
		waitFor("the task types", () -> !((List<?>) ReflectionHelpers.getField(tab, "entitiy")).isEmpty());
		detail.findViewById(R.id.linear_shaixuan).performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView types = pop.findViewById(R.id.listview_newmission_boardmemlist);
		// The "付款" type is picked in the popup, and after confirming the task list shows no rows.
		shadowOf(types).performItemClick(find(types, item -> "付款".equals(((AssetTypeList) item).getKey())));
		pop.findViewById(R.id.text_ok).performClick();
		rows(tasks, 0);
	}

	@Test
	public void theContractsLinesAndTasksComeBackWhenTheScreenIsRecreated() {
		ActivityController<ContractMagementDetailActivity> detail = Robolectric.buildActivity(ContractMagementDetailActivity.class,
				new Intent().putExtra("contractId", "HT001")).setup();
		// recreate() tears the activity down and builds a new one, so every view below is looked
		// up again through detail.get() on the new instance.
		detail.recreate();
		rows(detail.get().findViewById(R.id.listview_contract_goods), 1);
		ListView tasks = detail.get().findViewById(R.id.listview);
		rows(tasks, 1);
		assertEquals("CT001", ((ContractTaskListResponse.ResultList) tasks.getAdapter().getItem(0)).getKeyId());
		((ViewPager) detail.get().findViewById(R.id.id_stickynavlayout_viewpager_contract_magement)).setCurrentItem(1);
		((View) tasks.getParent().getParent()).scrollTo(0, 30);
		// With the task page selected and the list's container scrolled 30px, the header is
		// expected to follow by moving up 30px, giving translationY -30.
		assertEquals(-30f, detail.get().findViewById(R.id.header_contract_magement).getTranslationY(), 0f);
	}

	@Test
	public void theBasicInformationShowsAContractWhoseAnswerCameBeforeThePage() {
		ActivityController<ContractMagementDetailActivity> detail = Robolectric.buildActivity(ContractMagementDetailActivity.class,
				new Intent().putExtra("contractId", "HT002")).create();
		// The activity is only created first, and quiet() runs before the later lifecycle steps,
		// so HT002's answer can be handled before the basic-information page is shown.
		quiet();
		detail.start().postCreate(null).resume().visible();
		TextView code = detail.get().findViewById(R.id.titleview_contract_code).findViewById(R.id.discrption);
		// The code field inside the contract-code title view must still end up showing HT002's
		// code.
		waitFor("the contract's code", () -> "HT-2024-002".equals(code.getText().toString()));
	}

	@Test
	public void filtersTasksMakesACardAndOpensATask() {
		ContractTaskActivity screen = open(ContractTaskActivity.class, new Intent());
		ListView tasks = screen.findViewById(R.id.listview);
		// Two tasks are listed before any filter is chosen.
		rows(tasks, 2);
		// The screen's "models" list holds the filter's task types; opening the filter before it
		// fills would show an empty popup.
		waitFor("the task types", () -> !((List<?>) ReflectionHelpers.getField(screen, "models")).isEmpty());
		screen.findViewById(R.id.linear_shaixuan).performClick();
		ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.listview_filter);
		// The filter popup must offer two task types before one is picked.
		rows(types, 2);
		shadowOf(types).performItemClick(find(types, item -> "验收".equals(((com.cytalin.instantmessage.ui.newcontract.model.ContractDictEntity) item).getKey())));
		// Choosing "验收" leaves one task, and that row's create-card button must be visible.
		rows(tasks, 1);
		View create = tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.text_createtask);
		assertEquals(View.VISIBLE, create.getVisibility());
		create.performClick();
		// A card record keyed CT001 must appear in the backend, and the row's item must then carry
		// the same card id.
		waitFor("the card", () -> record("card", "CT001") != null);
		waitFor("the task's card", () -> "CT001".equals(((ContractTaskListResponse.ResultList) tasks.getAdapter().getItem(0)).getCardId()));

		clickRow(tasks, 0);
		ContractTaskDetailActivity detail = follow(screen, ContractTaskDetailActivity.class);
		// Tapping the task opens its detail page, which must show contract number HT-2024-001.
		waitFor("the task", () -> texts(detail.findViewById(R.id.contract_number)).contains("HT-2024-001"));
	}

	@Test
	public void picksTheContractTypeWhenRegistering() {
		ContractMagementAddContractActivity add = open(ContractMagementAddContractActivity.class, new Intent());
		add.findViewById(R.id.titleview_contract_add_contract_type).performClick();
		// The type list is started for a result; the same intent opens it and later carries its
		// answer back to the add screen.
		Intent toTypes = next(add);
		ContractDictListActivity types = open(ContractDictListActivity.class, toTypes);
		ListView list = types.findViewById(R.id.listview);
		rows(list, 2);
		clickRow(list, find(list, item -> "服务合同".equals(((com.cytalin.instantmessage.ui.newcontract.model.ContractDictEntity) item).getKey())));
		shadowOf(add).receiveResult(toTypes, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		// Picking "服务合同" must set label value "02" on the type title view's selected type.
		assertEquals("02", ((NewTitleLeftView) add.findViewById(R.id.titleview_contract_add_contract_type)).getSelectType().getLabelValue());
	}

	/**
	 * Gives the adapter index of the contract entity with this key id, skipping rows of any other
	 * type.
	 */
	private static int contract(ListView list, String id) {
		return find(list, item -> item instanceof ContractMagementEntity && id.equals(((ContractMagementEntity) item).getKeyId()));
	}
}
