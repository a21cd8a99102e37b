/*
 * Shows a paged, pull-to-refresh list of contracts. Each request fetches page index; pulling down
 * restarts from page 1 and clears the list, while pulling up fetches the next page. Each valid
 * response appends its items and advances index. Once the returned page number equals the page
 * count, pull-up is switched off until page 1 is loaded again. Tapping a row opens the detail
 * screen with that contract's key id, and the right title icon opens the add-contract screen.
 */
package com.cytalin.instantmessage.ui.newcontract.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractMagementListAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.ContractMagementEntity;
import com.cytalin.instantmessage.ui.newcontract.response.ContractMagementResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * 合同管理--》合同列表
 */

public class ContractMagementListActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView listview_contract_magement;
	private ContractMagementListAdapter contractMagementListAdapter;
	/**
	 * Next page number to request, starting at 1. Only a valid response advances it, so a failed
	 * load retries the same page.
	 */
	private int index=1;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contract_magement_list_activity);
		setImmergeState();
		initView();
		setListener();
		getContractList();


	}

	private void initView() {
		setActionBarTitle("合同");
		listview_contract_magement = (PullToRefreshListView) findViewById(R.id.listview_contract_magement);
		// BOTH allows pull-down refresh and pull-up loading; it is reduced to pull-down only when
		// the last page arrives.
		listview_contract_magement.setMode(PullToRefreshBase.Mode.BOTH);
		contractMagementListAdapter=new ContractMagementListAdapter(this);

		listview_contract_magement.setAdapter(contractMagementListAdapter);
	}

	private void setListener() {
		setLeftIcon(R.drawable.back, this);
		setRightIconVisibily(true,R.drawable.em_add,this);
		listview_contract_magement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item comes from the adapter that the click position refers to, and its key
				// id becomes the detail screen's contractId extra.
				ContractMagementEntity contract = (ContractMagementEntity)parent.getAdapter().getItem(position);
				Intent it = new Intent(ContractMagementListActivity.this,
						ContractMagementDetailActivity.class);
				it.putExtra("contractId",contract.getKeyId());
				startActivity(it);
			}
		});

		listview_contract_magement.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

				// Resetting to 1 makes the response handler clear the list before adding items.
				index = 1;
				getContractList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

				// Uses the current index, which the last response already advanced past the page
				// it loaded.
				getContractList();
			}
		});

	}

	private void getContractList() {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		InstantMessageApplication.getInstance().getPageNum(params, index);

		new Request<ContractMagementResponse>().loadDataGet(HttpConfig.CONTRACT_MAGEMENT_LIST, ContractMagementResponse.class, params, new Request.OnNetWorkListener<ContractMagementResponse>() {
					@Override
					public void onSuccess(ContractMagementResponse object) {
						meetManageSussess(object);
					}

					@Override
					public void onError() {
						meetManageSussess(null);
					}
				});
	}

	public void meetManageSussess(ContractMagementResponse object) {
		// Stops the refresh indicator first so it ends on every outcome, including failure.
		listview_contract_magement.onRefreshComplete();
		if (null == object) {
			ToastUtil.getInstance(this).show("获取数据失败");
			return;
		}
		// An invalid response changes nothing: no toast is shown, the list keeps its data and
		// index is kept.
		if (object.isVaild()) {
			String page = object.getPageNum();
			// A missing page number or page count is read as 1, which treats the response as the
			// only page.
			if(StringUtils.isEmpty(page)){
				page = "1";
			}
			int pageNo = Integer.parseInt(page);
			String pages = object.getPages();
			if(StringUtils.isEmpty(pages)){
				pages = "1";
			}
			int pagesCount = Integer.parseInt(pages);

			// Page 1 replaces the list and turns pull-up back on in case an earlier last page
			// turned it off.
			if (1 == index) {
				listview_contract_magement.setMode(PullToRefreshBase.Mode.BOTH);
				contractMagementListAdapter.clear();
			}
			// Example: pageNum 3 of 3 pages switches to PULL_FROM_START, so no further pull-up
			// request is made; pageNum 1 of 3 leaves BOTH in place.
			if (pageNo == pagesCount) {

				listview_contract_magement.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			// Advanced here so the next pull-up requests the following page.
			index++;
			contractMagementListAdapter.addData(object.getContractList());


		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_icon:
				finish();
				break;
			case R.id.right_icon:
				Intent it = new Intent(this,
						ContractMagementAddContractActivity.class  );
				startActivity(it);
				break;

		}
	}


}
