/*
 * Collects a name for a new child organization under the parent given by the "parentOrganId" and
 * "parentOrganName" extras, posts it to CREATE_CHILD_ORGAN, and on a valid reply returns RESULT_OK
 * and closes.
 */
package com.cytalin.instantmessage.ui.organ.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * 添加子部门
 *
 */
public class CreateChildOrganActivity extends BaseActivity {

	private EditText edit_organ_name;
	private TextView edit_organ_parent,tv_create_childorgan;
	private String parentId,parentOrganName;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_childorgan_activity);
		parentId = getIntent().getStringExtra("parentOrganId");
		parentOrganName = getIntent().getStringExtra("parentOrganName");
		initView();
		setListener();
	}
	
	private void initView(){
		setActionBarTitle("添加子部门");
		edit_organ_name = (EditText) findViewById(R.id.edit_organ_name);
		edit_organ_parent = (TextView) findViewById(R.id.edit_organ_parent);
		tv_create_childorgan = (TextView) findViewById(R.id.tv_create_childorgan);
		// The parent name is for display only; just the parent id is sent in the request.
		edit_organ_parent.setText(parentOrganName);
	}
	
	private void setListener(){
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_create_childorgan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				createOrgan();
			}
		});
	}
	
	private void createOrgan(){
		Map<String,String> params = InstantMessageApplication.instance.getParams_2();
		String companyName = edit_organ_name.getText().toString();
		// The request goes out only when StringUtils.isEmpty rejects the name; otherwise a toast
		// asks for it and nothing else happens.
		if(StringUtils.isEmpty(companyName)){
			ToastUtil.getInstance(CreateChildOrganActivity.this).show("请输入部门名称");
		}else{
			// parentId is put into the map as read from the intent, so it is null if the extra was
			// absent.
			params.put("parentId", parentId);
			params.put("organName", companyName);
			Request<BaseResponse> request = new Request<BaseResponse>();
			request.loadDataPost(HttpConfig.CREATE_CHILD_ORGAN, BaseResponse.class,null,
					params, new Request.OnNetWorkListener<BaseResponse>() {

						@Override
						public void onSuccess(BaseResponse object) {
							// A null body ends silently, with no toast, and the screen stays open
							// for another try.
							if(object!=null){
								if(object.isVaild()){
									// Only this path sets a result; going back or failing leaves
									// the Activity's default RESULT_CANCELED.
									setResult(RESULT_OK);
									finish();
								}else{
									ToastUtil.getInstance(CreateChildOrganActivity.this).show(object.getMsg());
								}
							}
						}

						@Override
						public void onError() {
							ToastUtil.getInstance(CreateChildOrganActivity.this).show("添加失败");
						}
					});
		}
	}
}
