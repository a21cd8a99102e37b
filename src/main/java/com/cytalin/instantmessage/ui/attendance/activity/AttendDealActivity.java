/*
 * Submits a decision on one pending attendance approval item. The intent supplies the result, the
 * item kind and the item id, and the user types a comment. Tapping the submit view posts these to
 * one of five endpoints, chosen by the kind. Each of the five request methods builds the same
 * parameter map, shows the loading view and sends both the success and the error callback into
 * dealApprovalSuccess. That method hides the loading view, reports the outcome in a toast and
 * closes the screen only when the server accepts the decision.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.Request.OnNetWorkListener;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView.State;

import java.util.Map;

/**
 * The three intent values are read once in onCreate and sent unchanged with every submit tap, so a
 * repeated tap resends the same decision with whatever comment is in the box at that moment.
 */
public class AttendDealActivity extends BaseActivity {
	
	/**
	 * Id of the item under approval, sent as the keyId parameter by every endpoint method.
	 */
	private String keyId;
	
	/**
	 * Sent as approveResult exactly as received; this screen never reads or checks its value.
	 */
	private String status;
	
	/**
	 * Kind code that the submit listener switches on to pick the endpoint.
	 */
	private String type;
	
	private UniversalLoadingView mLoadingView;
	
	private TextView tv_deal_approval;
	
	private EditText reasonEdit;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.deal_approval_activity);
		setImmergeState();
		
		//接收从“审批”也转过来后传过来过的值
		status=getIntent().getStringExtra("status");
		type=getIntent().getStringExtra("type");
		// All three extras are read before initView and setListener, so they are set before the
		// submit listener can fire.
		keyId=getIntent().getStringExtra("keyId");
		
		initView();
		
		setListener();
		
	}
	
	
	private void initView() {
		setActionBarTitle("处理审批");
		reasonEdit = (EditText) findViewById(R.id.edit_advice);
		tv_deal_approval = (TextView) findViewById(R.id.tv_deal_approval);
		mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
	}
	
	
	private void setListener() {
		setLeftIcon(R.drawable.back,new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		tv_deal_approval.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// "1" goes to leave, "2" to business trip, "3" to card supplement, "4" to vehicle
				// and "5" to signApproval; any other value matches no case and the tap does
				// nothing.
				switch(type){
				
				case "1":
					//请假审批
					LeaveApproval();
					break;
					
				case "2":
					//公出审批
					BusinessApproval();
					break;
					
				case "3":
					//补卡审批
					SupplementApproval();
					break;
					
				
				case "4":
					//车辆申请单审批
					carApproval();
					break;
				
				case "5":
					signApproval();
					break;
					
				}
	
			}
		});
		
	}
	
	
	/**
	 * 补卡申请审批
	 */
	private void SupplementApproval() {
		
		// Each approval method starts from the map returned by getParams_2 and passes it to
		// getorganid before adding its own keys. Any value already stored under approveResult,
		// keyId or comment is therefore replaced by the puts below.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		
		params.put("approveResult", status);
		params.put("keyId", keyId);
		//审批意见
		params.put("comment", reasonEdit.getText().toString());
		
		// LOADING is posted before the request; it goes back to GONE only in dealApprovalSuccess,
		// which both callbacks call.
		mLoadingView.postLoadState(State.LOADING);
		
		Request<BaseResponse> request=new Request<BaseResponse>();
		
		String url = HttpConfig.GETSUPPLEMENTAPPROVETASK;
		request.loadDataPost(url, BaseResponse.class, null, params,
				new OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						dealApprovalSuccess(object);
					}

					@Override
					public void onError() {
						// A network error is passed on as null so that dealApprovalSuccess shows
						// the generic failure toast instead of a server message.
						dealApprovalSuccess(null);
					}
				});
	}
	
	
	/**
	 *请假申请审批
	 */
	private void LeaveApproval() {
		// Same flow as SupplementApproval; only the endpoint differs.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		InstantMessageApplication.getInstance().getorganid(params);
		
		params.put("approveResult", status);
		params.put("keyId", keyId);
		//审批意见
		params.put("comment", reasonEdit.getText().toString());
		
		mLoadingView.postLoadState(State.LOADING);
		
		Request<BaseResponse> request=new Request<BaseResponse>();
		
		String url = HttpConfig.GETLEAVEAPPROVETASK;
		request.loadDataPost(url, BaseResponse.class, null, params,
				new OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						dealApprovalSuccess(object);
					}

					@Override
					public void onError() {
						dealApprovalSuccess(null);
					}
				});
	}

	
	/**
	 * 公出申请单审批
	 */
	private void BusinessApproval() {
        // Same flow as SupplementApproval, posting to the business-trip endpoint.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
		
		params.put("approveResult", status);
		params.put("keyId", keyId);
		//审批意见
		params.put("comment", reasonEdit.getText().toString());
		
		mLoadingView.postLoadState(State.LOADING);
		
		Request<BaseResponse> request=new Request<BaseResponse>();
		
		String url = HttpConfig.GETBUSINESSAPPROVETASK;
		request.loadDataPost(url, BaseResponse.class, null, params,
				new OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						dealApprovalSuccess(object);
					}

					@Override
					public void onError() {
						dealApprovalSuccess(null);
					}
				});
	}
	
	
	/**
	 * 车辆申请单审批
	 */
	private void carApproval() {
        // Same flow again, posting to the vehicle endpoint.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
		
		params.put("approveResult", status);
		params.put("keyId", keyId);
		//审批意见
		params.put("comment", reasonEdit.getText().toString());
		
		mLoadingView.postLoadState(State.LOADING);
		
		Request<BaseResponse> request=new Request<BaseResponse>();
		
		String url = HttpConfig.CAR_APPROVAL;
		request.loadDataPost(url, BaseResponse.class, null, params,
				new OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						dealApprovalSuccess(object);
					}

					@Override
					public void onError() {
						dealApprovalSuccess(null);
					}
				});
	}
	
	
	/**
	 * Handles kind "5" with the same parameters and result handling as the other four.
	 */
	private void signApproval() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
		
		params.put("approveResult", status);
		params.put("keyId", keyId);
		//审批意见
		params.put("comment", reasonEdit.getText().toString());
		
		mLoadingView.postLoadState(State.LOADING);
		
		Request<BaseResponse> request=new Request<BaseResponse>();
		
		String url = HttpConfig.SIGN_APPROVAL;
		request.loadDataPost(url, BaseResponse.class, null, params,
				new OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						dealApprovalSuccess(object);
					}

					@Override
					public void onError() {
						dealApprovalSuccess(null);
					}
				});
	}
	
	
	/**
	 * Shared result handler for all five endpoints, reached on failure as well as success. Null,
	 * which comes from a network error, shows the generic failure toast. A response whose isVaild
	 * is false shows the server message and keeps the screen open, so the comment can be edited
	 * and resent. Only a valid response shows the success toast and finishes.
	 */
	private void dealApprovalSuccess(BaseResponse obj) {
		mLoadingView.postLoadState(State.GONE);
		
		if(obj != null){
			if(obj.isVaild()){
				ToastUtil.showToast(AttendDealActivity.this, "审批成功");
				finish();
			}else{
				ToastUtil.showToast(AttendDealActivity.this, obj.getMsg());
			}
		}else{
			ToastUtil.showToast(AttendDealActivity.this, "审批失败");
		}
	}


}
