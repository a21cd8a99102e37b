/*
 * Stands in for the video call screen: a call needs a camera and a media server, which this host
 * has neither of, so the screen shows whom the call is with and that it cannot connect, and hangs up.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

public class VideoCallActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_call);
		String username = getIntent().getStringExtra("username");
		boolean isComingCall = getIntent().getBooleanExtra("isComingCall", false);
		((TextView) findViewById(R.id.tv_name)).setText(username);
		((TextView) findViewById(R.id.tv_call_state)).setText(
				(isComingCall ? "来电" : "呼叫") + "无法接通：本机没有摄像头和视频服务");
		findViewById(R.id.btn_hangup_call).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
