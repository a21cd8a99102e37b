/*
 * Shows its layout and nothing more; the detail screens open it when the menu item of type 1 is
 * chosen.
 */
package com.cytalin.instantmessage.ui.document.activity;

import android.os.Bundle;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

public class DocumentbanliActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.document_banli_activity);
	}

}
