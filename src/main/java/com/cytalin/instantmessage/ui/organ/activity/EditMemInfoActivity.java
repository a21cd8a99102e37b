/*
 * Loads one member's details within an organization and lets the user change the position text,
 * move the member to another organization, or delete the member. The ids come from the "organId"
 * and "memId" extras. newOrganId starts equal to organId and is replaced by the pick returned from
 * OrganListNoMemActivity. Saving posts both the old and the new organization id, and saving and
 * deleting each close with RESULT_OK only on a valid reply.
 */
package com.cytalin.instantmessage.ui.organ.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.organ.bean.Memberlist;
import com.cytalin.instantmessage.ui.organ.response.OrganMemInfoResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class EditMemInfoActivity extends BaseActivity {

	private String organId, memId;
	private TextView tv_mem_name, tv_mem_phone, edit_mem_organ, tv_del_mem;
	private EditText edit_mem_position;
	private Memberlist mem;
	private LinearLayout linear_edit_mem;
	/**
	 * The target organization for a move, equal to organId until a pick comes back; newOrganName
	 * only labels the picker row.
	 */
	private String newOrganId,newOrganName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_mem_info_activity);
		// initView only touches views, so it can run before the extras are read; getOrganMemInfo
		// must come after organId and memId are set.
		initView();
		organId = getIntent().getStringExtra("organId");
		newOrganId = organId;
		memId = getIntent().getStringExtra("memId");
		setListener();
		getOrganMemInfo();
	}

	private void initView() {
		setActionBarTitle("编辑员工");
		linear_edit_mem = (LinearLayout) findViewById(R.id.linear_edit_mem);
		tv_mem_name = (TextView) findViewById(R.id.tv_mem_name);
		tv_mem_phone = (TextView) findViewById(R.id.tv_mem_phone);
		edit_mem_position = (EditText) findViewById(R.id.edit_mem_position);
		edit_mem_organ = (TextView) findViewById(R.id.edit_mem_organ);
		tv_del_mem = (TextView) findViewById(R.id.tv_del_mem);
	}

	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setRightText("完成", true, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				updateOrganMem();
			}
		});
		
		tv_del_mem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				delOrganMem();
			}
		});
		
		linear_edit_mem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(EditMemInfoActivity.this,OrganListNoMemActivity.class);
				it.putExtra("organId", organId);
				it.putExtra("newOrganId", newOrganId);
				startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1038);
			}
		});
	}

	private void getOrganMemInfo() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("organId", organId);
		params.put("memberId", memId);
		Request<OrganMemInfoResponse> request = new Request<OrganMemInfoResponse>();
		request.loadDataPost(HttpConfig.GET_ORGAN_MEM_INFO,
				OrganMemInfoResponse.class, null, params,
				new Request.OnNetWorkListener<OrganMemInfoResponse>() {

					@Override
					public void onSuccess(OrganMemInfoResponse object) {
						// Only valid replies reach memInfoSuccess, which then repeats the null and
						// validity checks.
						if (object != null) {
							if (object.isVaild()) {
								memInfoSuccess(object);
							}
						}
					}

					@Override
					public void onError() {
						// On error it is called with null, which leaves mem as it was, so the
						// fields keep their earlier text or stay blank.
						memInfoSuccess(null);
					}
				});
	}

	private void memInfoSuccess(OrganMemInfoResponse object) {
		if (object != null) {
			if (object.isVaild()) {
				mem = object.getReuslt();
			}
			
		}
		if(mem!=null){
			tv_mem_name.setText(mem.getRealName());
			tv_mem_phone.setText(mem.getMobile());
			edit_mem_position.setText(mem.getPositionName());
			edit_mem_organ.setText(mem.getOrganName());
		}
	}
	
	private void delOrganMem(){
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("organId", organId);
		params.put("memberId", memId);
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost(HttpConfig.DEL_ORGAN_MEM,
				BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						// Delete runs on a single tap with no confirmation; an invalid reply or an
						// error leaves the screen open with no message.
						if (object != null && object.isVaild()) {
							setResult(RESULT_OK);
							finish();
						}
					}

					@Override
					public void onError() {
					}
				});
	}
	
	private void updateOrganMem(){
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		// A picker reply without the extra sets newOrganId to null, so this falls back to the
		// original organization and both ids sent are the same.
		if(StringUtils.isEmpty(newOrganId)){
			newOrganId = organId;
		}
		params.put("organId", newOrganId);
		params.put("oldOrganId", organId);
		params.put("memberId", memId);
		// The position text is sent as typed, even when it is empty.
		params.put("positionName", edit_mem_position.getText().toString());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost(HttpConfig.UPDATE_ORGAN_MEM_INFO,
				BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						if (object != null) {
							if (object.isVaild()) {
								setResult(RESULT_OK);
								finish();
							}
						}
					}

					@Override
					public void onError() {
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK replies are read, so backing out of the picker keeps the previous target.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case IntentRequestCode.INTENT_REQUEST_1038:
				newOrganId = data.getStringExtra("newOrganId");
				newOrganName = data.getStringExtra("newOrganName");
				edit_mem_organ.setText(newOrganName);
				break;
			}
		}
	}
}
