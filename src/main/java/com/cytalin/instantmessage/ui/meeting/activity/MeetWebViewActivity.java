/*
 * Opens a WebView with JavaScript enabled and loads the "webUrl" extra, or HttpConfig.MEETING_IP
 * when that extra is empty or absent. The back icon finishes the activity.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

/**
 * An app that is a web page: shows "webUrl", the app's host; without one, the meeting host.
 */
public class MeetWebViewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meetwebview_activity);
		setImmergeState();
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		String url = getIntent().getStringExtra("webUrl");
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(StringUtils.isEmpty(url) ? HttpConfig.MEETING_IP : url);
	}
}
