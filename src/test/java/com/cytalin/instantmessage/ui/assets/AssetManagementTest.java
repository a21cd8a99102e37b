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
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.zbar.client.CaptureActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

public class AssetManagementTest extends OfficeTestBase {

	@Test
	public void searchesAndFiltersTheLedger() {
		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		ListView ledger = list(assets);
		waitFor("the ledger", () -> count(ledger) == 3);
		EditText query = page(assets).findViewById(R.id.query);
		query.setText("投影");
		waitFor("the search", () -> count(ledger) == 1 && asset(ledger, "ZC002") >= 0);
		query.setText("");
		waitFor("the whole ledger", () -> count(ledger) == 3);
		page(assets).findViewById(R.id.text_select).performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView groups = pop.findViewById(R.id.listview_newmission_boardlist);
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
		page(assets).findViewById(R.id.right_icon1).performClick();
		assertEquals(View.VISIBLE, assets.findViewById(R.id.linear_ledger).getVisibility());
		for (String id : new String[] {"ZC002", "ZC003"}) {
			ledger.getAdapter().getView(asset(ledger, id), null, ledger).findViewById(R.id.iv_item_select).performClick();
		}
		assets.findViewById(R.id.text_deploy).performClick();
		Intent form = next(assets);
		assertEquals(AssetsCreateFormActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("ZC002,ZC003", form.getStringExtra("assetsid"));
		assertEquals("1004", form.getStringExtra("taskType"));
		assets.findViewById(R.id.text_delete).performClick();
		waitFor("the deletion", () -> Backend.records("assetLedger").size() == 1);
		assertEquals("ZC001", Backend.records("assetLedger").get(0).get("keyId"));
	}

	@Test
	public void scansAnAssetCodeToItsDetail() {
		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		page(assets).findViewById(R.id.image_view).performClick();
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
		assets.findViewById(R.id.tab_my_asset).performClick();
		idle();
		ListView mine = list(assets);
		waitFor("my assets", () -> count(mine) == 1 && asset(mine, "ZC001") >= 0);
		page(assets).findViewById(R.id.right_icon).performClick();
		ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.list_option);
		shadowOf(options).performItemClick(0);
		Intent form = next(assets);
		assertEquals("1001", form.getStringExtra("taskType"));
		assertEquals("", form.getStringExtra("assetsid"));
	}

	@Test
	public void opensAnOpenAndAFinishedStocktake() {
		AssetManagementActivity assets = open(AssetManagementActivity.class, new Intent());
		assets.findViewById(R.id.tab_asset).performClick();
		idle();
		ListView stocktakes = list(assets);
		waitFor("the stocktakes", () -> count(stocktakes) == 2);
		clickRow(stocktakes, find(stocktakes, item -> item instanceof AssetTaskList && "PD001".equals(((AssetTaskList) item).getKeyId())));
		assertEquals(AssetsStatisticsDetailActivity.class.getName(), next(assets).getComponent().getClassName());
		clickRow(stocktakes, find(stocktakes, item -> item instanceof AssetTaskList && "PD002".equals(((AssetTaskList) item).getKeyId())));
		assertEquals(AssetsStatisticsDetail2Activity.class.getName(), next(assets).getComponent().getClassName());
	}

	/** The view of the tab shown. */
	private static View page(AssetManagementActivity assets) {
		for (Fragment f : assets.getSupportFragmentManager().getFragments()) {
			if (!f.isHidden() && f.getView() != null) {
				return f.getView();
			}
		}
		throw new AssertionError("no tab shown");
	}

	private static ListView list(AssetManagementActivity assets) {
		return ((PullToRefreshListView) page(assets).findViewById(R.id.listview)).getRefreshableView();
	}

	private static int asset(ListView list, String id) {
		return find(list, item -> item instanceof AssetMyEntity && id.equals(((AssetMyEntity) item).getKeyId()));
	}

	private static int count(ListView list) {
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
