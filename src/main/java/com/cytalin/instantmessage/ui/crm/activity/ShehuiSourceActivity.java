/*
 * Lets the user edit a list of social resources and returns it to the caller. The incoming
 * "resourceList" extra seeds an AddShehuiSourceAdapter; if the extra is missing or empty, one
 * blank entry is used instead. The right-hand title button returns the adapter's list under the
 * same key with RESULT_OK, while the back icon closes without setting a result.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.crm.adapter.AddShehuiSourceAdapter;
import com.cytalin.instantmessage.ui.crm.model.SocietyResourceEntity;
import com.cytalin.instantmessagetest.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShehuiSourceActivity extends BaseActivity implements View.OnClickListener {

    private AddShehuiSourceAdapter contactInfoAdapter;
    ListView listView;
    private List<SocietyResourceEntity> list;//从上个Activity传过来的资源数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shehui_source);
        setImmergeState();
        setActionBarTitle("社会资源");
        setLeftIcon(R.drawable.back, this);
        setRightText("完成", true, this);
        // Null when the caller sends no list, which initView handles.
        list = (List<SocietyResourceEntity>) getIntent().getSerializableExtra("resourceList");

        initView();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listview);
        contactInfoAdapter = new AddShehuiSourceAdapter(this);
        listView.setAdapter(contactInfoAdapter);
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            list.clear();
            // One starter entry, built with true, so the list never shows empty.
            list.add(new SocietyResourceEntity(true));
            contactInfoAdapter.clear();
            contactInfoAdapter.addData(list);
        }else {
            contactInfoAdapter.addData(list);//设置传进来的数据
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_text:
                setResultWithData();
                break;
        }
    }

    private void setResultWithData() {
        final Intent intent = new Intent();
        // Returns the adapter's current list under the key the caller reads.
        intent.putExtra("resourceList", (Serializable) contactInfoAdapter.getList());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
