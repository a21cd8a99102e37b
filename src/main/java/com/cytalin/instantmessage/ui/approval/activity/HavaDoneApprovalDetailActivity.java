/*
 * Shows the details of an approval task the user has already handled. onCreate reads the task id
 * from the launching intent, wires up the views and adapters, and then sends a GET request to
 * HttpConfig.APPROVAL_HAVEDONEFORM. A valid response fills the initiator header, the form fields,
 * the approval history, the approver and cc grids and a status stamp. Any failure switches the
 * loading view to its failed state, and its retry calls reload, which sends the same request
 * again. initView has to run before getdetail because the response callback writes into the views
 * and adapters it creates.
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
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.approval.adapter.CSpeopleAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.DealApprovalHistoryListAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.FormItemListAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.SPpeopleAdapter;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalField;
import com.cytalin.instantmessage.ui.approval.entity.PropertyInfo;
import com.cytalin.instantmessage.ui.approval.entity.TaskDetails;
import com.cytalin.instantmessage.ui.approval.response.WaitMeApprovalDetailResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the loading view's reload listener so that the view's retry action can send the
 * request again.
 */
public class HavaDoneApprovalDetailActivity extends BaseActivity implements UniversalLoadingView.ReloadListner{

	/**
	 * 动态类表单
	 */
	private ListViewForScrollView listview_formitem;
	private FormItemListAdapter formItemListAdapter;

	/**
	 * 审批历史表单
	 */
	private ListViewForScrollView listview_approval;
	private DealApprovalHistoryListAdapter dealApprovalHistoryListAdapter;

	/***
	 * 审批人 抄送人列表
	 */
	private GridView gridview_SP;
	private GridView gridview_CS;
	private SPpeopleAdapter sp_adapter;
	private CSpeopleAdapter cs_adapter;

	private LinearLayout linear_end,linear_SP,linear_CS,linear_view;
	private TextView tv_approval_detail_content,tv_approval_detail_create_time,tv_approval_detail_user_name;
	private ImageView image_type;
	private UniversalLoadingView mLoadingView;

	/**审批详情数据 */
	private RoundImageView iv_approval_detail_user_avator;

	
	
	/**
	 * Read once in onCreate from the "TaskId" extra and sent as the taskId parameter on the first
	 * request and on every reload. It stays null if the extra is missing.
	 */
	private String TaskId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_detail_activity);
		setImmergeState();
		TaskId = getIntent().getStringExtra("TaskId");
		// The order matters: views and adapters must exist before getdetail can start a request
		// whose callbacks use them.
		initView();
		setListener();
		getdetail();
	}

	private void initView() {
		setActionBarTitle("请假");
		listview_formitem = (ListViewForScrollView)findViewById(R.id.listview_formitem);
		formItemListAdapter = new FormItemListAdapter(this);
		listview_formitem.setAdapter(formItemListAdapter);


		listview_approval = (ListViewForScrollView)findViewById(R.id.listview_approval);
		dealApprovalHistoryListAdapter = new DealApprovalHistoryListAdapter(this);
		listview_approval.setAdapter(dealApprovalHistoryListAdapter);

		sp_adapter = new SPpeopleAdapter(context);
		cs_adapter = new CSpeopleAdapter(context);
		linear_end = (LinearLayout)findViewById(R.id.linear_end);
		gridview_SP = (GridView)findViewById(R.id.gridview_SP);
		gridview_CS = (GridView)findViewById(R.id.gridview_CS);
		linear_SP = (LinearLayout)findViewById(R.id.linear_SP);
		linear_CS = (LinearLayout)findViewById(R.id.linear_CS);
		image_type = (ImageView)findViewById(R.id.image_type);

		// Both people sections start hidden and are shown in settext1 only when the response
		// contains entries for them.
		linear_SP.setVisibility(View.GONE);
		linear_CS.setVisibility(View.GONE);
		gridview_CS.setAdapter(cs_adapter);
		gridview_SP.setAdapter(sp_adapter);

		linear_view = (LinearLayout)findViewById(R.id.linear_view);

		mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
		mLoadingView.setOnReloadListener(this);
		
		//审批详情
		iv_approval_detail_user_avator = (RoundImageView)findViewById(R.id.iv_approval_detail_user_avator); // 用户头像
		tv_approval_detail_user_name = (TextView)findViewById(R.id.tv_approval_detail_user_name);
		tv_approval_detail_content = (TextView)findViewById(R.id.tv_approval_detail_content); // 审批内容
		tv_approval_detail_create_time = (TextView)findViewById(R.id.tv_approval_detail_create_time);//开始时间

	}

	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void getdetail() {
		// The application's shared parameter map is the base, the organisation id is added to it,
		// and then the task id is added on top.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("taskId", TaskId);
		
		Request<WaitMeApprovalDetailResponse> requesthttp = new  Request<WaitMeApprovalDetailResponse>();
		requesthttp.loadDataGet(HttpConfig.APPROVAL_HAVEDONEFORM, WaitMeApprovalDetailResponse.class, params, new Request.OnNetWorkListener<WaitMeApprovalDetailResponse>() {

			@Override
			public void onSuccess(WaitMeApprovalDetailResponse object) {
				// There are three outcomes: null response, response marked invalid (its own
				// message is shown), and valid. Only the valid case reveals the content and hides
				// the loading view.
				if(object != null){
					if(object.isVaild()){
						// The content container is made visible only here, so failed loads never
						// show empty fields.
						linear_view.setVisibility(View.VISIBLE);
						mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
						settext1(object);
					}else{
						mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
						ToastUtil.getInstance(HavaDoneApprovalDetailActivity.this).show(object.getMsg());
					}
				} else {
					mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
					ToastUtil.getInstance(HavaDoneApprovalDetailActivity.this).show("获取详情失败");
				}
			}

			@Override
			public void onError() {
				// Network failures use the same failed state as bad responses, so the loading
				// view's retry covers both.
				mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
				ToastUtil.getInstance(HavaDoneApprovalDetailActivity.this).show("网络连接失败");
			}
		});
	}

	/**
	 * Expects getData() and getTaskDetails() to be non-null because they are dereferenced without
	 * checks.
	 */
	private void settext1(WaitMeApprovalDetailResponse object) {
		ImageLoader.getInstance().displayImage("缺图片" ,
				iv_approval_detail_user_avator, InstantMessageApplication.imgDisplayImgOption);
		tv_approval_detail_user_name.setText(object.getData().getTaskDetails().getInitiatorIdName());
		tv_approval_detail_content.setText(object.getData().getTaskDetails().getTaskName());
		tv_approval_detail_create_time.setText(object.getData().getTaskDetails().getStartTime());

		// Each form field becomes a label/value pair for the form list. Fields that have options
		// show the label of the matching option instead of the raw value.
		List<PropertyInfo> propertyInfos = new ArrayList<PropertyInfo>() ;
		for(int i = 0 ;i < object.getData().getFormDetails().size() ; i++){
			PropertyInfo property = new PropertyInfo() ;
			property.setLabel(object.getData().getFormDetails().get(i).getName());
			if(object.getData().getFormDetails().get(i).getPropertyInfo() != null && object.getData().getFormDetails().get(i).getPropertyInfo().size() > 0){
				int properystr = object.getData().getFormDetails().get(i).getPropertyInfo().size() ;
				for (int j = 0; j < properystr; j++) {
					// For example, options [{label "Yes", value "1"}, {label "No", value "0"}]
					// with field value "0" produce "No". If no option matches, the value stays
					// unset. If several match, the last one wins.
					if(object.getData().getFormDetails().get(i).getValue() != null && object.getData().getFormDetails().get(i).getValue().equals(object.getData().getFormDetails().get(i).getPropertyInfo().get(j).getValue())){
						property.setValue(object.getData().getFormDetails().get(i).getPropertyInfo().get(j).getLabel());
					}
				}
			}else{
				// Fields without options, or with an empty option list, show their stored value as
				// it is.
				property.setValue(object.getData().getFormDetails().get(i).getValue());
			}
			propertyInfos.add(property); 
		}
		// Clearing first makes a reload replace the rows instead of adding them after the old
		// ones.
		formItemListAdapter.clear();
		formItemListAdapter.addData(propertyInfos);

		// The initiator name and start time are handed to the history adapter along with the
		// history entries returned in the task details.
		dealApprovalHistoryListAdapter.setstart(object.getData().getTaskDetails().getInitiatorIdName(),object.getData().getTaskDetails().getStartTime());
		dealApprovalHistoryListAdapter.addData(object.getData().getTaskDetails().getTaskHisList());
		sp_adapter.clear();
		sp_adapter.addData(object.getData().getApproverList());
		cs_adapter.clear();
		cs_adapter.addData(object.getData().getCcList());
		// A section is shown only for a non-null, non-empty list. An empty or missing list hides
		// it again after a reload.
		if(object.getData().getApproverList() != null && object.getData().getApproverList().size() > 0){
			linear_SP.setVisibility(View.VISIBLE);
		}else{
			linear_SP.setVisibility(View.GONE);
		}
		if(object.getData().getCcList() != null && object.getData().getCcList().size() > 0){
			linear_CS.setVisibility(View.VISIBLE);
		}else{
			linear_CS.setVisibility(View.GONE);
		}

		setImageView(object.getData().getTaskDetails());
	}

	/**
	 * Picks the status stamp and the visibility of the end section from the approval status. Only
	 * status "3" shows the end section, with a stamp chosen by task status "1", "2" or "3".
	 * Statuses "1" and "2" set their own stamp and hide the end section, and "0" only hides it.
	 */
	private void setImageView(TaskDetails approval){
		if("0".equals(approval.getApprovalStatus())){
			linear_end.setVisibility(View.GONE);
		}else if("1".equals(approval.getApprovalStatus())){//审批中
			image_type.setImageResource(R.drawable.shenpizhong);
			linear_end.setVisibility(View.GONE);
		}else if("2".equals(approval.getApprovalStatus())){//待签收
			image_type.setImageResource(R.drawable.daiqianshou);
			linear_end.setVisibility(View.GONE);
		}else if("3".equals(approval.getApprovalStatus())){//审核完成
			if("1".equals(approval.getTaskStatus())){
				image_type.setImageResource(R.drawable.tongguo);
			}else if("2".equals(approval.getTaskStatus())){
				image_type.setImageResource(R.drawable.logo_bohui);
			}else if("3".equals(approval.getTaskStatus())){
				image_type.setImageResource(R.drawable.logo_zhongzhi);
			}
			linear_end.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Called by the loading view's retry action. It uses the same TaskId and runs the whole
	 * load-and-fill sequence again.
	 */
	@Override
	public void reload() {
		//重新加载详情
		getdetail();
	}
}
