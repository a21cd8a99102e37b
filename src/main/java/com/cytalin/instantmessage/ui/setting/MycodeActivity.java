/*
 * Shows a group's name and code text, both taken from the launching Intent's groupname and groupid
 * extras.
 */
package com.cytalin.instantmessage.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

/**
 * 群二维码：groupname 为群名，groupid 为扫码得到的内容
 */
public class MycodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // The title is fixed text here, not a string resource, so it is not localized.
        setActionBarTitle("群二维码");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_group_name)).setText(getIntent().getStringExtra("groupname"));
        ((TextView) findViewById(R.id.text_view)).setText(getIntent().getStringExtra("groupid"));
    }
}
