/*
 * Dialog-style activity that shows the "msg" extra. The cancel button appears only when the
 * "cancel" extra is true. Either button closes it, but only OK sets RESULT_OK, so callers
 * otherwise see the default RESULT_CANCELED.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

/**
 * 提示框：显示 "msg"，"cancel" 为 true 时带取消按钮；确定返回 RESULT_OK
 */
public class AlertDialog extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
		((TextView) findViewById(R.id.alert_message)).setText(getIntent().getStringExtra("msg"));
		findViewById(R.id.btn_ok).setOnClickListener(this);
		View cancel = findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(this);
		cancel.setVisibility(getIntent().getBooleanExtra("cancel", false) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			setResult(RESULT_OK);
		}
		finish();
	}
}
