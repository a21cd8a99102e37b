/*
 * Lets a user without an organization apply to join one. On start it loads the user's past
 * applications into the main list. Each change in the search box queries organizations by name and
 * swaps to a second list, whose adapter reports the chosen entry back through agree. Applying
 * sends that organization's id, and a valid reply sends the user to HomeActivity. An empty or
 * failed history load shows image_view as a placeholder.
 */
package com.cytalin.instantmessage.ui.organ.neworgan;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.invitation.adapter.InvitationApplyAdapter;
import com.cytalin.instantmessage.ui.invitation.response.InvitationListResponse;
import com.cytalin.instantmessage.ui.organ.neworgan.adapter.NewInvitationAddAdapter;
import com.cytalin.instantmessage.ui.organ.neworgan.entity.NewCompanyInvitationEntity2;
import com.cytalin.instantmessage.ui.organ.neworgan.response.NewInvitationAddResponse;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.Map;

public class NewInvitationAddActivity extends BaseActivity implements NewInvitationAddAdapter.ApplyOnClickListener{

	private ListView invitationListView;
	private ListView search_ListView;
	private EditText search;// 搜索
	private NewInvitationAddAdapter invitationAdapter;
	/**
	 * Backs the main list of earlier applications. The field has the same name as its class, so
	 * the calls below resolve to this instance.
	 */
	private InvitationApplyAdapter InvitationApplyAdapter;
	private ImageView image_view;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.invitation_activity);
		initView();
		setListener();
		getapplay();
	}
	private void initView(){
		invitationListView = (ListView) findViewById(R.id.ListView);
		search_ListView=(ListView) findViewById(R.id.search_ListView);
		search = (EditText) findViewById(R.id.query);
		image_view=(ImageView) findViewById(R.id.image_view);
		invitationAdapter=new NewInvitationAddAdapter(this);
		InvitationApplyAdapter=new InvitationApplyAdapter(this);
		invitationAdapter.setAgreeOnclick(this);
		search_ListView.setAdapter(invitationAdapter);
		invitationListView.setAdapter(InvitationApplyAdapter);
		
		search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every non-empty change sends a new query and hides the placeholder and history
				// list. Clearing the text shows the history list again but leaves image_view as it
				// was.
				if (s.length() > 0) {
					getInvitationList(s.toString());
					search_ListView.setVisibility(View.VISIBLE);
					image_view.setVisibility(View.GONE);
					invitationListView.setVisibility(View.GONE);
				}else{
					search_ListView.setVisibility(View.GONE);
					invitationListView.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	
	private void setListener() {
		setActionBarTitle("申请组织");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	private void getInvitationList(final String str){
		Map<String,String> map=InstantMessageApplication.getInstance().getParams_2();
		
		map.put("organName", str);

		Request<NewInvitationAddResponse> request = new Request<NewInvitationAddResponse>();

		request.loadDataGet(HttpConfig.ORGAN_BYORGANNAME, NewInvitationAddResponse.class, map,
				new Request.OnNetWorkListener<NewInvitationAddResponse>() {

					@Override
					public void onSuccess(NewInvitationAddResponse object) {
						// Drops stale replies. Typing "a" then "ab" sends two queries; if the "a"
						// reply lands after "ab" is typed, it no longer matches the box and is
						// ignored.
						if (str.equals(search.getText().toString())) {
							invitationListSucess(object);
						}
					}
					
					@Override
					public void onError() {
						// Passing null makes invitationListSucess do nothing, so a failed search
						// keeps the previous results.
						invitationListSucess(null);
					}
				});
	}
	
	private void invitationListSucess(NewInvitationAddResponse object) {
		// Only a valid response replaces the results; an invalid one leaves the old list in place.
		if (object!=null&&object.isVaild()) {
			invitationAdapter.clear();
			invitationAdapter.addData(object.getOrganInfoList());
		}
	}
	/**
	 * 获取申请记录
	 */
	private void getapplay() {
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		Request<InvitationListResponse> request = new Request<InvitationListResponse>();

		request.loadDataPost(HttpConfig.APPLAYLIST,
				InvitationListResponse.class, null, params,
				new Request.OnNetWorkListener<InvitationListResponse>() {

					@Override
					public void onSuccess(InvitationListResponse object) {
						applayListSucess(object);
					}

					@Override
					public void onError() {
						applayListSucess(null);
					}
				});

	}

	/**
	 * The placeholder shows in every case except a valid, non-empty list. Empty, invalid and null
	 * replies all make image_view visible, and invalid or null replies also show a toast.
	 */
	private void applayListSucess(InvitationListResponse object) {
		if (object != null) {
			if (object.isVaild()) {
				InvitationApplyAdapter.clear();
				InvitationApplyAdapter.addData(object.getResultList());
				// A valid reply must carry a non-null result list, since size() is called on it
				// directly.
				if (object.getResultList().size() == 0) {
					image_view.setVisibility(View.VISIBLE);
				} else {
					image_view.setVisibility(View.GONE);
				}
			} else {
				image_view.setVisibility(View.VISIBLE);
				ToastUtil.getInstance(this).show(object.getMsg());
			}
		} else {
			image_view.setVisibility(View.VISIBLE);
			ToastUtil.getInstance(this).show("网络连接失败");
		}
	}
	@Override
	public void agree(NewCompanyInvitationEntity2 object) {
		setagree(object);
	}
	/**
	 * 申请组织
	 * @param object
	 */
	private void setagree(NewCompanyInvitationEntity2 object){
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		// The entity's key id is sent as organId, the only per-request value added to the base
		// parameters.
		params.put("organId", object.getKeyId());
		Request<BaseResponse> request = new Request<BaseResponse>();

		request.loadDataGet(HttpConfig.ORGAN_MANGER,
				BaseResponse.class, params, 
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						agreeonsuccess(object);
					}

					@Override
					public void onError() {
						agreeonsuccess(null);
					}
				});

	
	}
	
	private void agreeonsuccess(BaseResponse object){
		if (object!=null) {
			if (object.isVaild()) {
				// A valid reply opens HomeActivity, closes this screen, shows the
				// pending-confirmation toast and requests the history again.
				Intent intent=new Intent(NewInvitationAddActivity.this, HomeActivity.class);
				startActivity(intent);
				finish();
				ToastUtil.getInstance(this).show("申请成功，等待确认！");
				getapplay();
			}else {
				ToastUtil.getInstance(this).show(object.getMsg());
			}
		}else {
			ToastUtil.getInstance(this).show("网络连接失败");
		}
	}

}
