/*
 * Searches the unit-search endpoint as the user types. Every edit of the query box posts the whole
 * current text with the organisation id, and the reply refills a single list adapter. The cancel
 * label closes the screen. On a network error, success is called with null.
 */
package com.cytalin.instantmessage.ui.crm.home.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmSearchAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmDanweiSearchModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

public class CrmSearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private EditText query;
    private TextView cancel;
    private ListView listview;
    private CrmSearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_search);

        initView();

    }

    private void initView() {
        query = (EditText) findViewById(R.id.query);
        cancel = (TextView) findViewById(R.id.cancel);
        listview = (ListView) findViewById(R.id.listview);


        searchAdapter=new CrmSearchAdapter(this);
        listview.setAdapter(searchAdapter);

        cancel.setOnClickListener(this);
        // The activity is its own TextWatcher and does its work only in afterTextChanged. Each
        // insertion or deletion therefore starts a new request, including one for the empty string
        // when the box is cleared.
        query.addTextChangedListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }

    /**
     * Builds the parameters the same way as the other CRM requests: the base map, then the
     * organisation id, then searchContent.
     */
    private void getCrmSearchList(String searchContent) {
        final Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        //机构id
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("searchContent", searchContent);

        new Request<CrmDanweiSearchModel>().loadDataPost(HttpConfig.CRM_DANWEI_SEARCH, CrmDanweiSearchModel.class, null, params,
                new Request.OnNetWorkListener<CrmDanweiSearchModel>() {

                    @Override
                    public void onSuccess(CrmDanweiSearchModel object) {
                        success(object);
                    }

                    @Override
                    public void onError() {
                        success(null);
                    }
                });
    }

    /**
     * A null result (network error) toasts a request-error message and keeps the list. An invalid
     * result clears the list without a message. A valid result whose myCustomerMap is null leaves
     * the list as it was. An empty map clears the list and toasts a no-data message. Otherwise the
     * old rows are replaced by the new ones.
     */
    private void success(CrmDanweiSearchModel object) {

        if (object != null) {
            if (object.isVaild()) {

                if (object.myCustomerMap != null) {
                    searchAdapter.clear();
                    if (object.myCustomerMap.size() > 0) {
                        searchAdapter.addData(object.myCustomerMap);
                    } else {
                        ToastUtil.getInstance(this).show("无数据");
                    }
                }
            } else {
                searchAdapter.clear();
            }
        } else {
            ToastUtil.getInstance(this).show("数据请求错误");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Sends the full text, not just the changed span.
        getCrmSearchList(s.toString());
    }
}
