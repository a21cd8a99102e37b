/*
 * Second step of password recovery. It shows which number the code was sent to, requires a
 * non-empty code, and posts the number, code type and code for validation. On a valid reply it
 * opens Activity_find_third and passes both the number and the code, which the final step sends
 * again with the new password. Like the first step, it listens on EventBus until onDestroy and
 * closes when "finish_change_password_ui" arrives.
 */
package com.cytalin.instantmessage.ui.forgetpwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 
 * 说明： 忘记密码 第二步
 * 
 */
public class Activity_find_second extends BaseActivity {
	private EditText et_pwd_login;
	private Button btn_next;
	private String mobile;
	private TextView tv_phone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword_second);
		setImmergeState();//透明状态栏
		setActionBarTitle("找回密码");
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The number comes from the first step's extra.
		mobile = getIntent().getStringExtra("mobile");
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		// A missing extra would show the text "null", because Java converts a null String in
		// concatenation.
		tv_phone.setText("验证码已经发送至手机:" + mobile);
		et_pwd_login = (EditText) findViewById(R.id.et_pwd_login);
		btn_next = (Button) findViewById(R.id.btn_next);
		btn_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The code is trimmed first, so input made only of spaces is rejected.
				if (et_pwd_login.getText().toString().trim().length() <= 0) {
					ToastUtil.getInstance(Activity_find_second.this).show("输入验证码");
					return;
				}
				getbyvercode();
			}
		});
		//注册事件
		EventBus.getDefault().register(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	//效验验证码
	private void getbyvercode() {
		Map<String, String> params = InstantMessageApplication
				.getInstance().getParams_2();
		params.put("mobile", mobile);
		// Matches the type the first step used when it asked for the code.
		params.put("vercodeType", "2");
		params.put("vercode",et_pwd_login.getText().toString().trim());//验证码
		new Request()
				.loadDataPost("http://api.example:8811/api/member/vercodeValidate.json",
						BaseResponse.class, null, params,
						new Request.OnNetWorkListener<BaseResponse>() {
							@Override
							public void onSuccess(BaseResponse object) {
									if(object.isVaild()){
										// The trimmed code is read again from the field and passed
										// on, so the third step sends the same value that was
										// validated here.
										startActivity(new Intent(Activity_find_second.this,
												Activity_find_third.class).putExtra("mobile", mobile).putExtra("vercode", et_pwd_login.getText().toString().trim()));
									}else{
										ToastUtil.getInstance(Activity_find_second.this).show(object.getMsg());
									}
							}

							@Override
							public void onError() {
					        // Any network failure shows this same message, whatever the cause.
					        ToastUtil.getInstance(Activity_find_second.this).show("验证码不正确");
							}
						});
	}
	// 收到结束修改密码界面的事件时关闭
    public void onEventMainThread(EventBusObject event) { 	
    	// Posted by Activity_find_third after a successful reset.
    	if ("finish_change_password_ui".equals(event.getType())) {
    		finish();
    	}
    }
}
