/*
 * Shows a page-by-page list of MemApply entries for the organization whose id arrives in the
 * "organId" extra, loaded from ADD_ORGAN_APPROVAL_LIST. The index field is the next page to
 * request. Pull-down resets it to 1 and reloads, pull-up asks for the following page, and each
 * valid response moves it forward by one. onsucess merges pages into the adapter, turns pull-up
 * off once the last page has arrived, and switches to the empty-state image when the adapter is
 * empty.
 */
package com.cytalin.instantmessage.ui.organ.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.organ.adapter.AddOrganApprovalListAdapter;
import com.cytalin.instantmessage.ui.organ.bean.MemApply;
import com.cytalin.instantmessage.ui.organ.response.MemApplyResonse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.List;
import java.util.Map;

public class AddOrganApprovalListActivity extends BaseActivity {

	private PullToRefreshListView listview_add_org_approvallist;
	private AddOrganApprovalListAdapter addOrganApprovalListAdapter;
	private ImageView board_list_no_data;
	private String organId;
	/**
	 * A 1-based page cursor; after a valid response it points one past the page just shown.
	 */
	private int index = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_organ_approval_list_layout);
		organId = getIntent().getStringExtra("organId");
		initView();
		setListener();
		UIHelper.showDialogForLoading(this, null, false);
		getAddOrganApprovalList();
	}
	
	private void initView(){
		setActionBarTitle("审核通过");
		board_list_no_data = (ImageView) findViewById(R.id.board_list_no_data);
		listview_add_org_approvallist = (PullToRefreshListView) findViewById(R.id.listview_add_org_approvallist);
		// Both directions start enabled; onsucess narrows this to pull-down only when the last
		// page arrives.
		listview_add_org_approvallist.setMode(PullToRefreshBase.Mode.BOTH);
		addOrganApprovalListAdapter = new AddOrganApprovalListAdapter(AddOrganApprovalListActivity.this);
		listview_add_org_approvallist.setAdapter(addOrganApprovalListAdapter);
	}
	
	private void setListener(){
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listview_add_org_approvallist.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				index = 1;
				getAddOrganApprovalList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				getAddOrganApprovalList();
			}
		});
	}
	
	private void getAddOrganApprovalList(){
		Map<String,String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getPageNum(params, index);
		params.put("organId", organId);
		Request<MemApplyResonse> request = new Request<MemApplyResonse>();
		request.loadDataPost(HttpConfig.ADD_ORGAN_APPROVAL_LIST, MemApplyResonse.class,
				null,params, new Request.OnNetWorkListener<MemApplyResonse>() {

					@Override
					public void onSuccess(MemApplyResonse object) {
						onsucess(object);
					}

					@Override
					public void onError() {
						// Errors leave index unchanged, so the next pull-up asks for the same page
						// again.
						UIHelper.hideDialogForLoading();
						listview_add_org_approvallist.onRefreshComplete();
					}
				});
	}
	
	private void onsucess(MemApplyResonse object){
		UIHelper.hideDialogForLoading();
		listview_add_org_approvallist.onRefreshComplete();
		// The early return skips the count check, so the list is hidden even if earlier pages had
		// been loaded.
		if(object == null){
			board_list_no_data.setVisibility(View.VISIBLE);
			listview_add_org_approvallist.setVisibility(View.GONE);
			ToastUtil.getInstance(AddOrganApprovalListActivity.this).show("获取数据失败");
			return;
		}else{
			if (object.isVaild()) {
				List<MemApply> memApplyList = object.getResultList();
				// A missing page field falls back to "1"; non-numeric text would make
				// Integer.parseInt throw NumberFormatException.
				String page = object.getPageNum();
				if (StringUtils.isEmpty(page)) {
					page = "1";
				}
				int pageNo = Integer.parseInt(page);
				String pages = object.getPages();
				if (StringUtils.isEmpty(pages)) {
					pages = "1";
				}
				int pagesCount = Integer.parseInt(pages);
				// A first-page reply clears the earlier rows and turns pull-up back on, undoing an
				// earlier last-page reply that may have turned it off.
				if (index == 1) {
					listview_add_org_approvallist.setMode(PullToRefreshBase.Mode.BOTH);
					addOrganApprovalListAdapter.clear();
				}
				// Example with pages "3": the replies for pages 1 and 2 keep pull-up on and move
				// index to 2, then 3. Page 3 equals the count, so pull-up is turned off and index
				// becomes 4. A single-page result turns pull-up off on the first reply.
				if (pageNo == pagesCount) {
					listview_add_org_approvallist.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				index++;
				addOrganApprovalListAdapter.addData(memApplyList);
			}
			if(addOrganApprovalListAdapter.getCount() == 0){
				board_list_no_data.setVisibility(View.VISIBLE);
				listview_add_org_approvallist.setVisibility(View.GONE);
			}else{
				board_list_no_data.setVisibility(View.GONE);
				listview_add_org_approvallist.setVisibility(View.VISIBLE);
			}
		}
	}
}
