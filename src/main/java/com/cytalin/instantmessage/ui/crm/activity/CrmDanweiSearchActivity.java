/*
 * Searches customers by name: tapping search sends the typed text as "customerName" in a POST to
 * the check-name endpoint and shows the returned names in a list. Both network callbacks end in
 * success(), with null standing for a failed request. That method decides whether to fill or clear
 * the list, whether to show a toast, and whether to show or hide the status view. The back icon is
 * wired to the same onClick as the search button.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.CrmDanweiSearchAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmDanweiCheckNameModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

public class CrmDanweiSearchActivity extends BaseActivity implements View.OnClickListener {

    private TextView status;
    private EditText query;
    private TextView search;
    private ListView listview;
    private CrmDanweiSearchAdapter searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_danwei_search);
        setImmergeState();
        initView();
    }

    private void initView() {
        setActionBarTitle("查询客户");
        // Passing this routes the back icon's click to onClick, where left_icon finishes the page.
        setLeftIcon(R.drawable.back, this);
        status = (TextView) findViewById(R.id.status);
        query = (EditText) findViewById(R.id.query);
        search = (TextView) findViewById(R.id.search);
        listview = (ListView) findViewById(R.id.listview);

        searchAdapter = new CrmDanweiSearchAdapter(this);
        listview.setAdapter(searchAdapter);
        search.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.search:
                String str = query.getText().toString();
                // Empty input sends no request; text made only of spaces is not empty and is sent
                // as it is.
                if (!TextUtils.isEmpty(str))
                    getCrmSearchList(str);
                break;
        }
    }

    private void getCrmSearchList(String searchContent) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("customerName", searchContent);
        Request<CrmDanweiCheckNameModel> loadDataPost = new Request<>();
        loadDataPost.loadDataPost(HttpConfig.CRM_DANWEI_CHECK_NAME, CrmDanweiCheckNameModel.class, null, params, new Request.OnNetWorkListener<CrmDanweiCheckNameModel>() {
            @Override
            public void onSuccess(CrmDanweiCheckNameModel object) {
                success(object);
            }

            @Override
            public void onError() {
                // A failed request is passed on as null, which success() turns into an error
                // toast.
                success(null);
            }
        });
    }

    private void success(CrmDanweiCheckNameModel object) {
        if (object != null) {
            if (object.isVaild()) {
                // A valid reply with a null list changes nothing, so earlier results and the
                // status view stay as they were.
                if (object.customerNameList != null) {
                    searchAdapter.clear();
                    if (object.customerNameList.size() > 0) {
                        status.setVisibility(View.VISIBLE);
                        searchAdapter.clear();
                        searchAdapter.addData(object.customerNameList);
                    } else {
                        // By this point the list is already cleared; an empty result also hides
                        // the status view and shows a no-data toast.
                        status.setVisibility(View.GONE);
                        ToastUtil.getInstance(this).show("无数据");
                    }
                }
            } else {
                // An invalid reply clears the list and hides the status view without any toast.
                status.setVisibility(View.GONE);
                searchAdapter.clear();
            }
        } else {
            status.setVisibility(View.GONE);
            ToastUtil.getInstance(this).show("数据请求错误");
        }
    }
}
