/*
 * Hosts six attendance screens as tabs of a TabHost and switches them from a custom bottom bar
 * instead of the TabHost's own indicators. onCreate sets the layout and status bar, binds the
 * bar's seven clickable LinearLayouts, and then registers one Activity intent per tab, in index
 * order 0 to 5. Each click first calls clear() to reset every icon and label to its normal
 * drawable and gray color. It then highlights the clicked item and moves the TabHost to a fixed
 * index, so after any click exactly one item looks selected.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.attendance.daka.activity.NewDaKaActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class KaoQinHostActivity extends TabActivity implements View.OnClickListener {

	/**
	 * Each bar item is a LinearLayout, ImageView and TextView triple. The names do not follow the
	 * tabs they open: mKehuLL selects index 1, mContactLL index 2, mXiansuoLL index 3 and
	 * mShangjiLL index 4, so go by the switch in onClick.
	 */
	private LinearLayout mDakaLL;
	private LinearLayout mKehuLL;
	private LinearLayout mContactLL;
	private LinearLayout mXiansuoLL, linear_attendanceSetting;
	private LinearLayout mShangjiLL, linearAttendGrowth;

	private ImageView mDakaImg, iv_attendanceSetting;
	private ImageView mKehuImg;
	private ImageView mContactImg;
	private ImageView mXiansuoImg;
	private ImageView mShangjiImg, ivAttendGrowth;

	private TextView mDakaText, tv_attendanceSetting;
	private TextView mKehuText;
	private TextView mContactText;
	private TextView mXiansuoText;
	private TextView mShangjiText, tvAttendGrowth;

	/**
	 * Package-private and filled from TabActivity in onCreate. addTab and onClick read it.
	 */
	TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kaoqin_tab_host);
		setImmergeState();
		// Must be assigned before bindViews runs, because bindViews ends with
		// tabHost.setCurrentTab.
		tabHost = getTabHost();
		bindViews();

		// A tab's index is its call order: act1 is index 0 and act6 is index 5. Every
		// setCurrentTab value in onClick depends on this order, so reordering these calls changes
		// which screen each bar item opens.
		addTab("act1", "打卡", NewDaKaActivity.class);
		addTab("act2", "签到", SignActivity.class);
		addTab("act3", "时间轴", AttendGrowthActivity.class);
		addTab("act4", "申请", AttendApplyActivity.class);
		addTab("act5", "统计", KaoQinStatisticsActivity.class);
		addTab("act6", "设置", AttendanceGroupListActivity.class);

	}
	
	/**
	 * 沉浸式状态栏，设置状态栏颜色
	 */
	protected void setImmergeState() {
		// On API 19 and 20 only the translucent status flag applies. From API 21 that flag is
		// cleared again, the window draws the bar background itself in titlecolor, and layout
		// extends under the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				getWindow().setStatusBarColor(getResources().getColor(R.color.titlecolor));
			}

			// linear_bar is a spacer shown and sized to the status bar height from DisplayUtil, so
			// the content below starts under the bar. A layout without this id is skipped by the
			// null check.
			LinearLayout linear_bar = (LinearLayout) this.findViewById(R.id.linear_bar);
			if (linear_bar != null) {
				linear_bar.setVisibility(View.VISIBLE);
				int statusHeight = DisplayUtil.getStatusHeight(this);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
				params.height = statusHeight;
				linear_bar.setLayoutParams(params);
			}
		}
	}

	/**
	 * Looks up the views of all seven items and makes this activity the click listener for each.
	 * No findViewById result is checked for null, so the layout must contain every one of these
	 * ids.
	 */
	private void bindViews() {
		mDakaLL = (LinearLayout) findViewById(R.id.dakaLL);
		mDakaImg = (ImageView) findViewById(R.id.dakaImg);
		mDakaText = (TextView) findViewById(R.id.dakaText);

		mKehuLL = (LinearLayout) findViewById(R.id.kehuLL);
		mKehuImg = (ImageView) findViewById(R.id.kehuImg);
		mKehuText = (TextView) findViewById(R.id.kehuText);

		mContactLL = (LinearLayout) findViewById(R.id.contactLL);
		mContactImg = (ImageView) findViewById(R.id.contactImg);
		mContactText = (TextView) findViewById(R.id.contactText);

		mXiansuoLL = (LinearLayout) findViewById(R.id.xiansuoLL);
		mXiansuoImg = (ImageView) findViewById(R.id.xiansuoImg);
		mXiansuoText = (TextView) findViewById(R.id.xiansuoText);

		mShangjiLL = (LinearLayout) findViewById(R.id.shangjiLL);
		mShangjiImg = (ImageView) findViewById(R.id.shangjiImg);
		mShangjiText = (TextView) findViewById(R.id.shangjiText);

		linear_attendanceSetting = (LinearLayout) findViewById(R.id.linear_attendanceSetting);
		iv_attendanceSetting = (ImageView) findViewById(R.id.iv_attendanceSetting);
		tv_attendanceSetting = (TextView) findViewById(R.id.tv_attendanceSetting);

		linearAttendGrowth = (LinearLayout) findViewById(R.id.linear_attend_growth);
		ivAttendGrowth = (ImageView) findViewById(R.id.iv_attend_growth);
		tvAttendGrowth = (TextView) findViewById(R.id.tv_attend_growth);

		mDakaLL.setOnClickListener(this);
		mKehuLL.setOnClickListener(this);
		mContactLL.setOnClickListener(this);
		mXiansuoLL.setOnClickListener(this);
		mShangjiLL.setOnClickListener(this);
		linear_attendanceSetting.setOnClickListener(this);
		linearAttendGrowth.setOnClickListener(this);

		// The same reset-then-highlight steps that onClick uses for dakaLL, which gives the bar
		// its starting state.
		clear();
		mDakaImg.setBackgroundResource(R.drawable.daka_pressed);
		mDakaText.setTextColor(getResources().getColor(R.color.titlecolor));
		tabHost.setCurrentTab(0);
	}

	/**
	 * The tag names the tab inside the TabHost and the title becomes its indicator text. The
	 * content is the given Activity, started by an explicit intent built on the application
	 * context.
	 */
	private void addTab(String tag, String title, Class clazz) {
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
		tabSpec.setIndicator(title);
		Intent intent = new Intent(getApplicationContext(), clazz);
		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);
	}

	@Override
	public void onClick(View v) {
		// Resetting all items first means only the item clicked next keeps the pressed look.
		clear();
		switch (v.getId()) {
		case R.id.dakaLL:

			mDakaImg.setBackgroundResource(R.drawable.daka_pressed);
			mDakaText.setTextColor(getResources().getColor(R.color.titlecolor));
			tabHost.setCurrentTab(0);
			break;
		case R.id.kehuLL:

			mKehuImg.setBackgroundResource(R.drawable.qiandao_pressed);
			mKehuText.setTextColor(getResources().getColor(R.color.titlecolor));
			tabHost.setCurrentTab(1);
			break;
		case R.id.contactLL:

			mContactImg.setBackgroundResource(R.drawable.kaoqin_pressed);
			mContactText.setTextColor(getResources().getColor(R.color.titlecolor));
			tabHost.setCurrentTab(2);
			break;
		// Uses the same pressed drawable as contactLL and selects the same index 2.
		case R.id.linear_attend_growth:

			ivAttendGrowth.setBackgroundResource(R.drawable.kaoqin_pressed);
			tvAttendGrowth.setTextColor(getResources().getColor(R.color.titlecolor));
			tabHost.setCurrentTab(2);
			break;
		case R.id.xiansuoLL:

			mXiansuoImg.setBackgroundResource(R.drawable.shenqing_pressed);
			mXiansuoText.setTextColor(getResources().getColor(R.color.titlecolor));
			tabHost.setCurrentTab(3);
			break;
		case R.id.shangjiLL:

			mShangjiImg.setBackgroundResource(R.drawable.tongji_pressed);
			mShangjiText.setTextColor(getResources().getColor(R.color.titlecolor));
			tabHost.setCurrentTab(4);
			break;
		case R.id.linear_attendanceSetting:

			iv_attendanceSetting.setBackgroundResource(R.drawable.attend_group_setting_pressed);
			tv_attendanceSetting.setTextColor(getResources().getColor(R.color.titlecolor));
			tabHost.setCurrentTab(5);
			break;
		}

	}
	
	/**
	 * Sets the normal drawable and gray text on all seven items, each in its own paired drawable.
	 * It does not change the current tab.
	 */
	public void clear(){
		mDakaImg.setBackgroundResource(R.drawable.daka_normal);
		mDakaText.setTextColor(getResources().getColor(R.color.gray));
		mKehuImg.setBackgroundResource(R.drawable.qiandao_normal);
		mKehuText.setTextColor(getResources().getColor(R.color.gray));
		mContactImg.setBackgroundResource(R.drawable.kaoqin_normal);
		mContactText.setTextColor(getResources().getColor(R.color.gray));
		mXiansuoImg.setBackgroundResource(R.drawable.shenqing_normal);
		mXiansuoText.setTextColor(getResources().getColor(R.color.gray));
		mShangjiImg.setBackgroundResource(R.drawable.tongji_normal);
		mShangjiText.setTextColor(getResources().getColor(R.color.gray));

		iv_attendanceSetting.setBackgroundResource(R.drawable.attend_group_setting_normal);
		tv_attendanceSetting.setTextColor(getResources().getColor(R.color.gray));

		ivAttendGrowth.setBackgroundResource(R.drawable.kaoqin_normal);
		tvAttendGrowth.setTextColor(getResources().getColor(R.color.gray));
	}
}
