/*
 * Paged list of attendance approvals with pull-down reload from page 1, pull-up for the next page,
 * a keyword box and a filter screen. Every load goes through getDoneApprovalList. It numbers each
 * request so that only the newest reply reaches getApprovalListSuccess, which replaces or appends
 * rows and advances index. index, categoryCode and taskStatus are shared state: listeners and
 * onActivityResult set them before a reload, and the request reads them. Tapping a row opens a
 * detail screen chosen by the row's category code.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.app.Activity;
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

public class KaoQinApprovalMySendListActivity extends BaseActivity {
	private PullToRefreshListView listview_done_approval;
	private DoneApprovalListAdapter doneApprovalListAdapter;
	private EditText query;
	private ImageView shaixuan, image_view;
	/**
	 * The next page to request. It is reset to 1 before any full reload and advanced only after a
	 * valid reply.
	 */
	private int index = 1;// 默认页数
	// Number of the most recent list request; replies to older requests are ignored.
	private int requestSeq = 0;
	/**
	 * An empty value means no filter, and the parameter is then left out of the request.
	 */
	private String categoryCode = new String();// 筛选类型
	private String taskStatus = new String();// 筛选状态
	/**
	 * Rebuilt from AttendApplyActivity's static maps when the filter screen returns. Only the
	 * first entry is read.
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
		getDoneApprovalList();
	}

	/**
	 * 给控件设置监听
	 */
	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listview_done_approval
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						ProcInsList approval = (ProcInsList) parent
								.getAdapter().getItem(position);
						// Each known code opens its own detail screen with the business id as
						// "keyid". Unknown codes open nothing.
						String type = approval.getCategoryCode();
						// 请假
						if ("kq_leave".equals(type)) {
							startActivity(new Intent(context,
									ApprovalLeaveDetailActivity.class).putExtra(
									"keyid", approval.getBusinessId()));
						}
						// 出差
						else if ("kq_trip".equals(type)) {
							startActivity(new Intent(context,
									ApprovalEvecDetailActivity.class).putExtra(
									"keyid", approval.getBusinessId()));
						}
						// 补签
						else if ("kq_supplement".equals(type)) {
							startActivity(new Intent(context,
									ApprovalBuKaDetailActivity.class).putExtra(
									"keyid", approval.getBusinessId()));
						}
						// 外出
						else if ("kq_out".equals(type)) {
							startActivity(new Intent(context,
									ApprovalGoOutDetailActivity.class).putExtra(
									"keyid", approval.getBusinessId()));
						}
						// 加班
						else if ("kq_extrawork".equals(type)) {
							startActivity(new Intent(context,
									ApprovalExtraWorkDetailActivity.class).putExtra("keyid", approval.getBusinessId()));
						}
					}
				});
		// 事件--点击筛选审批状态
		shaixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 跳转到考勤页面的选择审批状态
				startActivityForResult(new Intent(KaoQinApprovalMySendListActivity.this,
						KaoQinApprovalSearchActivity.class), 21);
			}
		});
		// 事件--上啦刷新，下啦加载
		listview_done_approval
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Resetting to page 1 makes the reply clear the adapter. Pull-up keeps
						// index, so its reply appends the next page.
						index = 1;
						getDoneApprovalList();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						getDoneApprovalList();
					}
				});
		// 事件--监听关键词（输入框变化）
		query.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// 从网络获取
				index = 1;
				// Each text edit restarts from page 1, and the sequence number drops any reply
				// still pending from earlier edits.
				getDoneApprovalList();
			}
		});
	}

	/**
	 * 界面初始化
	 */
	private void initView() {
		setActionBarTitle(StringUtils.getStringById(KaoQinApprovalMySendListActivity.this,
				R.string.approval_wofaqi));
		listview_done_approval = (PullToRefreshListView) findViewById(R.id.listview_wait_approval);
		doneApprovalListAdapter = new DoneApprovalListAdapter(context);
		listview_done_approval.setAdapter(doneApprovalListAdapter);
		query = (EditText) findViewById(R.id.query);
		shaixuan = (ImageView) findViewById(R.id.shaixuan);
		// listview可上啦刷新，下啦加载
		listview_done_approval.setMode(PullToRefreshBase.Mode.BOTH);
		image_view = (ImageView) findViewById(R.id.image_view);
	}

	/**
	 * 获取审批列表
	 */
	private void getDoneApprovalList() {
		// The request number is captured here. If request 1 replies after request 2 has been sent,
		// 1 != 2 and that reply is ignored, so stale pages neither clear nor append rows.
		final int seq = ++requestSeq;
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		// The current index is handed to getPageNum together with params, so the same page is
		// asked for again until a valid reply advances it.
		InstantMessageApplication.getInstance().getPageNum(params, index);
		// 筛选种类
		// 类型
		if (!StringUtils.isEmpty(categoryCode)){
			params.put("categoryCode", categoryCode);
		}
		// 状态
		if (!StringUtils.isEmpty(taskStatus)){
			params.put("status", taskStatus);
		}
		new Request<KaoQinApprovalMyCreatedResponse>().loadDataGet(
				HttpConfig.KAOQIN_MY_CREATED_APPROVAL_LIST,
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
						if (seq == requestSeq) {
							getApprovalListSuccess(null);
						}
					}
				});
	}

	/**
	 * 处理从网络传来的审批列表，加载失败时object为null
	 */
	private void getApprovalListSuccess(KaoQinApprovalMyCreatedResponse object) {
		// The refresh indicator is ended on every outcome, including errors.
		listview_done_approval.onRefreshComplete();
		if (object != null) {
			if (object.isVaild()) {
				List<ProcInsList> list = object.getList();
				// 当前第几页
				String page = object.getPageNum();
				// A missing page number or page count defaults to "1". With both missing, 1 == 1
				// and the list is treated as its last page.
				if (StringUtils.isEmpty(page)) {
					page = "1";
				}
				int currentpage = Integer.parseInt(page);
				// 总页数
				String allpage = object.getPages();
				if (StringUtils.isEmpty(allpage)) {
					allpage = "1";
				}
				int allpages = Integer.parseInt(allpage);
				// 首次加载，设置可上啦下拉都可，清空原始数据
				if (index == 1) {
					listview_done_approval.setMode(PullToRefreshBase.Mode.BOTH);
					doneApprovalListAdapter.clear();
				}
				// 末页，设置成只能下拉刷新
				if (currentpage == allpages) {
					// For example, on page 3 of 3 pull-up is turned off. The next page-1 load
					// switches back to BOTH.
					listview_done_approval.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				}
				index = index + 1;// 页数+1，加载下一页
				doneApprovalListAdapter.addData(list);
				// The empty placeholder shows only when no rows remain. Invalid or failed replies
				// also show it, whatever rows are already listed.
				if (doneApprovalListAdapter.getCount() == 0) {
					image_view.setVisibility(View.VISIBLE);
				} else {
					image_view.setVisibility(View.GONE);
				}
			} else {
				image_view.setVisibility(View.VISIBLE);
			}
		} else {
			image_view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 从考勤页面的选择审批状态处回传的数据
		if (resultCode == Activity.RESULT_OK && requestCode == 21) {
			CategoryList.clear();
			// Both static maps must hold at least one entry, since element 0 of each list is read
			// just below.
			for (String str : AttendApplyActivity.adapter1_map.keySet()) {
				CategoryList.add(AttendApplyActivity.adapter1_map.get(str));
			}
			TaskStatus.clear();
			for (String str : AttendApplyActivity.adapter2_map.keySet()) {
				TaskStatus.add(AttendApplyActivity.adapter2_map.get(str));
			}
			categoryCode = CategoryList.get(0).getCategoryCode();
			taskStatus = TaskStatus.get(0).getValue();
			// Filter changes restart paging so that the reply replaces the current rows.
			index = 1;
			getDoneApprovalList();
			// The filter icon is marked selected when either filter is non-empty.
			if (StringUtils.isEmpty(categoryCode)&&StringUtils.isEmpty(taskStatus)) {
				shaixuan.setSelected(false);
			} else {
				shaixuan.setSelected(true);
			}
		}
	}
}
