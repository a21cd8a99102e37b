/*
 * Shows one approval task and lets the user act on it. onCreate reads the task id and model type
 * from the intent and getdetail fetches the task form; on a valid reply settext1 fills the
 * initiator header, form fields, history, approver and copy lists, and picks the visible action
 * buttons from the approval status. Approve, reject and claim each post a JSON body with the task
 * id and typed comment, closing the screen on a valid reply and showing the server message
 * otherwise. Forward first opens the contacts screen, then onActivityResult joins the member ids
 * found in the static detail_NodeMap and posts them.
 */
package com.cytalin.instantmessage.ui.approval.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.approval.adapter.CSpeopleAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.DealApprovalHistoryListAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.FormItemListAdapter;
import com.cytalin.instantmessage.ui.approval.adapter.SPpeopleAdapter;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 审批详情
 */
public class WaitMeApprovalDetailActivity extends BaseActivity implements View.OnClickListener,UniversalLoadingView.ReloadListner {
	private RoundImageView iv_approval_detail_user_avator;//发起人头像
	private TextView tv_approval_detail_content;  //审批内容
	private TextView tv_approval_detail_user_name;//发起人姓名
	private TextView tv_approval_detail_create_time;//创建时间
	private ListViewForScrollView listview_formitem;
	private ListViewForScrollView listview_approval;
    private LinearLayout linear_approval_deal_tongyi;
    private LinearLayout linear_approval_deal_bohui;
    private LinearLayout linear_approval_deal_zhuanfa;
	private LinearLayout linear_approval_deal_lingqu;
	private LinearLayout linear_approval_waitme;
	private LinearLayout linear_SP;
	private LinearLayout linear_CS;
	private LinearLayout linear_view;
	private FormItemListAdapter formItemListAdapter;
	private DealApprovalHistoryListAdapter dealApprovalHistoryListAdapter; 
	private ImageView image_type;
	private GridView gridview_SP;
	private LinearLayout  linear_end;
    private GridView gridview_CS;
    private EditText edit_comment;
    private LinearLayout linear_comment; 
    private SPpeopleAdapter sp_adapter;   
    private CSpeopleAdapter cs_adapter;   
    
    /**
     * Shared selection that onActivityResult reads back after the contacts screen returns.
     */
    public static Map<String, Node> detail_NodeMap;
    private List<Node> detail_list = new ArrayList<Node>();
	/**
	 * Comma-joined member ids of the forward targets, rebuilt before each forward request and sent
	 * as newApprovalId.
	 */
	private StringBuffer SP_String = new StringBuffer();
	private String TaskId;   //审批taskId
	private String modelType;
	private UniversalLoadingView mLoadingView; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approval_detail_activity);
		setImmergeState();

		// The task id is sent as taskId in the detail request and in every action body; modelType
		// only decides whether the forward button shows.
		TaskId  = getIntent().getStringExtra("TaskId");
		modelType  = getIntent().getStringExtra("modelType");
		// A fresh map for each creation keeps a selection made for an earlier task from being
		// forwarded from this one.
		detail_NodeMap = new HashMap<String, Node>();
		initView();
		setListener();
		getdetail();
	}
	 
	private void initView() {
		// The title is a fixed string and is not updated from the loaded task.
		setActionBarTitle("请假");
        listview_formitem = (ListViewForScrollView) findViewById(R.id.listview_formitem);
        formItemListAdapter = new FormItemListAdapter(this);
        listview_formitem.setAdapter(formItemListAdapter);
		listview_approval= (ListViewForScrollView) findViewById(R.id.listview_approval);
		dealApprovalHistoryListAdapter = new DealApprovalHistoryListAdapter(this);
        listview_approval.setAdapter(dealApprovalHistoryListAdapter);
        
        // sp_adapter lists the approvers and cs_adapter the copied users, filled from approverList
        // and ccList in settext1.
        sp_adapter = new SPpeopleAdapter(context); 
        cs_adapter = new CSpeopleAdapter(context);
        image_type = (ImageView) findViewById(R.id.image_type); 
        gridview_SP = (GridView) findViewById(R.id.gridview_SP);
		gridview_CS = (GridView) findViewById(R.id.gridview_CS);
		linear_SP = (LinearLayout) findViewById(R.id.linear_SP);
		linear_CS = (LinearLayout) findViewById(R.id.linear_CS);
		edit_comment  = (EditText) findViewById(R.id.edit_comment);
		// Approver and copy sections stay hidden until settext1 finds a non-empty list for them.
		linear_SP.setVisibility(View.GONE);
		linear_CS.setVisibility(View.GONE);
		linear_end = (LinearLayout) findViewById(R.id.linear_end);
		gridview_CS.setAdapter(cs_adapter);
		gridview_SP.setAdapter(sp_adapter);

		linear_comment= (LinearLayout) findViewById(R.id.linear_comment);
		iv_approval_detail_user_avator = (RoundImageView) findViewById(R.id.iv_approval_detail_user_avator);
		tv_approval_detail_user_name = (TextView) findViewById(R.id.tv_approval_detail_user_name);
		tv_approval_detail_content = (TextView) findViewById(R.id.tv_approval_detail_content);
		tv_approval_detail_create_time= (TextView) findViewById(R.id.tv_approval_detail_create_time);
		linear_approval_deal_tongyi = (LinearLayout) findViewById(R.id.linear_approval_deal_tongyi);
		linear_approval_deal_bohui = (LinearLayout) findViewById(R.id.linear_approval_deal_bohui);
		linear_approval_waitme = (LinearLayout) findViewById(R.id.linear_approval_waitme);
		linear_approval_deal_zhuanfa = (LinearLayout) findViewById(R.id.linear_approval_deal_zhuanfa);
		linear_approval_deal_lingqu = (LinearLayout) findViewById(R.id.linear_approval_LQ);
		linear_view= (LinearLayout) findViewById(R.id.linear_view);
		mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
	} 
	
	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 finish();
			}
		});
		// The loading view calls reload on retry; the four action rows all route to onClick, which
		// dispatches by view id.
		mLoadingView.setOnReloadListener(this);
		linear_approval_deal_lingqu.setOnClickListener(this);
        linear_approval_deal_zhuanfa.setOnClickListener(this);
        linear_approval_deal_bohui.setOnClickListener(this);
		linear_approval_deal_tongyi.setOnClickListener(this);
	}
	private void getdetail() { 
		// Base parameters come from the application object and getorganid, with taskId added for
		// this task.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("taskId", TaskId); 
		new Request<WaitMeApprovalDetailResponse>().loadDataGet(HttpConfig.APPROVAL_TASKAPPROVALFORM, WaitMeApprovalDetailResponse.class, params, new Request.OnNetWorkListener<WaitMeApprovalDetailResponse>() {
			@Override
			public void onSuccess(WaitMeApprovalDetailResponse object) {
				// A null reply and an invalid reply both leave the loading view in its failed
				// state, so retry stays available; only a valid reply reveals linear_view.
				if(object != null){
					if(object.isVaild()){
						linear_view.setVisibility(View.VISIBLE);
						mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
						settext1(object);
					}else{
						mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
						ToastUtil.getInstance(WaitMeApprovalDetailActivity.this).show(object.getMsg());
					}
				}else{
					mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
					ToastUtil.getInstance(WaitMeApprovalDetailActivity.this).show("获取详情失败");
				}
			}
			@Override
			public void onError() {
				mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
				ToastUtil.getInstance(WaitMeApprovalDetailActivity.this).show("网络连接失败");
			}
		});
	}
	private void settext1(WaitMeApprovalDetailResponse object) { 
		ImageLoader.getInstance().displayImage("缺图片", iv_approval_detail_user_avator, InstantMessageApplication.imgDisplayImgOption);
		tv_approval_detail_user_name.setText(object.getData().getTaskDetails().getInitiatorIdName());
		tv_approval_detail_content.setText(object.getData().getTaskDetails().getTaskName());
		tv_approval_detail_create_time.setText(object.getData().getTaskDetails().getStartTime());
		List<PropertyInfo> PropertyInfo1 = new ArrayList<PropertyInfo>();
		// A field with options stores an option value, and the matching option's label is shown
		// instead. Example: value "2" with options (1, A) and (2, B) shows B. With no match the
		// value stays unset, with several matches the last one wins, and a null value matches no
		// option. A field without options shows its raw value.
		for (int i = 0; i < object.getData().getFormDetails().size(); i++) {
			PropertyInfo info = new PropertyInfo(); 
			info.setLabel(object.getData().getFormDetails().get(i).getName());
			if (object.getData().getFormDetails().get(i).getPropertyInfo() != null && object.getData().getFormDetails().get(i).getPropertyInfo().size() > 0){
				int count = object.getData().getFormDetails().get(i).getPropertyInfo().size();
				for (int j = 0; j < count; j++) {
					if(object.getData().getFormDetails().get(i).getValue() != null && object.getData().getFormDetails().get(i).getValue().equals(object.getData().getFormDetails().get(i).getPropertyInfo().get(j).getValue())){
						info.setValue(object.getData().getFormDetails().get(i).getPropertyInfo().get(j).getLabel());
					}
				}
			}else {
				info.setValue(object.getData().getFormDetails().get(i).getValue());
			}
			PropertyInfo1.add(info);
		}
        // Clearing first keeps a reload from appending a second copy of the form rows; the
        // approver and copy adapters are cleared the same way.
        formItemListAdapter.clear();
        formItemListAdapter.addData(PropertyInfo1);
		dealApprovalHistoryListAdapter.setstart(object.getData().getTaskDetails().getInitiatorIdName(),object.getData().getTaskDetails().getStartTime());
		dealApprovalHistoryListAdapter.addData(object.getData().getTaskDetails().getTaskHisList());
		sp_adapter.clear();
		sp_adapter.addData(object.getData().getApproverList());
		cs_adapter.clear();
		cs_adapter.addData(object.getData().getCcList());
		// A null list counts as empty, so its section is hidden.
		if(object.getData().getApproverList()!=null && object.getData().getApproverList().size()>0){
			linear_SP.setVisibility(View.VISIBLE);
		}else {
			linear_SP.setVisibility(View.GONE); 
		}
		if(object.getData().getCcList()!=null && object.getData().getCcList().size()>0){
			linear_CS.setVisibility(View.VISIBLE);
		}else {
			linear_CS.setVisibility(View.GONE); 
		}
        // Status "1" shows the approve and reject bar plus the comment box, with forward only when
        // modelType is "0"; status "2" shows just the claim button; other statuses keep the
        // visibility set by the layout.
        if("1".equals(object.getData().getTaskDetails().getApprovalStatus())){
				linear_approval_waitme.setVisibility(View.VISIBLE);
				if("0".equals(modelType)){
					linear_approval_deal_zhuanfa.setVisibility(View.VISIBLE);
				}else{
					linear_approval_deal_zhuanfa.setVisibility(View.GONE);
				} 
				linear_comment.setVisibility(View.VISIBLE);
				linear_approval_deal_lingqu.setVisibility(View.GONE); 
       }else if ("2".equals(object.getData().getTaskDetails().getApprovalStatus())){
	        	linear_approval_deal_lingqu.setVisibility(View.VISIBLE);
				linear_approval_waitme.setVisibility(View.GONE);
				linear_comment.setVisibility(View.GONE);
		}
        // The badge and end section come from the same task details, so they agree with the
        // buttons chosen above.
        setImageView(object.getData().getTaskDetails());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_approval_deal_tongyi:  
			tongyi();
			break;
		case R.id.linear_approval_deal_bohui:  
			bohui();
			break;
		// Forward does not post yet: it opens the contacts screen tagged "waitme_detail", and the
		// request is sent from onActivityResult only if that screen returns RESULT_OK.
		case R.id.linear_approval_deal_zhuanfa:  
			Bundle bundle = new Bundle();
			Intent it = new Intent(WaitMeApprovalDetailActivity.this, Contacts_Activity.class);
			bundle.putString("paramKey", "waitme_detail");
			it.putExtra("bundle", bundle);
			startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1031);
			break; 
		case R.id.linear_approval_LQ: 
			lingqu();
			break;  
		}
	}
	

	/**
	 * Claims the task: posts userId, the typed comment and taskId as JSON, with userId also in the
	 * URL query. A valid reply closes the screen; an invalid one shows the server message and
	 * keeps it open.
	 */
	private void lingqu() { // 领取

		Map<String, Object> map = new HashMap<String, Object>();
		 map.put("userId", ShareInfo.newInstance(this).getString("userId"));
		map.put("comment", edit_comment.getText().toString());
		map.put("taskId", TaskId);
		JSONObject jsonObject = new JSONObject(map);
		new Request<BaseResponse>().loadData(1, HttpConfig.APPROVAL_TOCLAIM + "?userId=" + ShareInfo.newInstance(context).getString("userId"), jsonObject, BaseResponse.class, null, new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {

				if (object.isVaild()) {
					finish();
				} else {
					ToastUtil.getInstance(WaitMeApprovalDetailActivity.this).show(object.getMsg());
				}
			}

			@Override
			public void onError() {
				ToastUtil.getInstance(WaitMeApprovalDetailActivity.this).show("网络连接失败");
			}
		});
	}
	
	/**
	 * Approves with the typed comment and an empty attach field; unlike claim and reject, userId
	 * travels only in the URL query. Reply handling matches lingqu.
	 */
	private void tongyi() { // 同意

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("attach", "");
		map.put("comment", edit_comment.getText().toString());
		map.put("taskId", TaskId);
		JSONObject jsonObject = new JSONObject(map);
		new Request<BaseResponse>().loadData(1, HttpConfig.APPROVAL_APPROVETASK + "?userId=" + ShareInfo.newInstance(context).getString("userId"), jsonObject, BaseResponse.class, null, new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) { 
				if (object.isVaild()) {
					finish();
				} else {
					ToastUtil.getInstance(WaitMeApprovalDetailActivity.this).show(object.getMsg());
				}
			}

			@Override
			public void onError() {
				ToastUtil.getInstance(WaitMeApprovalDetailActivity.this).show("网络连接失败");
			}
		});
	}
	/**
	 * Rejects with the same body and reply handling as lingqu, posted to the reject endpoint.
	 */
	private void bohui() { // 驳回
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userId", ShareInfo.newInstance(this).getString("userId"));
		map.put("comment", edit_comment.getText().toString());
		map.put("taskId", TaskId);
		JSONObject jsonObject = new JSONObject(map);
		new Request<BaseResponse>().loadData(1, HttpConfig.APPROVAL_REJECTTASK + "?userId=" + ShareInfo.newInstance(context).getString("userId"), jsonObject, BaseResponse.class, null, new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {

				if (object.isVaild()) {
					finish();
				} else {
					ToastUtil.getInstance(WaitMeApprovalDetailActivity.this).show(object.getMsg());
				}
			}

			@Override
			public void onError() {
				ToastUtil.getInstance(WaitMeApprovalDetailActivity.this).show("网络连接失败");
			}
		});
	}
	/**
	 * Sends the ids in SP_String, so it must run after onActivityResult has rebuilt that buffer;
	 * the body also carries the comment, taskId and an empty attach field.
	 */
	private void zhuanfa() { // 转发
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("newApprovalId", SP_String);
		map.put("comment", edit_comment.getText().toString());
		map.put("taskId", TaskId);
		map.put("attach", "");
		JSONObject jsonObject = new JSONObject(map);
		new Request<BaseResponse>().loadData(1, HttpConfig.APPROVAL_FORWARDTASK + "?userId=" + ShareInfo.newInstance(context).getString("userId"), jsonObject, BaseResponse.class, null, new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {

				if (object.isVaild()) {
					finish();
				} else {
					ToastUtil.getInstance(WaitMeApprovalDetailActivity.this).show(object.getMsg());
				}
			}

			@Override
			public void onError() {
				ToastUtil.getInstance(WaitMeApprovalDetailActivity.this).show("网络连接失败");
			}
		});
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick does not reach this block, so SP_String is left as it was and nothing
		// is sent.
		if (resultCode == Activity.RESULT_OK && requestCode == IntentRequestCode.INTENT_REQUEST_1031) {
			detail_list.clear();
			for (String key : detail_NodeMap.keySet()) {
				detail_list.add(detail_NodeMap.get(key));
			}
			// rebuild the comma-separated id list from the current selection only
			SP_String.setLength(0);
			// Example: members with ids 7 and 9 give "7,9"; one member gives just its id; an empty
			// selection gives "", which is still posted. The order follows detail_NodeMap's key
			// iteration.
			int index = detail_list.size();
			for (int i = 0; i < index; i++) {
				if (i == index - 1) {
					SP_String.append( detail_list.get(i).getMemberId());
				} else {
					SP_String.append(detail_list.get(i).getMemberId() + ",");
				} 
			}
			// Forwarding starts as soon as the contacts screen returns with RESULT_OK; this screen
			// asks for no further confirmation.
			zhuanfa();
		}
	}
	private void setImageView(TaskDetails approval) {
		// Status "0" hides the end section and leaves the badge unchanged; "1" and "2" set the
		// shenpizhong and daiqianshou badges and also hide it; "3" picks the badge from taskStatus
		// and shows the end section. Any other value changes nothing.
		if("0".equals(approval.getApprovalStatus())){
			linear_end.setVisibility(View.GONE);
		}else if("1".equals(approval.getApprovalStatus())){
				image_type.setImageResource(R.drawable.shenpizhong);
				linear_end.setVisibility(View.GONE);
		}else if("2".equals(approval.getApprovalStatus())){
				image_type.setImageResource(R.drawable.daiqianshou); 
				linear_end.setVisibility(View.GONE);
		}else if("3".equals(approval.getApprovalStatus())){
			 // Under status "3", a taskStatus other than "1", "2" or "3" still shows the end
			 // section but keeps the previous badge image.
			 if("1".equals(approval.getTaskStatus())){ //同意
				 image_type.setImageResource(R.drawable.tongguo);
			 }else if("2".equals(approval.getTaskStatus())){ //驳回
				 image_type.setImageResource(R.drawable.logo_bohui); 
			 }else if("3".equals(approval.getTaskStatus())){ //终止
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
