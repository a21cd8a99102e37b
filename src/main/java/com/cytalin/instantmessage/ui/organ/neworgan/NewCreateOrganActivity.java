/*
 * Lets the user create an organization by entering a name and address and choosing an approval
 * setting with a two-image toggle. The create button validates both fields, then posts them with
 * the shared base parameters to the create-organization endpoint. A valid response opens
 * HomeActivity and closes this screen. An invalid response shows the server message, and a network
 * failure or empty result shows a generic failure toast, so the form stays open for another try.
 */
package com.cytalin.instantmessage.ui.organ.neworgan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class NewCreateOrganActivity extends BaseActivity{

	private RelativeLayout toggle_switch;
	/**
	 * This image and the next act as one switch: after any tap exactly one is visible, and whether
	 * this open image is visible is the state sent as isApprove.
	 */
	private ImageView iv_switch_open_sound;
	private ImageView iv_switch_close_sound;
	private TextView tv_create_organ;
	
	private EditText edit_organ_name;
	private EditText edit_organ_address;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.create_organ_activity);
		initView();
		setListener();
	}
	private void initView(){
		setActionBarTitle("创建组织");
		edit_organ_name=(EditText) findViewById(R.id.edit_organ_name);
		edit_organ_address=(EditText) findViewById(R.id.edit_organ_address);
		tv_create_organ=(TextView) findViewById(R.id.tv_create_organ);
		iv_switch_close_sound = (ImageView) findViewById(R.id.iv_switch_close_sound);
		iv_switch_open_sound = (ImageView) findViewById(R.id.iv_switch_open_sound);
		toggle_switch = (RelativeLayout) findViewById(R.id.toggle_switch);
		toggle_switch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The switch state lives only in view visibility. Flipping both images together
				// keeps them mutually exclusive, so createOrgan needs to read only one.
				if (iv_switch_open_sound.getVisibility() == View.VISIBLE) {
					iv_switch_open_sound.setVisibility(View.GONE);
					iv_switch_close_sound.setVisibility(View.VISIBLE);
				} else {
					iv_switch_open_sound.setVisibility(View.VISIBLE);
					iv_switch_close_sound.setVisibility(View.GONE);
				}
			}
		});
	}
	private void setListener(){
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_create_organ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createOrgan();
			}
		});
	}
	
	private void createOrgan() {
		// The application supplies the base parameters, and the three form values are added to
		// this map before posting.
		Map<String,String> map=InstantMessageApplication.instance.getParams_2();
		String organ_name=edit_organ_name.getText().toString();
		String organ_address=edit_organ_address.getText().toString();
		
		// The name is checked before the address, so with both empty only the name prompt shows.
		// No request is sent until both are filled.
		if (StringUtils.isEmpty(organ_name)) {
			ToastUtil.getInstance(this).show("请输入企业名称");
			return;
		}
		if (StringUtils.isEmpty(organ_address)) {
			ToastUtil.getInstance(this).show("请输入企业地址");
			return;
		}
		// A visible open image sends isApprove "1"; anything else sends "0".
		if (iv_switch_open_sound.getVisibility() == View.VISIBLE) {
			
			map.put("isApprove", "1");
		}else{
			map.put("isApprove", "0");
		}
		map.put("companyName", organ_name);
		map.put("address", organ_address);
		Request<BaseResponse> request = new Request<BaseResponse>();

		request.loadDataPost(HttpConfig.CREATE_ORGAN , BaseResponse.class, null, map,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						// A null parsed response is treated the same as a network error.
						if (object!=null) {
							if (object.isVaild()) {
								finish();
								Intent intent=new Intent(NewCreateOrganActivity.this, HomeActivity.class);
								startActivity(intent);
								finish();
							}else{
								ToastUtil.getInstance(NewCreateOrganActivity.this).show(object.getMsg());
							}	
						}else{
							ToastUtil.getInstance(NewCreateOrganActivity.this).show("创建组织失败");
						}	
					}
					
					@Override
					public void onError() {
						ToastUtil.getInstance(NewCreateOrganActivity.this).show("创建组织失败");
					}
				});

	
	}
}
