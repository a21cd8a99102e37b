/*
 * Shows a pull-to-refresh list of OrganApply entries fetched from the ADD_ORGAN_LIST endpoint, and
 * opens AddOrganApprovalListActivity for the tapped entry. onCreate builds the views, wires the
 * listeners, shows a loading dialog and sends the first request. Each later pull from the top
 * sends the same request again. Both network callbacks hide the dialog and end the refresh
 * animation.
 */
package com.cytalin.instantmessage.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.organ.adapter.OrganApplyListAdapter;
import com.cytalin.instantmessage.ui.organ.bean.OrganApply;
import com.cytalin.instantmessage.ui.organ.response.OrganApplyResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.Map;

public class AddOrganApplyOrganListActivity extends BaseActivity {

	private PullToRefreshListView listview_add_org_approvallist;
	private OrganApplyListAdapter organApplyListAdapter;
	/**
	 * Shown in place of the list when the adapter ends up empty or the response is null.
	 */
	private ImageView board_list_no_data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_organ_approval_list_layout);
		initView();
		setListener();
		// Shown only for the first load, because pull refreshes use the list's own indicator; each
		// of the two network callbacks hides it.
		UIHelper.showDialogForLoading(this, null, false);
		getAddOrganApprovalList();
	}
	
	private void initView(){
		setActionBarTitle("申请审批");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		board_list_no_data = (ImageView) findViewById(R.id.board_list_no_data);
		listview_add_org_approvallist = (PullToRefreshListView) findViewById(R.id.listview_add_org_approvallist);
		// Only pull-down is enabled, since this class sends no page index and so has nothing
		// further to load on pull-up.
		listview_add_org_approvallist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		organApplyListAdapter = new OrganApplyListAdapter(AddOrganApplyOrganListActivity.this);
		listview_add_org_approvallist.setAdapter(organApplyListAdapter);
	}
	
	private void setListener(){
		listview_add_org_approvallist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				OrganApply organ = (OrganApply) parent.getAdapter().getItem(position);
				Intent it = new Intent(AddOrganApplyOrganListActivity.this,AddOrganApprovalListActivity.class);
				// The key id travels under "organId", the extra AddOrganApprovalListActivity reads
				// in onCreate to scope its paged request.
				it.putExtra("organId", organ.getKeyId());
				startActivity(it);
			}
		});
		listview_add_org_approvallist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				getAddOrganApprovalList();
			}
		});
	}
	
	private void getAddOrganApprovalList(){
		Map<String,String> params = InstantMessageApplication.getInstance().getParams_2();
		Request<OrganApplyResponse> request = new Request<OrganApplyResponse>();
		request.loadDataPost(HttpConfig.ADD_ORGAN_LIST, OrganApplyResponse.class,
				null,params, new Request.OnNetWorkListener<OrganApplyResponse>() {

					@Override
					public void onSuccess(OrganApplyResponse object) {
						onsucess(object);
					}

					@Override
					public void onError() {
						// On error the adapter and the visibility are left untouched, so whatever
						// was shown before stays on screen.
						UIHelper.hideDialogForLoading();
						listview_add_org_approvallist.onRefreshComplete();
					}
				});
	}
	
	/**
	 * Stops the loading UI first, then replaces the adapter data only when the response is valid,
	 * so an invalid reply keeps the earlier rows visible.
	 */
	private void onsucess(OrganApplyResponse object){
		UIHelper.hideDialogForLoading();
		listview_add_org_approvallist.onRefreshComplete();
		if(object != null){
			if (object.isVaild()) {
				organApplyListAdapter.clear();
				organApplyListAdapter.addData(object.getResultList());
			}
			if(organApplyListAdapter.getCount()==0){
				board_list_no_data.setVisibility(View.VISIBLE);
				listview_add_org_approvallist.setVisibility(View.GONE);
			}else{
				board_list_no_data.setVisibility(View.GONE);
				listview_add_org_approvallist.setVisibility(View.VISIBLE);
			}
		}else{
			// A null response hides the list even when the adapter still holds rows from an
			// earlier load.
			board_list_no_data.setVisibility(View.VISIBLE);
			listview_add_org_approvallist.setVisibility(View.GONE);
		}
	}
}
