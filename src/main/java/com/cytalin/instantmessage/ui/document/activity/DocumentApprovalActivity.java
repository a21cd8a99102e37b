/*
 * Lists the available send-document processes and opens the drafting form for the one tapped. The
 * list is requested once on creation. The adapter calls Check with the tapped position, which
 * passes that item's procDefId to AddDocumentActivity.
 */
package com.cytalin.instantmessage.ui.document.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.document.adapter.DocumentApprovalAdapter;
import com.cytalin.instantmessage.ui.document.response.ApprovalListResponse;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

public class DocumentApprovalActivity extends BaseActivity implements DocumentApprovalAdapter.onCheckListenger {

    private DocumentApprovalAdapter adapter;
    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.document_approval_activity);
        setActionBarTitle("流程列表");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initview();
    }

    private void initview() {
        listview = (ListView) findViewById(R.id.listview);
        adapter = new DocumentApprovalAdapter(context);
        listview.setAdapter(adapter);
        // Registers this activity as the adapter's tap callback, which routes taps to Check.
        adapter.setListenger(this);
        // Requested after the adapter is attached so the result has a place to land.
        ProcessSelect();
    }

    @Override
    public void Check(int position) {
        Intent intent = new Intent(DocumentApprovalActivity.this, AddDocumentActivity.class);
        // AddDocumentActivity reads this extra back and posts it as processDefId.
        intent.putExtra("procDefId", adapter.getItem(position).getProcDefId());
        startActivity(intent);
    }

    // 发文流程列表
    private void ProcessSelect() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();

        new Request<ApprovalListResponse>().loadDataPost(HttpConfig.DOCUMENT_GETPROCESSSELECT,
                ApprovalListResponse.class, null, params,
                new Request.OnNetWorkListener<ApprovalListResponse>() {
                    @Override
                    public void onSuccess(ApprovalListResponse object) {
                        ProcessSelectsuccess(object);
                    }

                    @Override
                    public void onError() {
                        // Errors reuse the success handler with null, which adds nothing, so the
                        // list stays as it was.
                        ProcessSelectsuccess(null);
                    }

                });
    }

    private void ProcessSelectsuccess(ApprovalListResponse object) {
        if (object != null && object.isVaild()) {
            // Appends the returned items to the adapter; an invalid response leaves the list
            // unchanged.
            adapter.addData(object.getList());
        }
    }

}
