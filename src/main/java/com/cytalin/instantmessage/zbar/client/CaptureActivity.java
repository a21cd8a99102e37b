/*
 * Stands in for the camera code scanner: the camera is a device this host lacks, so the code comes
 * in as the "code" extra or is typed in, and is "decoded" as the text it carries. The text goes back
 * as the "result" extra; a scan from the assets screens ("Activitytype" = "asset") opens that asset.
 */
package com.cytalin.instantmessage.zbar.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

public class CaptureActivity extends BaseActivity {

	private EditText editCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		setImmergeState();
		setActionBarTitle(R.string.Scan);
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		editCode = (EditText) findViewById(R.id.et_text);
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				decode(editCode.getText().toString().trim());
			}
		});
		String code = getIntent().getStringExtra("code");
		if (!TextUtils.isEmpty(code)) {
			decode(code);
		}
	}

	private void decode(String code) {
		if (TextUtils.isEmpty(code)) {
			return;
		}
		((TextView) findViewById(R.id.text)).setText(code);
		setResult(RESULT_OK, new Intent().putExtra("result", code));
		if ("asset".equals(getIntent().getStringExtra("Activitytype"))) {
			startActivity(new Intent().setClassName(this,
					"com.cytalin.instantmessage.ui.assets.activity.AssetsLedgerDeatailActivity").putExtra("assetId", code));
			finish();
		}
	}
}
