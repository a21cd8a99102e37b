/*
 * Shows the details of one contract task, identified by the "keyId" intent extra. onCreate reads
 * that extra, binds the NewTitleLeftView rows in initView and then requests CONTRACT_TASK_DETAIL.
 * The response's getContractTaskInfo values are written into the rows. text_tongbu opens
 * BoardDetailActivity.
 */
package com.cytalin.instantmessage.ui.newcontract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.activity.BoardDetailActivity;
import com.cytalin.instantmessage.ui.crm.view.NewTitleLeftView;
import com.cytalin.instantmessage.ui.newcontract.response.ContractTaskDetailResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

public class ContractTaskDetailActivity extends BaseActivity {

    private NewTitleLeftView contract_number;
    private NewTitleLeftView contract_name;
    private NewTitleLeftView contract_task_name;
    private NewTitleLeftView contract_type;
    private NewTitleLeftView contract_task_type;
    private NewTitleLeftView contract_price;
    private NewTitleLeftView contract_gl_customer;
    private NewTitleLeftView contract_gl_project;
    private NewTitleLeftView contract_begin_time;
    private NewTitleLeftView contract_yanshou_time;
    private String keyId;
    private TextView text_tongbu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_task_detail_activity);
        // Read before getdetail because the request sends this value as its "keyId" parameter; it
        // is set by ContractTaskActivity's row click.
        keyId = getIntent().getStringExtra("keyId");
        setActionBarTitle("合同任务详情");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initView must run before getdetail so the row views are bound before the response
        // handler writes into them.
        initView();
        getdetail();
    }

    private void initView() {
        contract_number = (NewTitleLeftView) findViewById(R.id.contract_number);
        contract_name = (NewTitleLeftView) findViewById(R.id.contract_name);
        contract_task_name = (NewTitleLeftView) findViewById(R.id.contract_task_name);
        contract_type = (NewTitleLeftView) findViewById(R.id.contract_type);
        contract_task_type = (NewTitleLeftView) findViewById(R.id.contract_task_type);
        contract_price = (NewTitleLeftView) findViewById(R.id.contract_price);
        contract_gl_customer = (NewTitleLeftView) findViewById(R.id.contract_gl_customer);
        contract_gl_project = (NewTitleLeftView) findViewById(R.id.contract_gl_project);
        contract_begin_time = (NewTitleLeftView) findViewById(R.id.contract_begin_time);
        contract_yanshou_time = (NewTitleLeftView) findViewById(R.id.contract_yanshou_time);
        text_tongbu = (TextView) findViewById(R.id.text_tongbu);
        text_tongbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the board detail screen, passing a boardId extra.
                startActivity(new Intent(ContractTaskDetailActivity.this, BoardDetailActivity.class).putExtra("boardId", ""));
            }
        });

    }

    private void getdetail() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        // keyId is added on top of the base parameters after getorganid has been applied to them.
        params.put("keyId", keyId);
        new Request<ContractTaskDetailResponse>().loadDataGet(
                HttpConfig.CONTRACT_TASK_DETAIL,
                ContractTaskDetailResponse.class, params,
                new Request.OnNetWorkListener<ContractTaskDetailResponse>() {
                    @Override
                    public void onSuccess(ContractTaskDetailResponse object) {
                        onsuccess(object);
                    }

                    @Override
                    public void onError() {
                        // Network errors reach the same handler with null, which shows the
                        // connection-failure toast.
                        onsuccess(null);
                    }
                }
        );

    }

    private void onsuccess(ContractTaskDetailResponse object) {

        if (object != null) {
            // Only a valid response fills the rows; an invalid one shows the server's message and
            // leaves the rows as they were.
            if (object.isVaild()) {

                // Every row is filled from the same getContractTaskInfo object, one getter per
                // row.
                contract_number.setDiscrption(object.getContractTaskInfo().getConCode());
                contract_name.setDiscrption(object.getContractTaskInfo().getConName());
                contract_task_name.setDiscrption(object.getContractTaskInfo().getTaskName());
                contract_type.setDiscrption(object.getContractTaskInfo().getConTypeName());
                contract_task_type.setDiscrption(object.getContractTaskInfo().getFormTypeName());
                contract_price.setDiscrption(object.getContractTaskInfo().getConAmount());
                contract_begin_time.setDiscrption(object.getContractTaskInfo().getStartTime());
                contract_yanshou_time.setDiscrption(object.getContractTaskInfo().getEndTime());

            } else {
                ToastUtil.showToast(context, object.getMsg());
            }
        } else {
            ToastUtil.showToast(context, "网络连接失败");
        }
    }
}
