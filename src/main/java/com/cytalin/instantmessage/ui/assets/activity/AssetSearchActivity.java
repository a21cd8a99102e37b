/*
 * Shows the search layout under a "搜索" title with a back icon that finishes the activity; it keeps
 * no state and sends no requests.
 */
package com.cytalin.instantmessage.ui.assets.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

/**
 * 搜索
 * 
 */
public class AssetSearchActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assetsearch_activity);
		setActionBarTitle("搜索");
		setLeftIcon(R.drawable.back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
