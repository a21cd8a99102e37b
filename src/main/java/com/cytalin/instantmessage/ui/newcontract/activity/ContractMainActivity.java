/*
 * Hosts the contract module as three tabs (management list, statistics and tasks), each an
 * activity started by intent inside a TabHost. Three TabView buttons act as the tab bar: a click
 * maps a button to a tab index, and changeView marks only that button as selected and switches the
 * host to the same index. Tabs are added in initView before changeView(0) selects the first one,
 * and indices 0 to 2 follow that add order. The status bar is made translucent or coloured
 * depending on the platform version.
 */
package com.cytalin.instantmessage.ui.newcontract.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.cytalin.instantmessage.tools.view.TabView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

/**
 * 合同--》主页面
 */

public class ContractMainActivity extends TabActivity implements View.OnClickListener {
	private TabView contract_magement;
	private TabView contract_statistics;
	private TabView contract_task;
	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_main_contract);
		// Runs after setContentView because it looks up linear_bar in the layout.
		setImmergeState();
		initView();
		setListener();
		// All tabs exist by this point, so the first one can be selected.
		changeView(0);
	}


	private void initView() {
		tabHost = getTabHost();
		contract_magement = (TabView) findViewById(R.id.contract_magement);
		contract_statistics = (TabView) findViewById(R.id.contract_statistics);
		contract_task = (TabView) findViewById(R.id.contract_task);
		addTab(ContractMagementListActivity.class.getSimpleName(), "合同管理",
				ContractMagementListActivity.class);
		addTab(ContractStatisticsListActivity.class.getSimpleName(), "合同统计",
				ContractStatisticsListActivity.class);
		addTab(ContractTaskActivity.class.getSimpleName(), "合同任务",
				ContractTaskActivity.class);
	}

	private void setListener() {
		contract_magement.setOnClickListener(this);
		contract_statistics.setOnClickListener(this);
		contract_task.setOnClickListener(this);

	}

	/**
	 * 让Activity的状态栏透明或设定颜色
	 */
	protected void setImmergeState() {
		// Below KitKat nothing changes. On KitKat the status bar turns translucent; from Lollipop
		// that flag is cleared again, and the bar is drawn in titlecolor while content lays out
		// behind it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				window.setStatusBarColor(getResources().getColor(R.color.titlecolor));
			}
			// When the layout has linear_bar, it is shown at status-bar height so the content
			// below is not covered by the bar.
			LinearLayout linear_bar = (LinearLayout) findViewById(R.id.linear_bar);
			if (linear_bar != null) {
				linear_bar.setVisibility(View.VISIBLE);
				int statusHeight = DisplayUtil.getStatusHeight(this);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
				params.height = statusHeight;
				linear_bar.setLayoutParams(params);
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.contract_magement:
				changeView(0);
				break;
			case R.id.contract_statistics:
				changeView(1);
				break;

			case R.id.contract_task:
				changeView(2);
				break;

			default:
				break;
		}
	}

	/**
	 * 根据位置切图
	 */
	private void changeView(int tab) {
		// All three are cleared first so that at most one stays selected.
		contract_magement.setSelected(false);
		contract_statistics.setSelected(false);
		contract_task.setSelected(false);
		if (tab == 0) {
			contract_magement.setSelected(true);
		} else if (tab == 1) {
			contract_statistics.setSelected(true);
		} else if (tab == 2) {
			contract_task.setSelected(true);
		}
		tabHost.setCurrentTab(tab);
	}

	/**
	 * Each tab uses the class's simple name as its tag and the title as a text indicator, and it
	 * starts the given activity as its content.
	 */
	private void addTab(String tag, String title, Class clazz) {
		TabHost.TabSpec tabSpec = tabHost.newTabSpec(tag);
		tabSpec.setIndicator(title);
		Intent intent = new Intent(getApplicationContext(), clazz);
		tabSpec.setContent(intent);
		tabHost.addTab(tabSpec);
	}

}
