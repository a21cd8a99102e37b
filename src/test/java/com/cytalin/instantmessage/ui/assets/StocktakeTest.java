/*
 * Robolectric tests for stocktaking, run against Backend records where PD001 is open and PD002 is
 * finished. AssetsStatisticsDetailActivity shows PD001's assets on a pager, with uncounted assets
 * on page 0 and counted ones on page 1. The tests mark assets in batch, record one as abnormal,
 * and open rows deep in a long list. AssetsStatisticsDetail2Activity shows PD002 read-only.
 * deskInOpenStocktake puts the PD002 desk ZC003 into PD001 as well, so the tests can check that a
 * result in one stocktake leaves the other's item (CI003) untouched.
 */
package com.cytalin.instantmessage.ui.assets;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cytalin.instantmessage.ui.OfficeTestBase;
import com.cytalin.instantmessage.ui.assets.activity.AssetDetailActivity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsStatisticsDetail2Activity;
import com.cytalin.instantmessage.ui.assets.activity.AssetsStatisticsDetailActivity;
import com.cytalin.instantmessage.ui.assets.entity.AssetDetailTaskList;
import com.cytalin.instantmessagetest.R;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import backend.Backend;

public class StocktakeTest extends OfficeTestBase {

	@Test
	public void marksAssetsCountedInBatchAndFinishes() {
		// Adding the desk makes 3 uncounted assets in PD001: the desk plus the two seeded items
		// CI001 and CI002.
		Map<String, Object> desk = deskInOpenStocktake();
		AssetsStatisticsDetailActivity stocktake = open(AssetsStatisticsDetailActivity.class, new Intent().putExtra("assetId", "PD001"));
		ListView uncounted = page(stocktake, 0);
		waitFor("the uncounted assets", () -> assets(uncounted) == 3);
		// right_text switches the list into selection mode. Each AssetDetailTaskList row's select
		// icon is then clicked, and other row types are skipped.
		stocktake.findViewById(R.id.right_text).performClick();
		idle();
		for (int i = 0; i < uncounted.getAdapter().getCount(); i++) {
			if (uncounted.getAdapter().getItem(i) instanceof AssetDetailTaskList) {
				uncounted.getAdapter().getView(i, null, uncounted).findViewById(R.id.iv_item_select).performClick();
			}
		}
		View batch = ((View) uncounted.getParent()).findViewById(R.id.text_statis);
		assertEquals(View.VISIBLE, batch.getVisibility());
		batch.performClick();
		waitFor("the marks", () -> "1".equals(record("assetCountItem", "CI001").get("countStatus"))
				&& "1".equals(record("assetCountItem", "CI002").get("countStatus")) && "1".equals(desk.get("countStatus")));
		// Marking ZC003 in PD001 must not touch its PD002 item CI003, whose countTime keeps its
		// seeded value.
		assertEquals("2023-12-21 10:00:00", record("assetCountItem", "CI003").get("countTime"));
		waitFor("the emptied list", () -> assets(uncounted) == 0);

		AssetsStatisticsDetailActivity again = open(AssetsStatisticsDetailActivity.class, new Intent().putExtra("assetId", "PD001"));
		again.findViewById(R.id.text2).performClick();
		idle();
		ListView counted = page(again, 1);
		waitFor("the counted assets", () -> assets(counted) == 3);
		((View) counted.getParent()).findViewById(R.id.text_submit).performClick();
		// Submitting the counted page finishes the activity. It also closes PD001 with count "3",
		// the number of assets counted in the batch.
		waitFor("the finish", again::isFinishing);
		assertEquals("1", record("assetCount", "PD001").get("countStatus"));
		assertEquals("3", record("assetCount", "PD001").get("count"));
	}

	@Test
	public void recordsOneAssetAsAbnormal() {
		Map<String, Object> desk = deskInOpenStocktake();
		AssetsStatisticsDetailActivity stocktake = open(AssetsStatisticsDetailActivity.class, new Intent().putExtra("assetId", "PD001"));
		ListView uncounted = page(stocktake, 0);
		waitFor("the uncounted assets", () -> assets(uncounted) == 3);
		clickRow(uncounted, find(uncounted, item -> item instanceof AssetDetailTaskList && "ZC003".equals(((AssetDetailTaskList) item).getKeyId())));
		AssetDetailActivity asset = follow(stocktake, AssetDetailActivity.class);
		waitFor("the asset", () -> texts(asset.findViewById(R.id.name)).contains("办公桌"));
		// The detail shows the asset's result in PD001, "正常", and not its abnormal result in
		// PD002.
		waitFor("its result in this stocktake", () -> texts(asset.findViewById(R.id.asset_case)).contains("正常"));
		asset.findViewById(R.id.toggle_switch).performClick();
		((EditText) asset.findViewById(R.id.edit_info)).setText("抽屉卡住");
		asset.findViewById(R.id.right_text).performClick();
		waitFor("the result", () -> "抽屉卡住".equals(desk.get("abnormalDescription")));
		assertEquals("1", desk.get("useStatus"));
		assertEquals("异常", desk.get("useStatusName"));
		assertEquals("PD002", record("assetCountItem", "CI003").get("taskId"));
		// The abnormal result goes onto the PD001 desk record only. CI003 keeps taskId PD002 and
		// its own description.
		assertEquals("桌腿松动", record("assetCountItem", "CI003").get("abnormalDescription"));
	}

	@Test
	public void opensTheLastAssetOfALongList() {
		// Adding 15 chairs (i = 10 to 24) to the 2 seeded uncounted items gives 17 uncounted
		// assets, since the desk is not added here.
		for (int i = 10; i < 25; i++) {
			Backend.add("assetCountItem", Map.of("taskId", "PD001", "assetId", "ZC0" + i, "name", "椅子" + i, "serialNum", "ZC0" + i,
					"countStatus", "0", "countStatusName", "未盘点", "useStatus", "0", "useStatusName", "正常"));
		}
		AssetsStatisticsDetailActivity stocktake = open(AssetsStatisticsDetailActivity.class, new Intent().putExtra("assetId", "PD001"));
		ListView uncounted = page(stocktake, 0);
		waitFor("the uncounted assets", () -> assets(uncounted) == 17);
		int last = uncounted.getAdapter().getCount() - 1;
		String id = ((AssetDetailTaskList) uncounted.getAdapter().getItem(last)).getKeyId();
		clickRow(uncounted, last);
		// The row's keyId is handed to the detail screen as its "taskId" extra, so the last row
		// must pass its own id and not one from another position.
		assertEquals(id, follow(stocktake, AssetDetailActivity.class).getIntent().getStringExtra("taskId"));
	}

	/** The desk of the finished stocktake PD002, also in the open PD001 and not counted there yet. */
	private static Map<String, Object> deskInOpenStocktake() {
		return Backend.add("assetCountItem", Map.of("taskId", "PD001", "assetId", "ZC003", "name", "办公桌", "serialNum", "ZC003",
				"countStatus", "0", "countStatusName", "未盘点", "useStatus", "0", "useStatusName", "正常"));
	}

	@Test
	public void reviewsAFinishedStocktakeReadOnly() {
		AssetsStatisticsDetail2Activity review = open(AssetsStatisticsDetail2Activity.class, new Intent().putExtra("assetId", "PD002"));
		ListView usual = page(review, 0);
		// The usual page of PD002 is filled, yet it contains no AssetDetailTaskList rows. The wait
		// on count > 0 makes sure the 0 below means no asset rows rather than an unloaded list.
		waitFor("the normal assets", () -> usual.getAdapter() != null && usual.getAdapter().getCount() > 0);
		assertEquals(0, assets(usual));
		review.findViewById(R.id.text2).performClick();
		idle();
		ListView unusual = page(review, 1);
		waitFor("the abnormal assets", () -> assets(unusual) == 1);
		clickRow(unusual, find(unusual, item -> item instanceof AssetDetailTaskList));
		AssetDetailActivity asset = follow(review, AssetDetailActivity.class);
		waitFor("the count result", () -> texts(asset.findViewById(R.id.asset_anomaly)).contains("桌腿松动"));
		// In the finished stocktake the update section is gone, so the result cannot be changed.
		assertEquals(View.GONE, asset.findViewById(R.id.linear_updata).getVisibility());
	}

	/**
	 * Waits until the pager has created more than position children, then returns the ListView of
	 * child number position. This relies on child order matching page order. It fails if that
	 * child has no listView.
	 */
	private static ListView page(android.app.Activity screen, int position) {
		android.support.v4.view.ViewPager pager = screen.findViewById(R.id.mViewPager);
		waitFor("page " + position, () -> pager.getChildCount() > position);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = pager.getChildAt(i).findViewById(R.id.listView);
			if (list != null && i == position) {
				return list;
			}
		}
		throw new AssertionError("no page " + position);
	}

	/**
	 * Counts only AssetDetailTaskList items, so other rows in the adapter are ignored. It returns
	 * -1 while there is no adapter, so a wait for 0 cannot pass before the list has loaded.
	 */
	private static int assets(ListView list) {
		if (list.getAdapter() == null) {
			return -1;
		}
		int n = 0;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			n += list.getAdapter().getItem(i) instanceof AssetDetailTaskList ? 1 : 0;
		}
		return n;
	}
}
