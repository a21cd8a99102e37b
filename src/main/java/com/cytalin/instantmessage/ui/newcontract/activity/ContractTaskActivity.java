/*
 * Shows a list of contract tasks and lets the user filter it, open a task's details, or trigger
 * the generation request on one task. onCreate starts two requests: one fills the adapter from
 * CONTRACT_TASK_LIST using the current taskType and taskName, and the other stores the dictionary
 * entries for the ContractShaixuanPopView filter popup in models. Picking a filter entry calls
 * itemClick, which sets taskType and reloads the list. The adapter's onclick callback records the
 * row's keyId in taskId and calls CONTRACT_TASK_GENERATION; a valid reply reloads the list.
 */
package com.cytalin.instantmessage.ui.newcontract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractTaskAdapter;
import com.cytalin.instantmessage.ui.newcontract.dialog.ContractShaixuanPopView;
import com.cytalin.instantmessage.ui.newcontract.model.ContractDictEntity;
import com.cytalin.instantmessage.ui.newcontract.response.ContractDictResponse;
import com.cytalin.instantmessage.ui.newcontract.response.ContractTaskListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements both callback interfaces so the filter popup and the list adapter report back to this
 * activity.
 */
public class ContractTaskActivity extends BaseActivity implements ContractShaixuanPopView.FilterItemClickListener,
        ContractTaskAdapter.setOnclick {

    private ListView listview;
    private LinearLayout linear_shaixuan;
    private LinearLayout linear_sousuo;
    private ContractTaskAdapter adapter;
    private int position;

    /**
     * Both are sent as query parameters on every list request; they start empty, so the first load
     * sends empty filters.
     */
    private String taskType = "";
    private String taskName = "";
    private LinearLayout linear_search;
    /**
     * Starts as an empty list and is replaced by the dictionary response; a popup opened before
     * that response arrives is built from the empty list.
     */
    private List<ContractDictEntity> models = new ArrayList<ContractDictEntity>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_task_activity);
        setImmergeState();
        setActionBarTitle("合同任务");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initview();
        // The list request and the filter-dictionary request are started together without waiting
        // for each other, so either may finish first.
        getTaskList();
        getTaskTypeSelect();

    }

    private void initview() {
        listview = (ListView) findViewById(R.id.listview);
        linear_shaixuan = (LinearLayout) findViewById(R.id.linear_shaixuan);
        linear_sousuo = (LinearLayout) findViewById(R.id.linear_sousuo);
        adapter = new ContractTaskAdapter(context);
        linear_search = (LinearLayout) findViewById(R.id.linear_search);
        listview.setAdapter(adapter);
        adapter.setOnclick(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's keyId is passed under the "keyId" extra, which
                // ContractTaskDetailActivity reads to request that task's details.
                ContractTaskListResponse.ResultList r = adapter.getItem(position);
                startActivity(new Intent(ContractTaskActivity.this, ContractTaskDetailActivity.class).putExtra("keyId", r.getKeyId()));
            }
        });
        linear_shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap from whatever models holds at that moment, so
                // it reflects the latest dictionary response.
                ContractShaixuanPopView popView = new ContractShaixuanPopView(ContractTaskActivity.this, models);
                popView.setFilterItemClickListener(ContractTaskActivity.this);
                popView.showAsDropDown(linear_search, null);
            }
        });
    }


    //合同任务模块任务列表接口
    private void getTaskList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        // The filters are added after getorganid has been applied to the base parameter map.
        params.put("taskType", taskType);
        params.put("taskName", taskName);
        new Request<ContractTaskListResponse>().loadDataGet(
                HttpConfig.CONTRACT_TASK_LIST,
                ContractTaskListResponse.class, params,
                new Request.OnNetWorkListener<ContractTaskListResponse>() {
                    @Override
                    public void onSuccess(ContractTaskListResponse object) {
                        onsuccess(object);
                    }

                    @Override
                    public void onError() {
                        // Errors go through the same handler with null, so one place shows the
                        // connection-failure toast.
                        onsuccess(null);
                    }
                }
        );
    }

    private void onsuccess(ContractTaskListResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                // Clearing first makes each reload (initial, after filtering, after generation)
                // replace the rows rather than append to them.
                adapter.clear();
                adapter.addData(object.getResultList());

            } else {
                ToastUtil.showToast(context, object.getMsg());
            }
        } else {
            ToastUtil.showToast(context, "网络连接失败");
        }
    }

    //合同任务类型筛选
    private void getTaskTypeSelect() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        new Request<ContractDictResponse>().loadDataGet(
                HttpConfig.CONTRACT_TASK_SHAIXUAN,
                ContractDictResponse.class, params,
                new Request.OnNetWorkListener<ContractDictResponse>() {
                    @Override
                    public void onSuccess(ContractDictResponse object) {
                        tasktypeonsuccess(object);
                    }

                    @Override
                    public void onError() {
                        tasktypeonsuccess(null);
                    }
                }
        );

    }

    private void tasktypeonsuccess(ContractDictResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                // The reference is reassigned, not merged, so only popups opened after this point
                // see the new entries.
                models = object.getDictList();
            } else {
                ToastUtil.showToast(context, object.getMsg());
            }
        } else {
            ToastUtil.showToast(context, "网络连接失败");
        }
    }

    @Override
    public void itemClick(String sortType) {
        // The popup's selection becomes the taskType parameter; taskName is left as it was for the
        // reload.
        this.taskType = sortType;
        getTaskList();
    }


    private void generation() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        // taskId is added only when non-empty, so a blank keyId from the adapter sends the request
        // without it.
        if (!StringUtils.isEmpty(taskId)) {
            params.put("taskId", taskId);
        }
        new Request<BaseResponse>().loadDataGet(
                HttpConfig.CONTRACT_TASK_GENERATION,
                BaseResponse.class, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        generationonsuccess(object);

                    }

                    @Override
                    public void onError() {
                        generationonsuccess(null);
                    }
                }
        );
    }

    private void generationonsuccess(BaseResponse object) {
        // Only a valid response reloads the list; failures leave it unchanged and show a message.
        if (object != null && object.isVaild()) {
            getTaskList();
        } else {
            ToastUtil.showToast(context, object == null ? "网络连接失败" : object.getMsg());
        }
    }

    /**
     * Written by onclick just before generation runs, which then reads it for the request.
     */
    private String taskId;

    @Override
    public void onclick(String keyId, int position) {
        // The adapter reports the row's keyId and position; storing keyId first is required
        // because generation reads the field rather than taking a parameter.
        taskId = keyId;
        this.position = position;
        generation();

    }

}
