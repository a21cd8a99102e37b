/*
 * Runs the asset management screen against the fake backend. The tests search and filter the
 * ledger, select assets to start a form or delete them, scan a code to an asset's detail, list the
 * user's own assets, filter task messages and make a task card, open stocktakes, and page the
 * stocktake list with and without a search. Tabs are fragments, and page reads the first one that
 * is not hidden, so list lookups after a tab switch go through it. count counts only rows that
 * hold asset, message or stocktake entities.
 */
package com.cytalin.instantmessage.ui.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.assets.activity.AssetManagementActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetTaskDetailActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsCreateFormActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsLedgerDeatailActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsStatisticsDetail2Activity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsStatisticsDetailActivity;
import com.cytalin.instantmessage.ui.assets.entity.AssetMsgEntity;
import com.cytalin.instantmessage.ui.assets.entity.AssetMyEntity;
import com.cytalin.instantmessage.ui.assets.entity.AssetTaskList;
import com.cytalin.instantmessage.ui.assets.entity.AssetTypeList;
import com.cytalin.instantmessage.ui.assets.entity.FilterEntity;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.zbar.client.CaptureActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListViewTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.Backend;

public class AssetManagementTest extends OfficeTestBase {

	@Test
	public void searchesAndFiltersTheLedger() {
		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		ListView ledger = list(assets);
		// The ledger holds 3 assets, and the search 投影 narrows it to the single row ZC002.
		waitFor("the ledger", () -> count(ledger) == 3);
		EditText query = page(assets).findViewById(R.id.query);
		query.setText("投影");
		waitFor("the search", () -> count(ledger) == 1 && asset(ledger, "ZC002") >= 0);
		settle();
		assertEquals(1, count(ledger));
		query.setText("");
		waitFor("the whole ledger", () -> count(ledger) == 3);
		// The filter popup is opened only after the private entity field of fragment 0, taken as
		// the ledger tab, is non-null, read here by reflection.
		Fragment ledgerTab = assets.getSupportFragmentManager().getFragments().get(0);
		waitFor("the filters", () -> ReflectionHelpers.getField(ledgerTab, "entity") != null);
		page(assets).findViewById(R.id.text_select).performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView groups = pop.findViewById(R.id.listview_newmission_boardlist);
		// Group row 1 is chosen, then the choice row whose AssetTypeList key is 使用中; text_ok
		// applies the filter, which leaves 2 assets and drops ZC002.
		shadowOf(groups).performItemClick(1);
		ListView choices = pop.findViewById(R.id.listview_newmission_boardmemlist);
		shadowOf(choices).performItemClick(find(choices, item -> "使用中".equals(((AssetTypeList) item).getKey())));
		pop.findViewById(R.id.text_ok).performClick();
		waitFor("the assets in use", () -> count(ledger) == 2 && asset(ledger, "ZC002") < 0);
	}

	@Test
	public void selectsAssetsForAFormAndDeletesThem() {
		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		ListView ledger = list(assets);
		waitFor("the ledger", () -> count(ledger) == 3);
		// right_icon1 turns on selection mode, shown by linear_ledger, and a delete with nothing
		// selected is refused with a toast.
		page(assets).findViewById(R.id.right_icon1).performClick();
		assertEquals(View.VISIBLE, assets.findViewById(R.id.linear_ledger).getVisibility());
		assets.findViewById(R.id.text_delete).performClick();
		assertEquals("请选择资产！", ShadowToast.getTextOfLatestToast());
		// Each row is built fresh before its iv_item_select is clicked, and the deploy intent
		// still carries both ids, so the selection is kept outside the built views.
		for (String id : new String[] {"ZC002", "ZC003"}) {
			ledger.getAdapter().getView(asset(ledger, id), null, ledger).findViewById(R.id.iv_item_select).performClick();
		}
		assets.findViewById(R.id.text_deploy).performClick();
		Intent form = next(assets);
		assertEquals(AssetsCreateFormActivity.class.getName(), form.getComponent().getClassName());
		// The selected ids are joined with a comma, and the deploy form opens with taskType 1004.
		assertEquals("ZC002,ZC003", form.getStringExtra("assetsid"));
		assertEquals("1004", form.getStringExtra("taskType"));
		// The same selection is then deleted, which leaves ZC001 as the only ledger record.
		assets.findViewById(R.id.text_delete).performClick();
		waitFor("the deletion", () -> Backend.records("assetLedger").size() == 1);
		assertEquals("ZC001", Backend.records("assetLedger").get(0).get("keyId"));
	}

	@Test
	public void scansAnAssetCodeToItsDetail() {
		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		page(assets).findViewById(R.id.image_view).performClick();
		// image_view on the ledger page starts the scanner with Activitytype "asset"; the scanner
		// is then opened on that intent plus a code extra ZC002 and must lead to the detail of
		// 投影仪.
		Intent scan = next(assets);
		assertEquals("asset", scan.getStringExtra("Activitytype"));
		CaptureActivity scanner = open(CaptureActivity.class, scan.putExtra("code", "ZC002"));
		AssetsLedgerDeatailActivity detail = follow(scanner, AssetsLedgerDeatailActivity.class);
		TextView name = detail.findViewById(R.id.tv_asset_name);
		waitFor("the asset", () -> "投影仪".equals(name.getText().toString()));
	}

	@Test
	public void listsMyAssetsAndAsksToBorrowOne() {
		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		ListView mine = tab(assets, R.id.tab_my_asset);
		waitFor("my assets", () -> count(mine) == 1 && asset(mine, "ZC001") >= 0);
		// The my-asset tab lists only ZC001; the first option of its right_icon menu opens a form
		// with taskType 1001 and an empty assetsid.
		page(assets).findViewById(R.id.right_icon).performClick();
		ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.list_option);
		shadowOf(options).performItemClick(0);
		Intent form = next(assets);
		assertEquals("1001", form.getStringExtra("taskType"));
		assertEquals("", form.getStringExtra("assetsid"));
	}

	@Test
	public void listsTaskMessagesAndMakesATaskCard() {
		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		// One task is added before the tab is shown, which gives 2 messages. The time filter then
		// offers 8 types, and choosing 资产维修 leaves 1 message.
		Backend.add("assetTask", Map.of("taskType", "1001", "taskTitle", "借用投影仪", "assetIds", "ZC002"));
		ListView messages = tab(assets, R.id.tab_asset_task);
		waitFor("the task messages", () -> count(messages) == 2);
		page(assets).findViewById(R.id.linear_asset_time).performClick();
		ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.listview_filter);
		rows(types, 8);
		types.getAdapter().getView(find(types, item -> "资产维修".equals(((FilterEntity) item).getKey())), null, types).performClick();
		waitFor("the repair tasks", () -> count(messages) == 1);
		int row = find(messages, item -> item instanceof AssetMsgEntity);
		assertEquals("资产维修", ((AssetMsgEntity) messages.getAdapter().getItem(row)).getTaskType());
		clickRow(messages, row);
		AssetTaskDetailActivity task = follow(assets, AssetTaskDetailActivity.class);
		waitFor("the task", () -> task.findViewById(R.id.linear_task).getVisibility() == View.VISIBLE);
		// No card exists for AT001 before linear_task is clicked; afterwards text_relacard shows
		// and opens CardDetailActivity with cardId AT001.
		assertNull(record("card", "AT001"));
		task.findViewById(R.id.linear_task).performClick();
		waitFor("the card link", () -> task.findViewById(R.id.text_relacard).getVisibility() == View.VISIBLE);
		task.findViewById(R.id.text_relacard).performClick();
		Intent card = next(task);
		assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
		assertEquals("AT001", card.getStringExtra("cardId"));
	}

	@Test
	public void opensAnOpenAndAFinishedStocktake() {
		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		ListView stocktakes = tab(assets, R.id.tab_asset);
		waitFor("the stocktakes", () -> count(stocktakes) == 2);
		clickRow(stocktakes, stocktake(stocktakes, "PD001"));
		// PD001 opens AssetsStatisticsDetailActivity while PD002 opens
		// AssetsStatisticsDetail2Activity, so the row decides which detail screen starts.
		assertEquals(AssetsStatisticsDetailActivity.class.getName(), next(assets).getComponent().getClassName());
		clickRow(stocktakes, stocktake(stocktakes, "PD002"));
		assertEquals(AssetsStatisticsDetail2Activity.class.getName(), next(assets).getComponent().getClassName());
	}

	@Test
	public void pagesTheStocktakes() {
		// Adds 11 stocktakes, for i from 0 to 10, and 13 are expected in all: a first page of 10,
		// then 3 more after the pull.
		for (int i = 0; i <= 10; i++) {
			Backend.add("assetCount", Map.of("countName", "盘点" + i, "countStatus", "0"));
		}
		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		ListView stocktakes = tab(assets, R.id.tab_asset);
		waitFor("the first page", () -> count(stocktakes) == 10);
		// The last row is selected and idle is called, so the list is at its end before the pull
		// is made with false.
		stocktakes.setSelection(stocktakes.getCount() - 1);
		idle();
		PullToRefreshListViewTest.pull((PullToRefreshListView) page(assets).findViewById(R.id.listview), false);
		// PD002 must be among the 13 rows, which shows the second page was added below the first
		// rather than replacing it.
		waitFor("the second page below the first", () -> count(stocktakes) == 13 && stocktake(stocktakes, "PD002") >= 0);
	}

	@Test
	public void pagesASearchedStocktakeList() {
		// Adds 11 stocktakes named 月度盘点 and 10 named 周盘点. A search for 月度 must give a first page
		// of 10 with no name starting with 周, and paging the search must add the one remaining
		// match, for 11.
		for (int i = 0; i <= 10; i++) {
			Backend.add("assetCount", Map.of("countName", "月度盘点" + i, "countStatus", "0"));
		}
		for (int i = 0; i < 10; i++) {
			Backend.add("assetCount", Map.of("countName", "周盘点" + i, "countStatus", "0"));
		}
		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		ListView stocktakes = tab(assets, R.id.tab_asset);
		waitFor("the first page", () -> count(stocktakes) == 10);
		((EditText) page(assets).findViewById(R.id.query)).setText("月度");
		waitFor("the first page found", () -> count(stocktakes) == 10
				&& find(stocktakes, item -> item instanceof AssetTaskList && ((AssetTaskList) item).getCountName().startsWith("周")) < 0);
		stocktakes.setSelection(stocktakes.getCount() - 1);
		idle();
		PullToRefreshListViewTest.pull((PullToRefreshListView) page(assets).findViewById(R.id.listview), false);
		waitFor("the last one found below the first page", () -> count(stocktakes) == 11);
	}

	/** The view of the tab shown. */
	private static View page(AssetManagementActivity assets) {
		// The first fragment that is not hidden and has a view is taken as the shown tab; when
		// there is none, the test fails with an AssertionError.
		for (Fragment f : assets.getSupportFragmentManager().getFragments()) {
			if (!f.isHidden() && f.getView() != null) {
				return f.getView();
			}
		}
		throw new AssertionError("no tab shown");
	}

	/** Shows a tab and gives its list. */
	static ListView tab(AssetManagementActivity assets, int tab) {
		// idle is called after the tab click and before list looks up the shown fragment.
		assets.findViewById(tab).performClick();
		idle();
		return list(assets);
	}

	private static ListView list(AssetManagementActivity assets) {
		return ((PullToRefreshListView) page(assets).findViewById(R.id.listview)).getRefreshableView();
	}

	private static int asset(ListView list, String id) {
		// Matches only AssetMyEntity rows by key id, so the ledger and my-asset lists can share
		// it; stocktake does the same for AssetTaskList rows.
		return find(list, item -> item instanceof AssetMyEntity && id.equals(((AssetMyEntity) item).getKeyId()));
	}

	private static int stocktake(ListView list, String id) {
		return find(list, item -> item instanceof AssetTaskList && id.equals(((AssetTaskList) item).getKeyId()));
	}

	private static int count(ListView list) {
		// A missing adapter gives -1, which matches none of the expected counts, so each wait
		// condition stays false until the adapter is set.
		if (list.getAdapter() == null) {
			return -1;
		}
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			n += item instanceof AssetMyEntity || item instanceof AssetMsgEntity || item instanceof AssetTaskList ? 1 : 0;
		}
		return n;
	}
}
