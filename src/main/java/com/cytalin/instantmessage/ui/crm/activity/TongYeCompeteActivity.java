/*
 * Shows an editable list of competitor entries passed in by the caller and returns the edited list
 * when the user taps the right-hand action. The list arrives and leaves under the same extra key,
 * CompeteEntity, so the caller must read the result under that key. The back icon finishes without
 * setting a result, so the caller receives RESULT_CANCELED. All editing happens inside
 * AddTongYeCompeteAdapter, and its backing list is what gets sent back.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.crm.adapter.AddTongYeCompeteAdapter;
import com.cytalin.instantmessage.ui.crm.model.CompeteEntity;
import com.cytalin.instantmessagetest.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TongYeCompeteActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    private AddTongYeCompeteAdapter tongYeCompeteAdapter;
    private List<CompeteEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongye_compete);
        setImmergeState();
        setActionBarTitle("竞争对手");
        setLeftIcon(R.drawable.back, this);
        setRightText("完成", true, this);
        // Unchecked cast; when the extra is absent, list stays null and initView handles that
        // case.
        list = (List<CompeteEntity>) getIntent().getSerializableExtra("CompeteEntity");
        initView();
    }


    private void initView() {
        listView = (ListView) findViewById(R.id.listview);
        tongYeCompeteAdapter = new AddTongYeCompeteAdapter(this);
        listView.setAdapter(tongYeCompeteAdapter);
        if (list != null){
            tongYeCompeteAdapter.addData(list);
        }
        // A null or empty input is replaced by one entity built with true, which the adapter draws
        // with the add icon, so the screen opens with a row from which more can be added.
        if (list == null ||list.size() == 0){
            list = new ArrayList<>();
            list.clear();
            list.add(new CompeteEntity(true));
        }
        tongYeCompeteAdapter.clear();
        tongYeCompeteAdapter.addData(list);
    }


    /**
     * 当前界面的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing without setResult reports RESULT_CANCELED, so edits made on screen are not
            // delivered to the caller.
            case R.id.left_icon: // 返回
                this.finish();
                break;
            case R.id.right_text:
                setResultWithData();
                break;
            default:
                break;
        }
    }

    private void setResultWithData() {
        Intent intent = new Intent();
        // Sends the adapter's list rather than the field list, so rows added or deleted on screen
        // are included; the cast needs the runtime list to be Serializable or it throws
        // ClassCastException.
        intent.putExtra("CompeteEntity",(Serializable)tongYeCompeteAdapter.getList());
        setResult(RESULT_OK, intent);
        finish();
    }
}
