/*
 * Shows a centred dialog with one text field for naming a customer category. It adds a new
 * category when section is null and renames the given CustomerTypeEntity otherwise. initView finds
 * the views, then setData sets the title and prefills the name, and setListener wires cancel and
 * confirm. Confirming sends the name and customerType as a GET to CRM_CUSTOMER_TYPE_ADD in both
 * modes; only the presence of categoryId tells an edit from an add. A valid reply is passed to
 * tipCloseAndReturn, and an invalid one is shown as a toast with the server message.
 */
package com.cytalin.instantmessage.ui.crm.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.model.CustomerTypeEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * 创建crm分类 
 */
public class CreateCrmCategoryDialog extends BaseDialog {
	public static String GEREN_TYPE = "1";
	public static String DANWEI_TYPE = "2";
	private TextView tv_create_folder_cancel;
	private TextView tv_create_folder_ok;
	private EditText edit_create_folder_name;
	/**
	 * Null means add mode; non-null means edit mode and supplies both the prefilled name and the
	 * id sent as categoryId.
	 */
	private CustomerTypeEntity section;
	private TextView tv_ui_title;
	private String customerType="";

	public CreateCrmCategoryDialog(Context context, CustomerTypeEntity section, String customerType) {
		super(context, R.layout.create_board_folder_dialog, R.style.gray_bg_style, Gravity.CENTER, false, true);
		this.section = section;
		this.customerType = customerType;
	}

	private void setData() {
		if (section != null ) {
			tv_ui_title.setText("修改分类名称");
			edit_create_folder_name.setText(section.getTypeName());
		} else {
			tv_ui_title.setText("添加分类");
		}

		// Puts the cursor after the prefilled name so typing appends to it; in add mode the text
		// is empty and the cursor goes to 0.
		edit_create_folder_name.setSelection(edit_create_folder_name.getText().length());
	}

	@Override
	public void initView(View dialog) {
		tv_ui_title = (TextView) dialog.findViewById(R.id.tv_ui_title);
		tv_create_folder_cancel = (TextView) dialog.findViewById(R.id.tv_create_folder_cancel);
		tv_create_folder_ok = (TextView) dialog.findViewById(R.id.tv_create_folder_ok);
		edit_create_folder_name = (EditText) dialog.findViewById(R.id.edit_create_folder_name);
		// setData and setListener both write to the views found above, so the lookups must come
		// first.
		setData();
		setListener();
	}

	private void setListener() {
		InstantMessageApplication.getInstance().showSoftKeyboard(edit_create_folder_name);
		/**取消**/
		tv_create_folder_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipClose();
			}
		});
		/**确认**/
		tv_create_folder_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addCustomerType(edit_create_folder_name.getText().toString());
			}
		});
	}

	/**
	 * 添加客户类型
	 */
	private void addCustomerType(String typeName) {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// A blank entry is not rejected; it is replaced with a fixed default name before the
		// request is built.
		if(StringUtils.isEmpty(typeName)){
			typeName="新类型";
		}
		InstantMessageApplication.getInstance().getorganid(params);
		params.put("typeName", typeName);
		// categoryId is added only in edit mode; without it the same endpoint and parameters
		// describe a new category.
		if (section != null) {
			params.put("categoryId", section.getCustomerTypeId());
		}
		params.put("customerType", customerType);

		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataGet(HttpConfig.CRM_CUSTOMER_TYPE_ADD, BaseResponse.class, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onError() {
				ToastUtil.getInstance((Activity) mContext).show("数据请求错误");
			}
			@Override
			public void onSuccess(BaseResponse object) {
				// A null response ends with no toast and no close. The casts of mContext to
				// Activity need the dialog to have been built with an Activity context.
				if (object != null) {
					if (object.isVaild()) {
						tipCloseAndReturn(object);
					} else {
						ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
					}
				}
			}

		});

	}

	@Override
	public android.view.WindowManager.LayoutParams getParams() {
		android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
		// The dialog takes 80% of DisplayUtil.widthPixels, truncated to int: a width of 1080 gives
		// 864.
		params.width = (int) (DisplayUtil.widthPixels * 0.8);
		params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		return params;
	}
}
