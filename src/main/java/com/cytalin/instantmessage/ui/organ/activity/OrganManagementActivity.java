/*
 * Shows the organizations the user manages and links to the invite, approval, join and create
 * screens. onCreate builds the views and the empty adapter in initview, then getcontact posts the
 * shared request parameters to the organ-manager-list endpoint. Both the success and error
 * callbacks go to onsuccess, which feeds the adapter only when the response is non-null and valid.
 * Tapping a row opens ManageOrganInfoActivity with that organization's id and name. The adapter is
 * the one piece of state shared by the click handlers and the network callback.
 */
package com.cytalin.instantmessage.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.invitation.InvitationActivity;
import com.cytalin.instantmessage.ui.organ.adapter.OrganManagerListAdapter;
import com.cytalin.instantmessage.ui.organ.neworgan.NewCreateOrganActivity;
import com.cytalin.instantmessage.ui.organ.neworgan.NewInvitationAddActivity;
import com.cytalin.instantmessage.ui.organ.neworgan.entity.OrganManagerList;
import com.cytalin.instantmessage.ui.organ.neworgan.response.OrganManagerListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

/**
 * 组织管理
 */
public class OrganManagementActivity extends BaseActivity {

    /**
     * Four entry buttons; each opens its own screen and passes no extras.
     */
    private TextView text_invite;
    private TextView text_approval;
    private TextView text_join;
    private TextView text_creat;
    private PullToRefreshListView listview;
    private OrganManagerListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organ_management);
        // initview must run first, because the response handler writes into adapter and adapter is
        // only created there.
        initview();
        getcontact();
    }

    private void initview() {
        // 设置标题
        setActionBarTitle("组织结构管理");
        // 返回按钮
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        text_invite = (TextView) findViewById(R.id.text_invite);
        text_approval = (TextView) findViewById(R.id.text_approval);
        text_join = (TextView) findViewById(R.id.text_join);
        text_creat = (TextView) findViewById(R.id.text_creat);
        listview = (PullToRefreshListView) findViewById(R.id.listview);

        /** 邀请 */
        text_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(OrganManagementActivity.this,
                        InvitationActivity.class));
            }
        });

        /** 申请审批 */
        text_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(OrganManagementActivity.this,
                        AddOrganApplyOrganListActivity.class));
            }
        });

        /** 加入 */
        text_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(OrganManagementActivity.this,
                        NewInvitationAddActivity.class));
            }
        });

        /** 创建 */
        text_creat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startActivity(new Intent(OrganManagementActivity.this,
                        NewCreateOrganActivity.class));
            }
        });

        // The adapter starts empty and is filled later by onsuccess; context is inherited from
        // BaseActivity.
        adapter = new OrganManagerListAdapter(context);
        listview.setAdapter(adapter);

        /** item */
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // Reading the item through arg0's adapter rather than the field keeps the position
                // and the item from the same source.
                OrganManagerList list = (OrganManagerList) arg0.getAdapter()
                        .getItem(arg2);
                Intent it = new Intent(
                        context,
                        ManageOrganInfoActivity.class);
                // These two extra keys match the ones OrganListAdapter sends to
                // ManageOrganInfoActivity, so that screen sees both entry paths alike.
                it.putExtra("companyId", list.getOrganId());
                it.putExtra("parentOrganName", list.getOrganName());
                startActivity(it);

            }
        });
    }

	/**
	 * Fetches the manager list once per activity creation, so changes made in screens opened from
	 * here show only after a new fetch.
	 */
	private void getcontact() {
		// Only the common parameters from the application are sent; no organization id is added.
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();

		Request<OrganManagerListResponse> request = new Request<OrganManagerListResponse>();
		request.loadDataPost(HttpConfig.ORGAN_ORGANMANAGERLIST,
				OrganManagerListResponse.class, null, params,
				new Request.OnNetWorkListener<OrganManagerListResponse>() {

                    @Override
                    public void onSuccess(OrganManagerListResponse object) {
                        onsuccess(object);
                    }

                    @Override
                    public void onError() {
                        // A network failure goes to the same handler with null, so the list stays
                        // as it was and no message is shown.
                        onsuccess(null);
                    }
                });
    }

    /**
     * A null response from an error and an invalid response are both ignored; only a valid
     * response's list reaches adapter.addData.
     */
    private void onsuccess(OrganManagerListResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                adapter.addData(object.getOrganManagerList());
            }
        }
    }
}
