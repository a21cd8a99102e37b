/*
 * Confirmation sheet for leaving a group. A non-empty "deleteToast" extra replaces the default
 * hint text. Only the exit button sets RESULT_OK, and both buttons close the sheet.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

/**
 * 退出（带 "deleteToast" 时为解散）群聊的确认框；确定返回 RESULT_OK
 */
public class ExitGroupDialog extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logout_actionsheet);
		String deleteToast = getIntent().getStringExtra("deleteToast");
		((TextView) findViewById(R.id.tv_text)).setText(TextUtils.isEmpty(deleteToast) ? getString(R.string.exit_group_hint) : deleteToast);
		findViewById(R.id.btn_exit).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_exit) {
			setResult(RESULT_OK);
		}
		finish();
	}
}
