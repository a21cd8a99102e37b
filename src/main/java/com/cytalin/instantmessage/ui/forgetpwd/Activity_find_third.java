/*
 * Final step of password recovery. It takes the number and code from the extras, checks the two
 * password entries, and posts the number, code and both passwords to the reset endpoint. Both
 * network callbacks go through Success, and an error is passed as null. A valid reply posts
 * "finish_change_password_ui" so the earlier steps listening on EventBus close, then this screen
 * finishes itself.
 */
package com.cytalin.instantmessage.ui.forgetpwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 说明：忘记密码第三步   
 * 
 */
public class Activity_find_third extends BaseActivity {
	private EditText et_pwd_login1;
	private EditText et_pwd_login2;
	private Button btn_lg_login;
	private String mobile;
	private String vercode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword_third);
		setImmergeState();//透明状态栏
		setActionBarTitle("找回密码");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		et_pwd_login1 = (EditText) findViewById(R.id.et_pwd_login1);
		et_pwd_login2 = (EditText) findViewById(R.id.et_pwd_login2);
		
		btn_lg_login = (Button) findViewById(R.id.btn_lg_login);
		mobile = getIntent().getStringExtra("mobile");
		// The code the previous step validated. The reset request sends it again.
		vercode = getIntent().getStringExtra("vercode");
		btn_lg_login.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fogetpasword();
			}
		});
	}
	/**
	 * Emptiness is checked on the raw text, but the match is checked after trimming, so "abc " and
	 * "abc" count as the same password.
	 */
	private void fogetpasword() {
		// 密码效验
		if (et_pwd_login1.getText() != null
				&& et_pwd_login1.getText().length() != 0
				&& et_pwd_login2.getText() != null
				&& et_pwd_login2.getText().length() != 0) {
			
			if (!et_pwd_login1.getText().toString().trim()
					.equals(et_pwd_login2.getText().toString().trim())) {
				ToastUtil.getInstance(this).show("两次密码不一致");
				return;
			}
			
			// Builds a plain map instead of starting from the application's shared parameters as
			// the earlier steps do.
			Map<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			params.put("vercode", vercode);
			params.put("reLoginPass", et_pwd_login2.getText().toString().trim());
			params.put("loginPass", et_pwd_login1.getText().toString().trim());
			new Request<BaseResponse>().loadDataPost(
					"http://api.example:8811/api/member/forgetPassword.json", BaseResponse.class, null, params,
					new Request.OnNetWorkListener<BaseResponse>() {
						@Override
						public void onSuccess(BaseResponse object) {
							
							Success(object);
						}

						@Override
						public void onError() {
							Success(null);
						}
					});

		} else {
			ToastUtil.getInstance(this).show("请填写密码！");
		}
	}
	/**
	 * Handles both outcomes. Null comes from onError, an invalid reply shows the server message,
	 * and a valid reply ends the flow.
	 */
	private void Success(BaseResponse object) {
		if (object != null) {
			if(object.isVaild()){
				// Posted before finishing, so the first and second steps, which are still
				// registered, close along with this one.
				EventBus.getDefault().post(
						new EventBusObject(
								"finish_change_password_ui"));
				finish();
			}else{
				ToastUtil.getInstance(this).show(object.getMsg());
			}
		} else {
			ToastUtil.getInstance(this).show("发送验证码失败");
		}
	}
	
}
