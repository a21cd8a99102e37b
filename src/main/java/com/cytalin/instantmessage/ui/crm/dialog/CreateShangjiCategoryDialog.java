/*
 * Shows a centred dialog with one text field for naming a ShangjiTypeEntity type, in add mode when
 * section is null and rename mode otherwise. initView finds the views, setData sets the title and
 * prefills the name, and setListener wires cancel and confirm. Confirm picks one of two POST
 * calls: addCustomerType to CRM_SHANGJI_TYPE_ADD, or editCustomerType to CRM_SHANGJI_TYPE_EDIT,
 * which also carries the type's busiTypeId. Both send the name as item and treat the reply the
 * same way. A valid reply goes to tipCloseAndReturn; otherwise the server message or a network
 * failure is toasted.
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
import com.cytalin.instantmessage.ui.crm.model.ShangjiTypeEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

/**
 * 创建crm分类 
 */
public class CreateShangjiCategoryDialog extends BaseDialog {

	private TextView tv_create_folder_cancel;
	private TextView tv_create_folder_ok;
	private EditText edit_create_folder_name;
	/**
	 * Null means add mode; non-null supplies the prefilled name and the busiTypeId used by the
	 * edit call.
	 */
	private ShangjiTypeEntity section;
	private TextView tv_ui_title;

	public CreateShangjiCategoryDialog(Context context, ShangjiTypeEntity section) {
		super(context, R.layout.create_board_folder_dialog, R.style.gray_bg_style, Gravity.CENTER, false, true);
		this.section = section;
	}

	private void setData() {
		if (section != null ) {
			tv_ui_title.setText("修改分类名称");
			edit_create_folder_name.setText(section.getTypeName());
		} else {
			tv_ui_title.setText("添加分类");
		}

		// Places the cursor after any prefilled text; with no section the field is empty and the
		// cursor sits at 0.
		edit_create_folder_name.setSelection(edit_create_folder_name.getText().length());
	}

	@Override
	public void initView(View dialog) {
		tv_ui_title = (TextView) dialog.findViewById(R.id.tv_ui_title);
		tv_create_folder_cancel = (TextView) dialog.findViewById(R.id.tv_create_folder_cancel);
		tv_create_folder_ok = (TextView) dialog.findViewById(R.id.tv_create_folder_ok);
		edit_create_folder_name = (EditText) dialog.findViewById(R.id.edit_create_folder_name);
		// setData and setListener depend on the views found above, so they must run after the
		// lookups.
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
				// section is fixed at construction, so one dialog instance always takes the same
				// branch on every click.
				if (section == null) {
					addCustomerType(edit_create_folder_name.getText().toString());
				} else {
					editCustomerType(edit_create_folder_name.getText().toString());
				}
			}
		});
	}

	/**
	 * 添加商机类型
	 */
	private void addCustomerType(String typeName) {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// A blank name is swapped for a fixed default rather than refused.
		if(StringUtils.isEmpty(typeName)){
			typeName="新类型";
		}
		params.put("item", typeName);
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost(HttpConfig.CRM_SHANGJI_TYPE_ADD, BaseResponse.class,null, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onError() {
				ToastUtil.getInstance((Activity) mContext).show("网络连接失败");
			}
			@Override
			public void onSuccess(BaseResponse object) {
				// A null response does nothing. A non-valid one shows the server's message, and
				// the casts of mContext require an Activity context.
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

	/**
	 * 修改商机类型
	 */
	private void editCustomerType(String typeName){
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		if(StringUtils.isEmpty(typeName)){
			typeName="新类型";
		}
		// section cannot be null here, because the click handler calls this method only when it is
		// set.
		params.put("busiTypeId", section.getBusiTypeId());
		params.put("item", typeName);

		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost(HttpConfig.CRM_SHANGJI_TYPE_EDIT, BaseResponse.class,null, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onError() {
				ToastUtil.getInstance((Activity) mContext).show("网络连接失败");
			}
			@Override
			public void onSuccess(BaseResponse object) {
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
		// 80% of DisplayUtil.widthPixels, truncated: a width of 1080 yields 864.
		params.width = (int) (DisplayUtil.widthPixels * 0.8);
		params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
		return params;
	}
}
