/*
 * Shows an editable list of main products passed in by the caller and returns the edited list when
 * the user taps the right-hand action. The list goes in and comes back under the same extra key,
 * productList, so the caller must read the result under that key. Rows are edited, added and
 * removed inside AddZhuYingProductAdapter, and its backing list is what gets returned. Tapping the
 * back icon finishes without a result.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.crm.adapter.AddZhuYingProductAdapter;
import com.cytalin.instantmessage.ui.crm.model.ZhuYingProductEntity;
import com.cytalin.instantmessagetest.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZhuYingProductActivity extends BaseActivity implements View.OnClickListener {

    ListView listView;
    private AddZhuYingProductAdapter contactInfoAdapter;
    private List<ZhuYingProductEntity> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuying_product);
        setImmergeState();
        setActionBarTitle("主营产品");
        setLeftIcon(R.drawable.back, this);
        setRightText("完成", true, this);
        // Unchecked cast; a missing extra leaves list null, which initView handles.
        list = (List<ZhuYingProductEntity>) getIntent().getSerializableExtra("productList");
        initView();
    }

    private void initView() {
        new Gson();
        listView = (ListView) findViewById(R.id.listview);
        contactInfoAdapter = new AddZhuYingProductAdapter(this);
        listView.setAdapter(contactInfoAdapter);
        // A non-empty input is added to the adapter unchanged; the next branch runs only when the
        // first one did not.
        if (list != null && list.size() > 0){
            contactInfoAdapter.addData(list);
        }
        // A null or empty input becomes one entity built with true, the row the adapter draws with
        // the add icon, so the user always has a starting row.
        if (list == null || list.size() == 0){
            list = new ArrayList<>();
            list.clear();
            list.add(new ZhuYingProductEntity(true));
            contactInfoAdapter.clear();
            contactInfoAdapter.addData(list);
        }
    }

    /**
     * 当前界面的点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon: // 返回
                this.finish();
                break;
            case R.id.right_text: // 完成
                setResultWithData();
                break;

            default:
                break;
        }

    }

    /**
     * activit跳转返回上一个界面并携带数据的方法
     */
    private void setResultWithData() {
        Intent intent = new Intent();
        // Returns the adapter's current list so that on-screen additions, deletions and ratings
        // are included; the list must be Serializable at runtime for the cast to succeed.
        intent.putExtra("productList",(Serializable)contactInfoAdapter.getList());
        setResult(RESULT_OK, intent);
        finish();
    }
}
