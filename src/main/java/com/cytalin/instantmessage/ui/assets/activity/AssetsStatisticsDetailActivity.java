/*
 * Shows a stocktake task as a two-page pager with a tab bar floating over the list. onCreate
 * stores the task id from the intent, finds the tab labels and only then asks pages() for the
 * fragments. Subclasses override pages() to relabel the tabs and swap the fragments. The pager and
 * tabs are handed to AssetsLedgerDeatailActivity.showTabs. After the header's first layout, its
 * height is stored and an EventBus event is posted so the pages can leave room for it. State
 * reaches the fragments through the static fields type, assetId and mHeaderHeight and their static
 * getters.
 */
package com.cytalin.instantmessage.ui.assets.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.assets.fragment.AssetsStatisticsDetailFragment1;
import com.cytalin.instantmessage.ui.assets.fragment.AssetsStatisticsDetailFragment2;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

/**
 * 盘点中的任务：未盘点、已盘点两页，标签栏浮在列表上方；"批量" 打开两页的勾选。
 */
public class AssetsStatisticsDetailActivity extends BaseActivity implements View.OnClickListener {
	/** "0" while the stocktake is open (asset results editable), "1" once finished. */
	public static String type;
	/**
	 * Static, so it holds the task of the most recently created screen; each onCreate overwrites
	 * it from the "assetId" extra.
	 */
	private static String assetId;
	/**
	 * Zero until the header's first layout pass; pages should read it after the
	 * "assetmanagementactivity_header" event.
	 */
	private static int mHeaderHeight;
	protected TextView text1, text2;
	private ViewPager viewPager;
	private boolean open;

	/** The stocktake task shown. */
	public static String getAssetId() {
		return assetId;
	}

	/** Height of the floating tab bar the pages leave room for. */
	public static int getmHeaderHeight() {
		return mHeaderHeight;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assetsstatisticsdeatil_activity);
		assetId = getIntent().getStringExtra("assetId");
		setActionBarTitle("盘点详情");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// text1 and text2 must be assigned before pages() runs, because subclass overrides of
		// pages() set their text.
		text1 = (TextView) findViewById(R.id.text1);
		text2 = (TextView) findViewById(R.id.text2);
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		final Fragment[] pages = pages();
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		AssetsLedgerDeatailActivity.showTabs(viewPager, getSupportFragmentManager(), pages, text1, text2);
		final View header = findViewById(R.id.header);
		header.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself first, so the height is stored and the event posted
				// only once, not on every later layout.
				header.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				mHeaderHeight = header.getHeight();
				EventBus.getDefault().post(new EventBusObject("assetmanagementactivity_header"));
			}
		});
	}

	/** The two pages; the open stocktake can also mark assets in batches. */
	protected Fragment[] pages() {
		type = "0";
		setRightText("批量", true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap flips the mode: the label alternates between "批量" and "取消", and the
				// fragments get a matching open or close event.
				open = !open;
				setRightText(open ? "取消" : "批量");
				EventBus.getDefault().post(new EventBusObject(open ? "asset_statis_open" : "asset_statis_close"));
			}
		});
		return new Fragment[]{AssetsStatisticsDetailFragment1.newInstance(0), AssetsStatisticsDetailFragment2.newInstance(1)};
	}

	@Override
	public void onClick(View v) {
		// Any view other than text1 selects page 1, so only the two tab labels should use this
		// listener.
		viewPager.setCurrentItem(v == text1 ? 0 : 1);
	}
}
