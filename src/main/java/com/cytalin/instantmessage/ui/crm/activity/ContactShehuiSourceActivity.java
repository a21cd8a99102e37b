/*
 * Screen that shows SocietyResourceEntity rows through ContactAddShehuiSourceAdapter and hands the
 * edited rows back to its caller. onCreate reads the starting list from the "resourceList" extra,
 * and initView loads it into the adapter. The right-hand text button returns the adapter's current
 * list under the same "resourceList" key with RESULT_OK, so a caller can pass that result straight
 * back in next time. The back icon closes the screen without a result.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.crm.adapter.ContactAddShehuiSourceAdapter;
import com.cytalin.instantmessage.ui.crm.model.SocietyResourceEntity;
import com.cytalin.instantmessagetest.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 社会资源
 */
public class ContactShehuiSourceActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    private ContactAddShehuiSourceAdapter contactInfoAdapter;
    private List<SocietyResourceEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shehui_source);
        setImmergeState();
        this.setActionBarTitle("社会资源");
        this.setLeftIcon(R.drawable.back, this);
        setRightText("完成", true, this);

        // Unchecked cast of the serialized extra. The list is null when the caller sent no
        // "resourceList", and initView treats that the same as an empty list.
        list = (List<SocietyResourceEntity>) getIntent().getSerializableExtra("resourceList");
        initView();
    }

    private void initView() {
        listView = (ListView) findViewById(R.id.listview);
        contactInfoAdapter = new ContactAddShehuiSourceAdapter(this);
        listView.setAdapter(contactInfoAdapter);
        if (list != null && list.size() != 0) {
            contactInfoAdapter.addData(list);
        } else {
            // With no starting rows, seed one entity built with true, so the screen opens with a
            // single row instead of an empty list.
            list = new ArrayList<SocietyResourceEntity>();
            list.clear();
            list.add(new SocietyResourceEntity(true));
            contactInfoAdapter.clear();
            contactInfoAdapter.addData(list);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                // Finishing without calling setResult makes Android deliver RESULT_CANCELED to the
                // caller.
                finish();
                break;
            case R.id.right_text:
                setResultWithData();
                break;
        }
    }

    /**
     * 回调返回带返回值和finish
     */
    private void setResultWithData() {
        Intent intent = new Intent();
        // Sends the adapter's list rather than the field list, so the caller receives the rows as
        // edited through the adapter.
        intent.putExtra("resourceList", (Serializable) contactInfoAdapter.getList());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
