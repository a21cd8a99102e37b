/*
 * Filter screen that loads task statuses and approval categories from the server into two grids.
 * Each list starts with a locally built "全部" entry, the same label ApprovalMainActivity puts into
 * its static filter maps. The 确定 button finishes with RESULT_OK and no data Intent. The back icon
 * finishes without setting a result, so the caller receives Android's default RESULT_CANCELED.
 */
package com.cytalin.instantmessage.ui.approval.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.approval.adapter.ApprovalSearchAdapter1;
import com.cytalin.instantmessage.ui.approval.adapter.ApprovalSearchAdapter2;
import com.cytalin.instantmessage.ui.approval.entity.CategoryList;
import com.cytalin.instantmessage.ui.approval.entity.TaskStatus;
import com.cytalin.instantmessage.ui.approval.response.ApprovalSearchResponse;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 审批中心  搜索
 */
public class ApprovalSearchActivity extends BaseActivity {
    private GridView gridview_state, gridview_type;
    private ApprovalSearchAdapter1 adapter1;
    private ApprovalSearchAdapter2 adapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_search_activity);
        setImmergeState();
        setActionBarTitle("筛选");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        setRightText("确定", true, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        initview();
        search();
    }

    private void initview() {

        // The names are crossed: adapter1 holds categories and backs gridview_type, while adapter2
        // holds statuses and backs gridview_state.
        adapter1 = new ApprovalSearchAdapter1(context);
        adapter2 = new ApprovalSearchAdapter2(context);
        gridview_state = (GridView) findViewById(R.id.gridview_state);
        gridview_type = (GridView) findViewById(R.id.gridview_type);
        gridview_state.setAdapter(adapter2);
        gridview_type.setAdapter(adapter1);
    }

    private void search() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        Request<ApprovalSearchResponse> request = new Request<ApprovalSearchResponse>();
        // Nothing is cleared before addData, which is safe only because search runs once per
        // onCreate; a second call would append duplicate rows.
        request.loadDataGet(HttpConfig.APPROVAL_CATEGORYLIST, ApprovalSearchResponse.class, params, new Request.OnNetWorkListener<ApprovalSearchResponse>() {

            @Override
            public void onSuccess(ApprovalSearchResponse object) {
                if (object != null && object.isVaild()) {
                    List<TaskStatus> taskStatus = new ArrayList<TaskStatus>();
                    // This synthetic first entry has only its label set, so it carries no
                    // server-side fields.
                    TaskStatus status = new TaskStatus();
                    status.setLabel("全部");
                    taskStatus.add(status);
                    // This assumes getData() and getTaskStatus() are non-null; a null list would
                    // make addAll throw.
                    taskStatus.addAll(object.getData().getTaskStatus());
                    adapter2.addData(taskStatus);
                    List<CategoryList> categoryList = new ArrayList<CategoryList>();
                    CategoryList category = new CategoryList();
                    category.setCategoryName("全部");
                    categoryList.add(category);
                    // This likewise relies on getCategory() and its list being present in any
                    // valid response.
                    categoryList.addAll(object.getData().getCategory().getCategoryList());
                    adapter1.addData(categoryList);
                }
            }

            @Override
            public void onError() {
            }
        });
    }
}
