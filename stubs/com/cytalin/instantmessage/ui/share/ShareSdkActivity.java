/*
 * Stands in for the share SDK's "recommend to friends" screen (its share channels are an outside
 * service): a plain screen with the title and a back button.
 */
package com.cytalin.instantmessage.ui.share;

import android.os.Bundle;
import android.view.View;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

public class ShareSdkActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sharelayout);
		setActionBarTitle("推荐给好友");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
