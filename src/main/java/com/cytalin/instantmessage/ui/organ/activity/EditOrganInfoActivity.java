/*
 * Lets the user rename an organization unit, choose a new parent for it, or delete it, and returns
 * RESULT_OK to the caller once the server accepts a change. The caller passes organId, organName,
 * parentOrganId and parentOrganName as extras. These fill the views and are later sent in the POST
 * requests. Picking a parent opens OrganListNoMemForOrganActivity for a result, and
 * onActivityResult replaces the parent id and name that updateOrganMem submits. The update and
 * delete calls handle responses the same way: a valid response finishes the screen, and anything
 * else shows the server message or a network-failure toast.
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
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class EditOrganInfoActivity extends BaseActivity
{
	private LinearLayout linear_edit_organ;
	private EditText edit_organ_name;
	private TextView tv_organ_parent, tv_del_organ;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_organ_info_activity);

		initView();
		// Extras are read after initView but before setData, which copies organName and
		// parentOrganName into the views. A missing extra is null, and setText shows nothing for
		// it.
		organId = getIntent().getStringExtra("organId");
		organName = getIntent().getStringExtra("organName");
		parentOrganId = getIntent().getStringExtra("parentOrganId");
		parentOrganName = getIntent().getStringExtra("parentOrganName");

		setData();
		setListener();
	}

	/**
	 * Id of the unit being edited. It is sent as "id" in both the update and delete requests and
	 * is passed to the parent picker.
	 */
	private String organId;
	private String organName;
	/**
	 * Current parent id. updateOrganMem replaces an empty or null value with organId, and
	 * onActivityResult overwrites it when the parent picker returns.
	 */
	private String parentOrganId;
	private String parentOrganName;

	private void initView()
	{
		setActionBarTitle("部门设置");
		linear_edit_organ = (LinearLayout) findViewById(R.id.linear_edit_organ);
		edit_organ_name = (EditText) findViewById(R.id.edit_organ_name);
		tv_organ_parent = (TextView) findViewById(R.id.tv_organ_parent);
		tv_del_organ = (TextView) findViewById(R.id.tv_del_organ);
	}

	private void setData()
	{
		edit_organ_name.setText(organName);
		// Puts the cursor after the existing name, so typing extends it instead of inserting at
		// the start.
		edit_organ_name.setSelection(edit_organ_name.length());
		tv_organ_parent.setText(parentOrganName);
	}

	private void setListener()
	{
		// 返回
		setLeftIcon(R.drawable.back, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		// 保存部门信息
		setRightText("完成", true, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				updateOrganMem();
			}
		});
		// 删除部门
		tv_del_organ.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				delChildOrgan();
			}
		});
		// 修改父部门
		linear_edit_organ.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent it = new Intent(EditOrganInfoActivity.this, OrganListNoMemForOrganActivity.class);
				it.putExtra("organId", organId);
				// The current parent is sent under newOrganId, the same key that onActivityResult
				// reads the chosen parent from.
				it.putExtra("newOrganId", parentOrganId);
				startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1038);
			}
		});
	}

	/**
	 * 删除部门
	 */
	private void delChildOrgan()
	{
		// Starts from the application's shared parameter map and adds only the unit id. On
		// success, RESULT_OK tells the calling screen to reload.
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("id", organId);
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost(HttpConfig.DEL_CHILD_ORGAN, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>()
		{
			@Override
			public void onSuccess(BaseResponse object)
			{
				if (object != null)
				{
					if (object.isVaild())
					{
						setResult(RESULT_OK);
						finish();
					}
					else
					{
						ToastUtil.showToast(context, object.getMsg());
					}
				}
				else
				{
					ToastUtil.showToast(context, "网络连接失败");
				}
			}

			@Override
			public void onError()
			{
				ToastUtil.showToast(context, "网络连接失败");
			}
		});
	}

	private void updateOrganMem()
	{
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// With no known parent, the unit's own id is sent as parentId. For example, organId "A"
		// with an empty parentOrganId posts id=A and parentId=A, and the field keeps "A"
		// afterwards.
		if (StringUtils.isEmpty(parentOrganId))
		{
			parentOrganId = organId;
		}
		params.put("id", organId);
		params.put("parentId", parentOrganId);
		// The name is sent exactly as typed, with no trimming or empty check in this method.
		params.put("organName", edit_organ_name.getText().toString());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost(HttpConfig.UPDATE_ORGAN_INFO, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>()
		{
			@Override
			public void onSuccess(BaseResponse object)
			{
				if (object != null)
				{
					if (object.isVaild())
					{
						setResult(RESULT_OK);
						finish();
					}
					else
					{
						ToastUtil.showToast(context, object.getMsg());
					}
				}
				else
				{
					ToastUtil.showToast(context, "网络连接失败");
				}
			}

			@Override
			public void onError()
			{
				ToastUtil.showToast(context, "网络连接失败");
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker keeps the previous parent. Only INTENT_REQUEST_1038 results are
		// handled here.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1038)
			{
				parentOrganId = data.getStringExtra("newOrganId");
				parentOrganName = data.getStringExtra("newOrganName");
				tv_organ_parent.setText(parentOrganName);
			}
		}
	}
}
