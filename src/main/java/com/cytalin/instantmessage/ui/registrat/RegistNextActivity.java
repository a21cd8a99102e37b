/*
 * Second registration step: the user enters a mobile number, asks for an SMS code, then submits
 * the code for the server to check. Tapping the send-code text checks the number, sends the SMS
 * request and starts a countdown. A Timer thread drives the countdown, and its ticks reach the UI
 * thread through the Handler. When the count runs out, resetHint makes the text clickable again
 * and cancels the timer. Tapping next checks both inputs, posts the code for validation and, on
 * success, opens RegistConfirmActivity with the number and code.
 */
package com.cytalin.instantmessage.ui.registrat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.PatternUtils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RegistNextActivity extends BaseActivity {

	private EditText et_name_login;
	private EditText et_pwd_login;
	private Button bt_next;
	private TextView tv_sendcode;
	private Map<String, String> params;
	//来个定时器
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					tv_sendcode
							.setText("(" + recLen + "秒)" + "重新获取");
					break;

				case 2:
					resetHint();
					break;
				default:
					break;
				}
			}
		};
		private TimerTask task ;
		/**
		 * Seconds left in the countdown, written by the timer thread and read by the handler.
		 */
		private int recLen = 99;
		
		boolean isClick = false;
		/**
		 * Null whenever no countdown runs; reGis only schedules when it is null, and resetHint and
		 * onDestroy set it back to null.
		 */
		private Timer timer =null;
		private View.OnClickListener onclickListener = new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}

		};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_next);
        findview();
        setActionBarTitle(R.string.regist);
        setLeftIcon(R.drawable.back, onclickListener);
    }
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Drops ticks already queued so the handler does not touch views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    private void findview(){
    	et_name_login=(EditText)findViewById(R.id.et_name_login);
    	et_pwd_login=(EditText)findViewById(R.id.et_pwd_login);
    	tv_sendcode=(TextView)findViewById(R.id.tv_sendcode);
    	bt_next=(Button)findViewById(R.id.btn_next);
    	bt_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				intent();
			}
		});
    	tv_sendcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(sendcodeCheck()){
			reGis();}
			}
		});
    }
    //短信发送接口，获取验证码
    private void getsendxtx(String phone){
		// Both request methods refill the params field with the mobile number and a vercodeType of
		// 1 before sending.
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put("mobile", phone);
		params.put("vercodeType", "1");
		new Request<BaseResponse>().loadDataGet("http://api-host.example:8811/api/member/sendXtx.json",
				BaseResponse.class, params,
				new Request.OnNetWorkListener<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse response) {
						// A valid response shows nothing; only a server rejection shows its
						// message.
						if (!response.isVaild()) {// 验证没通过
							ToastUtil.getInstance(RegistNextActivity.this).show(
									response.getMsg());
						}

					}

					@Override
					public void onError() {
						ToastUtil.getInstance(RegistNextActivity.this).show(
								"网络连接失败");
					}
				});
    }
    
    private void getbyvercode(final String phone){
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put("mobile", phone);
		params.put("vercodeType", "1");
		params.put("vercode", et_pwd_login.getText().toString().trim());
		new Request<BaseResponse>().loadDataPost("http://api-host.example:8811/api/member/vercodeValidate.json",
				BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse response) {
						// The trimmed number and code go to the confirm screen, and this screen
						// closes so that back does not return here.
						if (response.isVaild()) {// 验证通过
							startActivity(new Intent(RegistNextActivity.this,
									RegistConfirmActivity.class)
									.putExtra("phonenub", phone.trim())
									.putExtra("vercode", et_pwd_login.getText().toString().trim()));
							finish();
						} else {//验证没通过
							ToastUtil.getInstance(RegistNextActivity.this).show(
									response.getMsg());

						}

					}

					@Override
					public void onError() {
						ToastUtil.getInstance(RegistNextActivity.this).show(
								"验证码不正确");
					}
				});
    }
	
    private void reGis() {
    	task = new TimerTask() {
			@Override
			public void run() {
				// Counts down before testing: starting at 99, the tick that brings recLen to 0
				// sends what 2. That is the 99th tick, about 98 seconds after the first, which
				// runs at once.
				recLen--;
				Message message = new Message();
				if (recLen > 0) {
					message.what = 1;
				} else {
					message.what = 2;
				}
				handler.sendMessage(message);
			}
		};
		// Stays unclickable until resetHint runs, so a second countdown cannot start on top of the
		// first.
		tv_sendcode.setClickable(false);
		recLen = 99;
		if (timer == null) {
			timer = new Timer();
			timer.schedule(task, 0, 1000);

		}
		tv_sendcode
		.setText("(" + recLen + "秒)" + "重新获取");
		tv_sendcode
				.setTextColor(Color.GRAY);
	}
	
	//重置验证码按钮状态
	private void resetHint() {
		recLen = 120;
		tv_sendcode.setClickable(true);
		tv_sendcode.setText("重新获取验证码");
		tv_sendcode.setTextColor(Color.WHITE);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (task != null) {
			task.cancel();
			task = null;
		}
	}
	
	private boolean sendcodeCheck(){
		if (!et_name_login.getText().toString().trim().equals("")||et_name_login.getText().toString().trim()!=null) {
			// An invalid number shows a toast and returns false, so no countdown starts; a valid
			// one sends the SMS request and goes on to return true.
			if (!PatternUtils.isMobileNO(et_name_login.getText().toString().trim())) {
				ToastUtil.getInstance(RegistNextActivity.this).show(
						"请输入正确手机号");
				return false;
				
			}else{
				getsendxtx(et_name_login.getText().toString().trim());
			}
		}
		return true;
	}
	private void intent(){
		// Checks run in order and stop at the first failure: empty number, malformed number, then
		// empty code.
		if("".equals(et_name_login.getText().toString().trim())){
			ToastUtil.getInstance(RegistNextActivity.this).show("请输入手机号");
			return;
		}
		if(!PatternUtils.isMobileNO(et_name_login.getText().toString().trim())){
			ToastUtil.getInstance(RegistNextActivity.this).show("请输入正确的手机号");
			return;
		}
		if("".equals(et_pwd_login.getText().toString().trim())){
			ToastUtil.getInstance(RegistNextActivity.this).show("请输入验证码");
			return;
		}
		getbyvercode(et_name_login.getText().toString().trim());
	}
}
