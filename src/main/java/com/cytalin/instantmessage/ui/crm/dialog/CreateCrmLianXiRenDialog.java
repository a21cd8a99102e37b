/*
 * Shows a centred dialog with one text field for naming a contact class, in add mode when section
 * is null and rename mode otherwise. initView finds the views, setData sets the title and prefills
 * the name from section, and setListener wires cancel and confirm. Confirming sends the name as
 * contactClassName in a GET to CRM_ADD_LIANXIREN_TYPE, which serves both modes. A valid reply goes
 * to tipCloseAndReturn; an invalid one is toasted with the server message.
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
import com.cytalin.instantmessage.ui.crm.model.CrmContactClassList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * 创建crm分类 
 */
public class CreateCrmLianXiRenDialog extends BaseDialog {
	public static String GEREN_TYPE = "1";
	public static String DANWEI_TYPE = "2";
	private TextView tv_create_folder_cancel;
	private TextView tv_create_folder_ok;
	private EditText edit_create_folder_name;
	/**
	 * Null selects add mode; otherwise its name is prefilled and its contactClassId is sent as
	 * classId.
	 */
	private CrmContactClassList section;
	private TextView tv_ui_title;
	private String customerType="";

	public CreateCrmLianXiRenDialog(Context context, CrmContactClassList section, String customerType) {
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

		// Moves the cursor to the end of the prefilled name, or to position 0 when adding.
		edit_create_folder_name.setSelection(edit_create_folder_name.getText().length());
	}

	@Override
	public void initView(View dialog) {
		tv_ui_title = (TextView) dialog.findViewById(R.id.tv_ui_title);
		tv_create_folder_cancel = (TextView) dialog.findViewById(R.id.tv_create_folder_cancel);
		tv_create_folder_ok = (TextView) dialog.findViewById(R.id.tv_create_folder_ok);
		edit_create_folder_name = (EditText) dialog.findViewById(R.id.edit_create_folder_name);
		// Both calls use the views just looked up, so this order must stay.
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
	 * 添加联系人分类
	 */
	private void addCustomerType(String typeName) {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// An empty name is replaced with a fixed default instead of blocking the request.
		if(StringUtils.isEmpty(typeName)){
			typeName="新类型";
		}
		InstantMessageApplication.getInstance().getorganid(params);
		// classId is sent only when editing, which is the sole difference between an add and a
		// rename request here.
		if (section != null) {
			params.put("classId", section.contactClassId);
		}
		params.put("contactClassName", typeName);

		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataGet(HttpConfig.CRM_ADD_LIANXIREN_TYPE, BaseResponse.class, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onError() {
				ToastUtil.getInstance((Activity) mContext).show("数据请求错误");
			}
			@Override
			public void onSuccess(BaseResponse object) {
				// A null response is ignored silently. The toast casts mContext to Activity, so
				// the context passed in must be an Activity.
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
		// Width is 80% of DisplayUtil.widthPixels, cast to int; for example, 720 gives 576.
		params.width = (int) (DisplayUtil.widthPixels * 0.8);
		params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		return params;
	}
}
