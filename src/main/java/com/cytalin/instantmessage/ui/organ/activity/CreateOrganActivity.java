/*
 * Builds a new organization from a name, an address and an approval switch, posts it to
 * CREATE_ORGAN, and closes on a valid reply. The switch has no boolean field. Its state is which
 * of two icons is visible, flipped by clicks on toggle_switch and read back when the request is
 * built. Success finishes without setting a result.
 */
package com.cytalin.instantmessage.ui.organ.activity;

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
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * 创建组织Activity
 * 
 */
public class CreateOrganActivity extends BaseActivity {

	private EditText edit_organ_name, edit_organ_address;
	private TextView tv_create_organ;
	/**
	 * The click handler keeps one of these icons visible and the other gone; only the open icon's
	 * visibility is read as the switch state.
	 */
	private ImageView iv_switch_close_sound, iv_switch_open_sound;
	private RelativeLayout toggle_switch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_organ_activity);
		initView();
		setListener();
	}

	private void initView() {
		setActionBarTitle("创建组织");
		edit_organ_name = (EditText) findViewById(R.id.edit_organ_name);
		edit_organ_address = (EditText) findViewById(R.id.edit_organ_address);
		tv_create_organ = (TextView) findViewById(R.id.tv_create_organ);
		iv_switch_close_sound = (ImageView) findViewById(R.id.iv_switch_close_sound);
		iv_switch_open_sound = (ImageView) findViewById(R.id.iv_switch_open_sound);
		toggle_switch = (RelativeLayout) findViewById(R.id.toggle_switch);
		toggle_switch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any state other than VISIBLE on the open icon, including INVISIBLE, counts as
				// off, so a click switches it on.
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

	private void setListener() {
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
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		String companyName = edit_organ_name.getText().toString();
		String address = edit_organ_address.getText().toString();
		// The fields are checked in order, so an empty name is reported before the address is
		// looked at, and each tap shows at most one toast.
		if (StringUtils.isEmpty(companyName)) {
			ToastUtil.getInstance(CreateOrganActivity.this).show("请输入企业名称");
		} else if (StringUtils.isEmpty(address)) {
			ToastUtil.getInstance(CreateOrganActivity.this).show("请输入企业地址");
		} else {
			// isApprove is sent as the string "1" when the open icon is visible, else "0".
			if (iv_switch_open_sound.getVisibility() == View.VISIBLE) {
				params.put("isApprove", "1");
			} else {
				params.put("isApprove", "0");
			}
			params.put("companyName", companyName);
			params.put("address", address);
			Request<BaseResponse> request = new Request<BaseResponse>();
			request.loadDataPost(HttpConfig.CREATE_ORGAN,
					BaseResponse.class, null, params,
					new Request.OnNetWorkListener<BaseResponse>() {

						@Override
						public void onSuccess(BaseResponse object) {
							// A null body and a transport error show the same failure toast, while
							// an invalid body shows the server's own message.
							if (object != null) {
								if (object.isVaild()) {
									finish();
								} else {
									ToastUtil
											.getInstance(
													CreateOrganActivity.this)
											.show(object.getMsg());
								}
							} else {
								ToastUtil.getInstance(CreateOrganActivity.this)
										.show("创建组织失败");
							}
						}

						@Override
						public void onError() {
							ToastUtil.getInstance(CreateOrganActivity.this)
									.show("创建组织失败");
						}
					});
		}
	}
}
