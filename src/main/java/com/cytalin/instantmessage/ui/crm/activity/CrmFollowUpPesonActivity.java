/*
 * Sets up a follow-up team screen titled 跟进团队 with cancel and confirm text buttons, both given
 * this as their click listener, and looks up its list view; onClick has an empty body and no
 * adapter is set on the list.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;

public class CrmFollowUpPesonActivity extends BaseActivity implements View.OnClickListener {
    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_person);
        setActionBarTitle("跟进团队");
        setLeftText("取消", this);
        setRightText("确定", true, this);
        initView();
    }

    private void initView() {
        listview = (ListView) findViewById(R.id.listview);
    }

    @Override
    public void onClick(View v) {

    }

}
