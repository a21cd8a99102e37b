/*
 * Shows a paged, pull-to-refresh list of attendance approvals copied to the current user, which
 * can be narrowed by a category and status picked on a separate filter screen. Every load goes
 * through getCopyToMeApprovalList, which builds params for the page held in `index` plus any
 * non-empty filters, then hands the reply to getApprovalListSuccess. That handler clears the list
 * on page 1, appends rows, moves `index` to the next page and turns off pull-up on the last page.
 * Pull-down, edits in the query box and a confirmed filter all reset `index` to 1 before loading,
 * while pull-up reuses the already advanced `index`.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.approval.adapter.DoneApprovalListAdapter;
import com.cytalin.instantmessage.ui.approval.entity.CategoryList;
import com.cytalin.instantmessage.ui.approval.entity.ProcInsList;
import com.cytalin.instantmessage.ui.approval.entity.TaskStatus;
import com.cytalin.instantmessage.ui.attendance.response.KaoQinApprovalMyCreatedResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KaoQinApprovalQCopyToMeListActivity extends BaseActivity {

	private PullToRefreshListView listview_done_approval;
	private DoneApprovalListAdapter doneApprovalListAdapter;
	private EditText query;

	private ImageView shaixuan;
	private ImageView image_view;
	/**
	 * Page for the next request; starts at 1 and is set to the returned page plus one after each
	 * valid reply.
	 */
	private int index = 1;
	// Number of the most recent list request; replies to older requests are ignored.
	private int requestSeq = 0;
	/**
	 * Empty means no category filter; only non-empty values are put into the request params, and
	 * the same applies to taskStatus.
	 */
	private String categoryCode = new String();
	private String taskStatus = new String();
	/**
	 * Refilled from the static maps on AttendApplyActivity when the filter screen returns; only
	 * the first entry of each list becomes the active filter.
	 */
	private List<CategoryList> CategoryList = new ArrayList<CategoryList>();
	private List<TaskStatus> TaskStatus = new ArrayList<TaskStatus>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myapproval_list);
		setImmergeState();
		initView();
		setListener();
		getCopyToMeApprovalList();
	}

	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void initView() {
		setActionBarTitle("抄送我的");
		listview_done_approval = (PullToRefreshListView) findViewById(R.id.listview_wait_approval);
		doneApprovalListAdapter = new DoneApprovalListAdapter(context);
		listview_done_approval.setAdapter(doneApprovalListAdapter);
		query = (EditText) findViewById(R.id.query);
		shaixuan = (ImageView) findViewById(R.id.shaixuan);
		listview_done_approval.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The category code picks the detail screen, and the business id is passed as
				// "keyid"; any other code, such as kq_vehicle or kq_sign offered by the filter
				// screen, opens nothing.
				ProcInsList approval = (ProcInsList) parent.getAdapter().getItem(position);
				String type = approval.getCategoryCode();
				if ("kq_leave".equals(type)) {
					startActivity(new Intent(context, ApprovalLeaveDetailActivity.class)
							.putExtra("keyid", approval.getBusinessId()));
				} else if ("kq_trip".equals(type)) {
					startActivity(new Intent(context, ApprovalEvecDetailActivity.class)
							.putExtra("keyid", approval.getBusinessId()));

				} else if ("kq_supplement".equals(type)) {
					startActivity(new Intent(context, ApprovalBuKaDetailActivity.class)
							.putExtra("keyid", approval.getBusinessId()));
				} else if ("kq_out".equals(type)) {
					startActivity(new Intent(context, ApprovalGoOutDetailActivity.class)
							.putExtra("keyid", approval.getBusinessId()));
				} else if ("kq_extrawork".equals(type)) {
					startActivity(new Intent(context, ApprovalExtraWorkDetailActivity.class)
							.putExtra("keyid", approval.getBusinessId()));
				}

			}
		});

		shaixuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 21 is the one onActivityResult matches to apply the chosen filters.
				startActivityForResult(new Intent(KaoQinApprovalQCopyToMeListActivity.this,KaoQinApprovalSearchActivity.class),21);

			}
		});
		// BOTH allows pull-down and pull-up; the reply handler narrows this to PULL_FROM_START
		// once the last page arrives.
		listview_done_approval.setMode(PullToRefreshBase.Mode.BOTH);
		listview_done_approval.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Going back to page 1 makes the reply handler clear the old rows instead of
				// appending to them.
				index = 1;
				getCopyToMeApprovalList();

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// No reset here, so this asks for the page after the last one loaded.
				getCopyToMeApprovalList();
			}
		});
		query.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit fires a new request from page 1; replies to the earlier requests are
				// discarded by the sequence check.
				index = 1;
				getCopyToMeApprovalList();
			}
		});
		image_view = (ImageView) findViewById(R.id.image_view);
	}

	private void getCopyToMeApprovalList() {
		// Capturing the incremented number makes any later call outdate this one. For example, two
		// quick edits send requests 1 and 2; if reply 1 arrives after request 2 went out,
		// requestSeq is 2 and reply 1 is dropped.
		final int seq = ++requestSeq;
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		InstantMessageApplication.getInstance().getPageNum(params, index);
		if (!StringUtils.isEmpty(categoryCode)){
			params.put("categoryCode", categoryCode);
		}
		if (!StringUtils.isEmpty(taskStatus)){
			params.put("status", taskStatus);
		}
		new Request<KaoQinApprovalMyCreatedResponse>().loadDataGet(HttpConfig.KAOQIN_COPY_TO_ME_APPROVAL_LIST,
				KaoQinApprovalMyCreatedResponse.class, params,
				new Request.OnNetWorkListener<KaoQinApprovalMyCreatedResponse>() {
					@Override
					public void onSuccess(KaoQinApprovalMyCreatedResponse object) {
						if (seq == requestSeq) {
							getApprovalListSuccess(object);
						}
					}

					@Override
					public void onError() {
						// Errors use the same handler with null so the refresh indicator stops and
						// the empty image shows, but only for the latest request.
						if (seq == requestSeq) {
							getApprovalListSuccess(null);
						}
					}
				});

	}

	private void getApprovalListSuccess(KaoQinApprovalMyCreatedResponse object) {
		// Called before any checks so the pull indicator stops on every outcome, including errors
		// and invalid replies.
		listview_done_approval.onRefreshComplete();
		if (object != null) {
			if (object.isVaild()) {
				List<ProcInsList> list = object.getList();
				String pageNum = object.getPageNum();
				// Missing paging values default to "1", so a reply without them counts as a single
				// complete page: rows are replaced and pull-up is turned off. Integer.parseInt
				// throws on any non-numeric value.
				if (StringUtils.isEmpty(pageNum)) {
					pageNum = "1";
				}
				int currentPage = Integer.parseInt(pageNum);
				String sumPage = object.getPages();
				if (StringUtils.isEmpty(sumPage)) {
					sumPage = "1";
				}
				int allPage = Integer.parseInt(sumPage);
				// Restoring BOTH on page 1 re-enables pull-up after a previous load had reached
				// the last page.
				if (currentPage == 1) {
					listview_done_approval.setMode(PullToRefreshBase.Mode.BOTH);
					doneApprovalListAdapter.clear();
				}
				// For example, pageNum "3" and pages "3" switch to pull-down only and set index to
				// 4; with pages "0" and pageNum "1" the values differ, so pull-up stays on.
				if (currentPage == allPage) {
					listview_done_approval.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				index = currentPage + 1;
				doneApprovalListAdapter.addData(list);
				if (doneApprovalListAdapter.getCount() == 0) {
					image_view.setVisibility(View.VISIBLE);
				} else {
					image_view.setVisibility(View.GONE);
				}
			} else {
				// An invalid or null reply shows the empty image but leaves any rows already
				// listed.
				image_view.setVisibility(View.VISIBLE);
			}
		} else {
			image_view.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case 21:
				CategoryList.clear();
				for (String key : AttendApplyActivity.adapter1_map.keySet()) {
					CategoryList.add(AttendApplyActivity.adapter1_map.get(key));
				}
				TaskStatus.clear();
				for (String key : AttendApplyActivity.adapter2_map.keySet()) {
					TaskStatus.add(AttendApplyActivity.adapter2_map.get(key));
				}

				// get(0) needs at least one entry in each static map; the key iteration order
				// decides which entry that is.
				categoryCode=CategoryList.get(0).getCategoryCode();
				taskStatus=TaskStatus.get(0).getValue();
				index=1;
				getCopyToMeApprovalList();
				// The filter icon shows as selected whenever either filter is non-empty.
				if (StringUtils.isEmpty(categoryCode) && StringUtils.isEmpty(taskStatus)){
					shaixuan.setSelected(false);
				}else{
					shaixuan.setSelected(true);
				}

				break;
			}
		}
	}
}
