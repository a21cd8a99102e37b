/*
 * Opens a web page in the webview_activity layout. The title and url come from the launching
 * Intent.
 */
package com.cytalin.instantmessage.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

/**
 * 网页展示（使用帮助、新功能介绍、通知详情）：title 为标题，url 为地址，相对地址取消息中心服务器
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        // String.valueOf turns a missing title extra into the text "null", not an empty title.
        setActionBarTitle(String.valueOf(getIntent().getCharSequenceExtra("title")));
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        // Any url starting with "http", https included, is used as given. Otherwise the server
        // base from getIp() is put in front, so "/help.html" becomes getIp() + "/help.html".
        if (!url.startsWith("http")) {
            url = InstantMessageApplication.getInstance().getIp() + url;
        }
        ((WebView) findViewById(R.id.webview)).loadUrl(url);
    }
}
