/*
 * Shows the approval home screen. Three shortcut rows open the waiting-for-me, copied-to-me and
 * sent-by-me lists, and a grid lists approval types loaded from the server; tapping a type opens
 * CreateApprovalActivity for it. onCreate resets the static filter maps, binds the views, attaches
 * listeners and then requests the type list. The success and error callbacks both end in
 * getApprovalListSuccess, which closes the grid's refresh state and replaces the grid contents
 * only when the response is valid.
 */
package com.cytalin.instantmessage.ui.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.approval.adapter.ApprovalTypeListAdapter;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalTypeEntity;
import com.cytalin.instantmessage.ui.approval.entity.CategoryList;
import com.cytalin.instantmessage.ui.approval.entity.TaskStatus;
import com.cytalin.instantmessage.ui.approval.response.ApprovalTypeResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshGridView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 审批管理首页
 */
public class ApprovalMainActivity extends BaseActivity {

    private LinearLayout linear_daiwoshenpi, linear_copyto, linear_my_send;
    /**
     * Public static, so these maps live beyond any one activity instance. clearFilters replaces
     * them with new maps rather than emptying them, so code still holding an old reference keeps
     * seeing the old map.
     */
    public static Map<String, CategoryList> adapter1_map;
    public static Map<String, TaskStatus> adapter2_map;

    static {
        // The class initializer fills the maps on first class load, so they are non-null even when
        // read before any ApprovalMainActivity is created.
        clearFilters();
    }

    private PullToRefreshGridView grid_approval_type;
    private ApprovalTypeListAdapter approvalTypeListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_activity_main);
        setImmergeState();
        // Runs again on every creation, so any entries added since the last time are dropped
        // whenever the home screen opens.
        clearFilters();
        initView();
        setListener();
        getApprovalList();
    }

    /**
     * Both maps start with a single "全部" entry holding an empty object, so lookups by that key
     * succeed before any other key is added, also in the lists opened from elsewhere.
     */
    private static void clearFilters() {
        adapter1_map = new HashMap<String, CategoryList>();
        adapter2_map = new HashMap<String, TaskStatus>();
        adapter2_map.put("全部", new TaskStatus());
        adapter1_map.put("全部", new CategoryList());
    }

    private void initView() {
        setActionBarTitle(StringUtils.getStringById(ApprovalMainActivity.this, R.string.approval_manager));
        linear_daiwoshenpi = (LinearLayout) findViewById(R.id.linear_daiwoshenpi);
        linear_copyto = (LinearLayout) findViewById(R.id.linear_copyto);
        linear_my_send = (LinearLayout) findViewById(R.id.linear_my_send);

        grid_approval_type = (PullToRefreshGridView) findViewById(R.id.grid_approval_type);
        // Pull-to-refresh is disabled, so the grid loads only once per onCreate.
        grid_approval_type.setMode(PullToRefreshBase.Mode.DISABLED);
        approvalTypeListAdapter = new ApprovalTypeListAdapter(ApprovalMainActivity.this);
        grid_approval_type.setAdapter(approvalTypeListAdapter);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linear_daiwoshenpi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(ApprovalMainActivity.this, WaitApprovalListActivity.class);
                startActivity(it);
            }
        });
        linear_copyto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(ApprovalMainActivity.this, CopyToListActivity.class);
                startActivity(it);
            }
        });
        linear_my_send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(ApprovalMainActivity.this, MySendListActivity.class);
                startActivity(it);
            }
        });

        grid_approval_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tapped item is taken from the grid's adapter and cast, and it is passed
                // whole as the "info" extra. That putExtra call compiles only if
                // ApprovalTypeEntity is Serializable or Parcelable.
                ApprovalTypeEntity type = (ApprovalTypeEntity) parent.getAdapter().getItem(position);
                Intent it = new Intent(ApprovalMainActivity.this,
                        CreateApprovalActivity.class);
                it.putExtra("info", type);
                // The receiving screen must read the key with this exact spelling.
                it.putExtra("approvalTypeTittle", type.getModelName());
                startActivity(it);
            }

        });
    }

    private void getApprovalList() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // getorganid receives the same params map before the request is built, so whatever it adds
        // is sent with the request.
        InstantMessageApplication.getInstance().getorganid(params);
        Request<ApprovalTypeResponse> request = new Request<ApprovalTypeResponse>();
        request.loadDataGet(HttpConfig.APPROVAL_TYPE_LIST, ApprovalTypeResponse.class, params, new Request.OnNetWorkListener<ApprovalTypeResponse>() {

            @Override
            public void onSuccess(ApprovalTypeResponse object) {
                getApprovalListSuccess(object);
            }

            @Override
            public void onError() {
                // The error path reuses the success handler with null, so the refresh state is
                // still completed and the grid keeps its previous contents.
                getApprovalListSuccess(null);
            }
        });
    }

    private void getApprovalListSuccess(ApprovalTypeResponse obj) {
        // This is called before the validity check, so it also runs for null or invalid responses.
        grid_approval_type.onRefreshComplete();
        if (obj != null && obj.isVaild()) {
            List<ApprovalTypeEntity> list = obj.getData();
            // The adapter is cleared before adding, so a repeated load replaces the entries
            // instead of duplicating them.
            approvalTypeListAdapter.clear();
            approvalTypeListAdapter.addData(list);
        }
    }

}
