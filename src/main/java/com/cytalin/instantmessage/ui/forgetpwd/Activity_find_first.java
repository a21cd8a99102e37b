/*
 * First step of password recovery. It checks the entered phone number, asks the server to send a
 * verification code, and on success opens Activity_find_second with that number. When started with
 * a "mobile" extra, the screen is titled as a password change and the number is prefilled and
 * locked. It listens on EventBus from onCreate until onDestroy. A "finish_change_password_ui"
 * event, which the third step posts after a reset succeeds, closes this screen so the whole flow
 * unwinds.
 */
package com.cytalin.instantmessage.ui.forgetpwd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.Utils;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.PatternUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 说明：忘记密码第一步
 * 
 */
public class Activity_find_first extends BaseActivity {
	private Button btn_next;
	private EditText et_name_login;
	private String mobile;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpassword_first);
		setImmergeState();
		// Null when no extra was passed, which selects the recovery title in initView.
		mobile = getIntent().getStringExtra("mobile");
		initView();
		setListener();
		//注册事件
		EventBus.getDefault().register(this);
		
	}
	/**
	 * 说明： 初始化控件 
	 */
	private void initView() {
		et_name_login = (EditText) findViewById(R.id.et_name_login);
		btn_next = (Button) findViewById(R.id.btn_next);
		
		if (!StringUtils.isEmpty(mobile)) {
			setActionBarTitle("修改密码");
			et_name_login.setText(mobile);
			// The number came from the caller, so the user cannot edit it.
			Utils.setEditEnable(et_name_login, false);
		} else {
			setActionBarTitle("找回密码");
		}
	}
	/**
	 * 说明： 点击事件
	 */
	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendcodeCheck();
				
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	// 获取验证码
	/**
	 *发送验证码
	 */
	private void getsendxtx() {
		// Starts from the application's shared request parameters and adds the number and code
		// type.
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("mobile", et_name_login.getText().toString().trim());
		// Activity_find_second sends the same type value when it validates the code.
		params.put("vercodeType", "2");// 验证码类型
		new Request()
				.loadDataGet("http://api.example:8811/api/member/sendXtx.json",	BaseResponse.class, params,
						new Request.OnNetWorkListener<BaseResponse>() {
							@Override
							public void onSuccess(BaseResponse object) {
								// A null response and a network error show the same failure
								// message. A response that is not valid shows the server's own
								// message.
								if (object != null) {
									if(object.isVaild()){
										// Passes the trimmed number, the same value that was just
										// sent, so the next step shows and validates that exact
										// number.
										startActivity(new Intent(Activity_find_first.this,
												Activity_find_second.class).putExtra(
														"mobile", et_name_login.getText().toString().trim()));
									}else{
										ToastUtil.getInstance(Activity_find_first.this).show(object.getMsg());
									}
								} else {
									ToastUtil.getInstance(Activity_find_first.this).show("获取验证码失败");
								}
							}
							@Override
							public void onError() {
								ToastUtil.getInstance(Activity_find_first.this).show("获取验证码失败");
							}

						});

	}

	//检测手机号码  点击下一步
	private void sendcodeCheck() {

		// Emptiness is checked on the raw text, while the format check below uses the trimmed
		// text.
		if (StringUtils.isEmpty(et_name_login.getText().toString())) {
			ToastUtil.getInstance(this).show("请输入手机号");
			return;
		}
		if (!PatternUtils.isMobileNO(et_name_login.getText().toString().trim())) {
			ToastUtil.getInstance(this).show("请输入正确手机号");
			return;
		}
		// The request is sent only when both checks pass.
		getsendxtx();
	}
	
	
    // 收到结束修改密码界面的事件时关闭
    public void onEventMainThread(EventBusObject event) { 	
    	// The constant is compared first, so an event with a null type is simply ignored.
    	if ("finish_change_password_ui".equals(event.getType())) {
    		finish();
    	}
    }
	
}
