package com.cytalin.instantmessage.ui.newcontract.activity;

import android.os.Bundle;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

/**
 * 合同--》合同统计 tab. The server offers no statistics call, so the tab shows its title only.
 */
public class ContractStatisticsListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contractstatistics_activity);
		setActionBarTitle("合同统计");
	}
}
