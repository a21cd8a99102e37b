/*
 * Lets the user edit their signature. onCreate reads a MemberInfo passed under "myInfoResponse",
 * fills the EditText from it and shows a "length/25" counter, which is refreshed after every edit.
 * The OK text in the action bar checks that the field is not empty and posts it as "signature" to
 * the member update endpoint. A valid reply hands the text back to the caller under "text" with
 * RESULT_OK and closes the page; the back icon just finishes.
 */
package com.cytalin.instantmessage.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.setting.entity.MemberInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * Function:更改签名页面
 */
public class MySignatureActivity extends BaseActivity
{
	private TextView tv_view;
	private EditText et_view;
	private MemberInfo memberInfo;// 用户个人信息实体
	/**
	 * Shared by the back icon and the OK text; a click from any other view id is ignored.
	 */
	private View.OnClickListener onclickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
				case R.id.left_icon:
					finish();
					break;
				case R.id.right_text:
					// 右侧按钮的点击事件
					setrelute();
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_mysignature);
		// This is null when the caller passed no such extra; setData then leaves the field and the
		// counter untouched.
		memberInfo = (MemberInfo) this.getIntent().getSerializableExtra("myInfoResponse");
		initView();
		setData();
		setListener();
	}

	private void initView()
	{
		tv_view = (TextView) findViewById(R.id.tv_view);
		setRightText(getResources().getString(R.string.ok), true, onclickListener);
		et_view = (EditText) findViewById(R.id.et_signature);
	}

	private void setData()
	{
		if (memberInfo != null)
		{
			et_view.setText(null != memberInfo.getSignature() ? memberInfo.getSignature() : "");
			// The counter is only set here when a signature exists, so with none it keeps the
			// layout's text until the first edit.
			if (null != memberInfo.getSignature())
			{
				tv_view.setText(memberInfo.getSignature().length() + "/25");
			}
		}
	}

	private void setListener()
	{
		setActionBarTitle(R.string.Signature);
		setLeftIcon(R.drawable.back, onclickListener);
		et_view.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{

			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
			{

			}

			@Override
			public void afterTextChanged(Editable editable)
			{
				// Counts characters after each change, e.g. typing "hello" shows "5/25"; this code
				// only displays the 25 and does not enforce it.
				tv_view.setText(editable.length() + "/" + 25);

			}
		});
	}

	/**
	 * 修改签名
	 */
	private void setrelute()
	{
		// Empty text never reaches the network; a toast is shown instead and the page stays open.
		if (!StringUtils.isEmpty(et_view.getText().toString()))
		{
			UpdateResponse();
		}
		else
		{
			ToastUtil.getInstance(this).show("内容不能为空");
		}
	}

	private void UpdateResponse()
	{
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		params.put("signature", et_view.getText().toString());
		new Request<BaseResponse>().loadDataPost("/api/member/update.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>()
		{

			@Override
			public void onSuccess(BaseResponse object)
			{
				UpdateSuccess(object);
			}

			@Override
			public void onError()
			{
				// A failed request passes null, which matches no branch in UpdateSuccess, so the
				// page stays open and no message appears.
				UpdateSuccess(null);
			}
		});
	}

	private void UpdateSuccess(BaseResponse object)
	{
		if (object != null)
		{
			if (object.isVaild())
			{
				Intent intent = new Intent();
				// The caller gets the field's text as it is when the reply arrives.
				intent.putExtra("text", et_view.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
			else
			{
				ToastUtil.getInstance(this).show("修改失败");
			}
		}
	}
}
