/*
 * Shows a list of attendance-linked boards and opens the detail screen of whichever board is
 * tapped. onCreate builds the list and its adapter first, then sends one POST request for the
 * boards. Both success and network error go through boardlistSuccess, which either refills the
 * adapter or shows a toast. The adapter is the only state shared between the view setup and the
 * response handler.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.ApprovalBoardListAdapter;
import com.cytalin.instantmessage.ui.attendance.response.ApprovalBoardList;
import com.cytalin.instantmessage.ui.attendance.response.ApprovalBoardResponse;
import com.cytalin.instantmessage.ui.board.activity.BoardDetailActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

public class ApprovalBoardListActivity extends BaseActivity {

    private ApprovalBoardListAdapter adapter;

    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approvalboardlist_activity);
        // initview must run before getboardlist, because the response handler writes into the
        // adapter that initview creates; reversing them could hit a null adapter.
        initview();

        getboardlist();
    }

    private void initview() {

        setActionBarTitle("考勤关联看板");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One adapter instance lives for the whole screen; responses refill it instead of
        // replacing it, so the ListView binding set here stays valid.
        adapter = new ApprovalBoardListAdapter(context);
        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items come from the list's own adapter; the tapped board's keyId and title open
                // its detail screen under the "boardId" and "boardName" extras.
                ApprovalBoardList boardlist = (ApprovalBoardList) parent.getAdapter().getItem(position);
                startActivity(new Intent(ApprovalBoardListActivity.this, BoardDetailActivity.class).putExtra("boardId", boardlist.getKeyId())
                        .putExtra("boardName", boardlist.getTitle()));
            }
        });

    }

    private void getboardlist() {
        // The request starts from the application's base parameter map, and getorganid receives
        // that same map, so whatever it puts in is sent with this request.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        Request<ApprovalBoardResponse> request = new Request<ApprovalBoardResponse>();
        request.loadDataPost(HttpConfig.APPROVALBOARDLIST, ApprovalBoardResponse.class, null, params, new Request.OnNetWorkListener<ApprovalBoardResponse>() {
            @Override
            public void onSuccess(ApprovalBoardResponse object) {
                boardlistSuccess(object);
            }

            @Override
            public void onError() {
                // A network error is passed on as null, so a single handler decides what to show
                // and the fixed failure toast covers the error case.
                boardlistSuccess(null);
            }
        });
    }

    private void boardlistSuccess(ApprovalBoardResponse object) {
        if (object == null) {
            ToastUtil.getInstance(this).show("获取看板列表失败");
        } else {
            // When isVaild is false, the list keeps whatever it showed before and only the
            // server's message is toasted.
            if (object.isVaild()) {
                // Clearing before addData makes each successful load replace the rows instead of
                // appending duplicates.
                adapter.clear();
                adapter.addData(object.getBoardList());
            } else {
                ToastUtil.getInstance(this).show(object.getMsg());
            }
        }
    }
}
