/*
 * Shows the detail of one approval task the current user started and lets them urge it or abort
 * it. onCreate reads the task id from the launching intent, wires the views and listeners, then
 * calls getdetail to fetch the task. A good reply goes through settext1, which fills the form
 * list, the history list and the approver and cc grids, decides which sections are visible and
 * calls setImageView to pick the status badge. The urge and abort buttons open a text dialog whose
 * result is stored in edit_text before cuiban or zhongzhi sends it with the same task id. A failed
 * load leaves the loading view in its failed state, and its reload callback runs getdetail again.
 */
package com.cytalin.instantmessage.ui.approval.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.approval.adapter.CSpeopleAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.DealApprovalHistoryListAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.FormItemListAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.SPpeopleAdapter;
import com.cytalin.instantmessage.ui.approval.entity.PropertyInfo;
import com.cytalin.instantmessage.ui.approval.entity.TaskDetails;
import com.cytalin.instantmessage.ui.approval.response.WaitMeApprovalDetailResponse;
import com.cytalin.instantmessage.ui.attendance.dialog.EditTextDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 我发起的审批任务详情
 */
public class MySendApprovalDetailActivity extends BaseActivity implements
		UniversalLoadingView.ReloadListner {

	private UniversalLoadingView mLoadingView;
	/**
	 * Task id taken from the "TaskId" intent extra in onCreate. Every request in this class sends
	 * it as taskId, so it must be set before getdetail runs.
	 */
	private String TaskId;
	private ListViewForScrollView listview_formitem;
	private FormItemListAdapter formItemListAdapter;
	private ListViewForScrollView listview_approval;
	private DealApprovalHistoryListAdapter dealApprovalHistoryListAdapter;

	private SPpeopleAdapter sp_adapter;
	private GridView gridview_SP;
	private LinearLayout linear_SP;

	private CSpeopleAdapter cs_adapter;
	private GridView gridview_CS;
	private LinearLayout linear_CS;
	private LinearLayout linear_end;

	private ImageView image_type;

	private LinearLayout linear_view;
	private RoundImageView iv_approval_detail_user_avator;
	private TextView tv_approval_detail_user_name;
	private TextView tv_approval_detail_content;
	private TextView tv_approval_detail_create_time;

	private LinearLayout linear_approval_mysend;
	private LinearLayout linear_approval_deal_zhongzhi;
	private LinearLayout linear_approval_deal_cuiban;
	/**
	 * Text entered in the most recent dialog. Each dialog callback writes it just before calling
	 * cuiban or zhongzhi, which send it as the comment.
	 */
	private String edit_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_detail_activity);
		setImmergeState();

		// Read before initView and getdetail so that the first request already carries the id.
		// MySendListActivity puts it under this key.
		TaskId = getIntent().getStringExtra("TaskId");
		initView();
		setListener();
		getdetail();
	}

	private void initView() {
		setActionBarTitle("请假");
		listview_formitem = (ListViewForScrollView) findViewById(R.id.listview_formitem);
		formItemListAdapter = new FormItemListAdapter(this);
		listview_formitem.setAdapter(formItemListAdapter);

		listview_approval = (ListViewForScrollView) findViewById(R.id.listview_approval);
		dealApprovalHistoryListAdapter = new DealApprovalHistoryListAdapter(
				this);
		listview_approval.setAdapter(dealApprovalHistoryListAdapter);

		sp_adapter = new SPpeopleAdapter(context);
		cs_adapter = new CSpeopleAdapter(context);
		gridview_SP = (GridView) findViewById(R.id.gridview_SP);
		gridview_CS = (GridView) findViewById(R.id.gridview_CS);
		linear_end = (LinearLayout) findViewById(R.id.linear_end);

		gridview_CS.setAdapter(cs_adapter);
		gridview_SP.setAdapter(sp_adapter);
		linear_SP = (LinearLayout) findViewById(R.id.linear_SP);
		linear_CS = (LinearLayout) findViewById(R.id.linear_CS);
		image_type = (ImageView) findViewById(R.id.image_type);
		// The approver and cc sections start hidden. settext1 shows each one only when the reply
		// carries a non-empty list for it.
		linear_SP.setVisibility(View.GONE);
		linear_CS.setVisibility(View.GONE);

		linear_view = (LinearLayout) findViewById(R.id.linear_view);
		iv_approval_detail_user_avator = (RoundImageView) findViewById(R.id.iv_approval_detail_user_avator);
		tv_approval_detail_user_name = (TextView) findViewById(R.id.tv_approval_detail_user_name);
		tv_approval_detail_content = (TextView) findViewById(R.id.tv_approval_detail_content);
		tv_approval_detail_create_time = (TextView) findViewById(R.id.tv_approval_detail_create_time);
		mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
		linear_approval_mysend = (LinearLayout) findViewById(R.id.linear_approval_mysend);
		linear_approval_deal_zhongzhi = (LinearLayout) findViewById(R.id.linear_approval_deal_zhongzhi);
		linear_approval_deal_cuiban = (LinearLayout) findViewById(R.id.linear_approval_deal_cuiban);

	}

	private void setListener() {
		// The loading view calls reload when the user retries after a failed load, which runs
		// getdetail again.
		mLoadingView.setOnReloadListener(this);

		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		linear_approval_deal_cuiban.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EditTextDialog dialog = new EditTextDialog(context, "催办当前的审批人",
						1);
				// The comment is stored on the activity rather than passed as an argument, so
				// cuiban reads whatever the callback wrote last.
				dialog.tipShow(new BaseDialog.TipCallBack() {

					@Override
					public void tipCallBack(Object result) {
						edit_text = result.toString();
						cuiban();
					}
				});
			}

		});
		linear_approval_deal_zhongzhi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EditTextDialog dialog = new EditTextDialog(context, "终止审批",
						1);
				dialog.tipShow(new BaseDialog.TipCallBack() {

					@Override
					public void tipCallBack(Object result) {
						edit_text = result.toString();
						zhongzhi();
					}
				});
			}

		});
	}

	private void getdetail() {
		// Set before the request so the user sees progress. Every outcome below replaces this
		// state.
		mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
		// Common parameters come from the application and the organisation id is added to the same
		// map in place. taskId then identifies the task.
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("taskId", TaskId);

		new Request<WaitMeApprovalDetailResponse>().loadDataGet(
				HttpConfig.APPROVAL_MYSTARTTASKFORM,
				WaitMeApprovalDetailResponse.class, params,
				new Request.OnNetWorkListener<WaitMeApprovalDetailResponse>() {

					@Override
					public void onSuccess(WaitMeApprovalDetailResponse object) {
						if (object != null) {
							if (object.isVaild()) {
								// The content is revealed and the loading view hidden before the
								// fields are filled.
								linear_view.setVisibility(View.VISIBLE);
								mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
								settext1(object);
							} else {
								// An invalid reply and a null reply both end in the failed state,
								// which offers reload. The toast shows the server message in the
								// first case and a fixed text in the second.
								mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
								ToastUtil.getInstance(
										MySendApprovalDetailActivity.this)
										.show(object.getMsg());
							}
						} else {
							mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
							ToastUtil.getInstance(
									MySendApprovalDetailActivity.this).show(
									"获取详情失败");
						}
					}

					@Override
					public void onError() {
						mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
						ToastUtil.getInstance(
								MySendApprovalDetailActivity.this).show(
								"网络连接失败");
					}
				});
	}

	private void settext1(WaitMeApprovalDetailResponse object) {
		ImageLoader.getInstance().displayImage("缺图片",
				iv_approval_detail_user_avator,
				InstantMessageApplication.imgDisplayImgOption);

		tv_approval_detail_user_name.setText(object.getData().getTaskDetails()
				.getInitiatorIdName());
		tv_approval_detail_content.setText(object.getData().getTaskDetails()
				.getTaskName());

		tv_approval_detail_create_time.setText(object.getData()
				.getTaskDetails().getStartTime());

		List<PropertyInfo> PropertyInfo1 = new ArrayList<PropertyInfo>();

		// Builds one label/value row for each form field. When the field has an option list, its
		// stored value is matched against each option's value and the matching option's label is
		// shown instead: value "2" with options {"1"→A, "2"→B} yields B. If several options match,
		// the last one wins; if none match or the value is null, the row's value stays unset. A
		// field without options shows its raw value.
		for (int i = 0; i < object.getData().getFormDetails().size(); i++) {

			PropertyInfo info = new PropertyInfo();
			info.setLabel(object.getData().getFormDetails().get(i).getName());
			if (object.getData().getFormDetails().get(i).getPropertyInfo() != null
					&& object.getData().getFormDetails().get(i)
							.getPropertyInfo().size() > 0) {
				int count = object.getData().getFormDetails().get(i)
						.getPropertyInfo().size();
				for (int j = 0; j < count; j++) {

					if (object.getData().getFormDetails().get(i).getValue() != null
							&& object.getData().getFormDetails().get(i).getValue()
							.equals(object.getData().getFormDetails().get(i)
									.getPropertyInfo().get(j).getValue())) {
						info.setValue(object.getData().getFormDetails().get(i)
								.getPropertyInfo().get(j).getLabel());
					}
				}
			} else {
				info.setValue(object.getData().getFormDetails().get(i)
						.getValue());
			}

			PropertyInfo1.add(info);
		}

		// The form adapter is cleared first so that a reload replaces the rows instead of
		// appending to them.
		formItemListAdapter.clear();
		formItemListAdapter.addData(PropertyInfo1);

		// The history adapter receives the initiator name and start time separately from the
		// task's history list.
		dealApprovalHistoryListAdapter.setstart(object.getData()
				.getTaskDetails().getInitiatorIdName(), object.getData()
				.getTaskDetails().getStartTime());
		dealApprovalHistoryListAdapter.addData(object.getData()
				.getTaskDetails().getTaskHisList());

		sp_adapter.clear();
		sp_adapter.addData(object.getData().getApproverList());

		cs_adapter.clear();
		cs_adapter.addData(object.getData().getCcList());

		if (object.getData().getApproverList() != null
				&& object.getData().getApproverList().size() > 0) {
			linear_SP.setVisibility(View.VISIBLE);
		} else {
			linear_SP.setVisibility(View.GONE);
		}

		if (object.getData().getCcList() != null
				&& object.getData().getCcList().size() > 0) {
			linear_CS.setVisibility(View.VISIBLE);
		} else {
			linear_CS.setVisibility(View.GONE);
		}

		// Status "3" hides the container that holds the task actions. Every other status,
		// including null, shows it.
		if ("3".equals(object.getData().getTaskDetails().getApprovalStatus())) {
			linear_approval_mysend.setVisibility(View.GONE);
		} else {
			linear_approval_mysend.setVisibility(View.VISIBLE);
		}

		setImageView(object.getData().getTaskDetails());

	}

	private void cuiban() {
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("taskId", TaskId);
		params.put("comment", edit_text);

		// Sent as a GET with the comment as a parameter. Only an invalid reply or a network error
		// is reported; a successful call gives no feedback.
		new Request<BaseResponse>().loadDataGet(HttpConfig.APPROVAL_URGE,
				BaseResponse.class, params, new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						if (!object.isVaild()) {
							ToastUtil.getInstance(
									MySendApprovalDetailActivity.this).show(
									object.getMsg());
						}
					}

					@Override
					public void onError() {
						ToastUtil.getInstance(
								MySendApprovalDetailActivity.this).show("网络连接失败");
					}
				});
	}

	private void zhongzhi() {
		// Unlike cuiban, this posts a JSON body holding userId, comment and taskId. The same
		// stored userId is also appended to the URL as a query parameter.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", ShareInfo.newInstance(this).getString("userId"));
		map.put("comment", edit_text);
		map.put("taskId", TaskId);
		JSONObject jsonObject = new JSONObject(map);
		new Request<BaseResponse>().loadData(1,
				HttpConfig.APPROVAL_ABORTTASK + "?userId="
						+ (ShareInfo.newInstance(context).getString("userId")),
				jsonObject, BaseResponse.class, null,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						if (object.isVaild()) {
							// Closing on success returns to the caller. MySendListActivity reloads
							// its first page in onResume, so its list picks up the change.
							finish();
						} else {
							ToastUtil.getInstance(
									MySendApprovalDetailActivity.this).show(
									object.getMsg());
						}

					}

					@Override
					public void onError() {
						ToastUtil.getInstance(
								MySendApprovalDetailActivity.this).show("网络连接失败");
					}
				});
	}

	private void setImageView(TaskDetails approval) {
		// Statuses "0" to "2" hide the end section: "0" keeps whatever badge is already shown,
		// while "1" and "2" each set their own. Status "3" shows the end section with a badge
		// chosen by the task status, and leaves the badge unchanged for task statuses other than
		// "1" to "3". Any other approval status changes nothing.
		if ("0".equals(approval.getApprovalStatus())) {

			linear_end.setVisibility(View.GONE);
		} else if ("1".equals(approval.getApprovalStatus())) {

			image_type.setImageResource(R.drawable.shenpizhong);
			linear_end.setVisibility(View.GONE);
		} else if ("2".equals(approval.getApprovalStatus())) {

			image_type.setImageResource(R.drawable.daiqianshou);

			linear_end.setVisibility(View.GONE);
		} else if ("3".equals(approval.getApprovalStatus())) {

			if ("1".equals(approval.getTaskStatus())) {
				image_type.setImageResource(R.drawable.tongguo);
			} else if ("2".equals(approval.getTaskStatus())) {
				image_type.setImageResource(R.drawable.logo_bohui);
			} else if ("3".equals(approval.getTaskStatus())) {
				image_type.setImageResource(R.drawable.logo_zhongzhi);
			}

			linear_end.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void reload() {
		getdetail();
	}

}
