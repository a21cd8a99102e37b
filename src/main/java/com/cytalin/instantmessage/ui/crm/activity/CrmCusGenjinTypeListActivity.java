/*
 * Lets the user pick one follow-up category and return it to the caller. getCategoryList posts
 * otherTypeName "crm_customer_src", and success appends the returned map to the adapter. Tapping a
 * row stores that item and passes its value to the adapter. The confirm text then returns the
 * stored item as the "type" extra with RESULT_OK.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusOhterTypeAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmCategoryListModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

public class CrmCusGenjinTypeListActivity extends BaseActivity implements View.OnClickListener {

    private ListView listview_genjin_type;
    CrmCusOhterTypeAdapter adapter;
    /**
     * The last tapped item. It stays null until a row is tapped, and confirm puts whatever it
     * holds into the result.
     */
    private CrmCategoryListModel.CrmCategoryList list;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        this.setContentView(R.layout.crm_cus_genjin_type_activity);
        setImmergeState(R.color.white);
        this.initView();
        this.setListener();

        getCategoryList();
    }

    private void initView() {
        this.setActionBarTitle("跟进类型");

        listview_genjin_type = (ListView) this.findViewById(R.id.listview_genjin_type);
        adapter = new CrmCusOhterTypeAdapter(this);
        listview_genjin_type.setAdapter(adapter);

    }

    private void setListener() {

        this.setLeftIcon(R.drawable.back_blue, this);
        this.setRightText("确定", true, this);
        listview_genjin_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list = (CrmCategoryListModel.CrmCategoryList) parent.getAdapter().getItem(position);
                // The adapter receives the item's value, which it can use to mark the chosen row;
                // the item itself is kept in list for confirm.
                adapter.setSortType(list.getValue());


            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes without setResult, so the caller gets the default canceled result.
            case R.id.left_icon:
                this.finish();
                break;
            case R.id.right_text:
                Intent intent = new Intent();
                // The model object goes into the intent as an extra, and the caller reads it back
                // under "type".
                intent.putExtra("type", list);
                setResult(RESULT_OK, intent);
                this.finish();
                break;
        }
    }

    /***
     * 客户跟进类型
     */
    private void getCategoryList() {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("otherTypeName", "crm_customer_src");

        new Request<CrmCategoryListModel>().loadDataPost(HttpConfig.CRM_CATEGORY_LIST,
                CrmCategoryListModel.class, null, params, new Request.OnNetWorkListener<CrmCategoryListModel>() {

                    @Override
                    public void onSuccess(CrmCategoryListModel object) {
                        success(object);

                    }

                    @Override
                    public void onError() {
                        success(null);
                    }
                });
    }

    /**
     * A null object from a request error and an invalid response both show the same toast. A valid
     * response with a null or empty map adds nothing and shows no message.
     */
    private void success(CrmCategoryListModel object) {
        if (object != null) {
            if (object.isVaild()) {
                if (object.map != null && object.map.size() > 0) {
                    adapter.addData(object.map);
                }
            } else {
                ToastUtil.getInstance(this).show("数据请求错误");
            }
        } else {
            ToastUtil.getInstance(this).show("数据请求错误");
        }
    }
}
