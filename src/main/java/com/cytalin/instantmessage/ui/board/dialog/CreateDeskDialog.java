/*
 * Edits a desk's name in a centered dialog: it fills the field with the current name, shows the
 * soft keyboard, and on confirm posts the desk's keyId with the new name to the update desk
 * endpoint. A loading dialog covers the request and is hidden on both success and error. A valid
 * response closes the dialog and hands the response back through tipCloseAndReturn, an invalid one
 * shows the server message, and a null one leaves the dialog open. The context must be an
 * Activity, since the toasts and the loading dialog cast it.
 */
package com.cytalin.instantmessage.ui.board.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.entity.DeskEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.Map;

/**
 * 修改桌面Dialog
 */
public class CreateDeskDialog extends BaseDialog {
	private TextView tv_create_folder_ok,tv_create_folder_cancel,tv_ui_title;
	
	private EditText edit_create_folder_name;

	/**
	 * The desk being renamed; its keyId is the id sent to the server, and its name seeds the
	 * input.
	 */
	private DeskEntity section;

	public CreateDeskDialog(Context context,DeskEntity section) {
		super(context, R.layout.create_board_folder_dialog, R.style.gray_bg_style, Gravity.CENTER, false, true);
		this.section = section;
	}

	private void setData() {
		if(section != null) {
			tv_ui_title.setText(StringUtils.getStringById(mContext,R.string.update_desk));
			edit_create_folder_name.setText(section.getDeskName());
		}
		// Puts the cursor after any prefilled text so typing appends to the current name.
		edit_create_folder_name.setSelection(edit_create_folder_name.getText().length());
	}

	@Override
	public void initView(View dialog) {
		tv_ui_title = (TextView) dialog.findViewById(R.id.tv_ui_title);
		tv_create_folder_cancel = (TextView) dialog.findViewById(R.id.tv_create_folder_cancel);
		tv_create_folder_ok = (TextView) dialog.findViewById(R.id.tv_create_folder_ok);
		edit_create_folder_name = (EditText) dialog.findViewById(R.id.edit_create_folder_name);
		
		// Both calls need the views found above, so they must stay after the findViewById lines.
		setData();
		setListener();
	}

	private void setListener() {
		InstantMessageApplication.getInstance().showSoftKeyboard(edit_create_folder_name);
		tv_create_folder_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipClose();
			}
		});
		tv_create_folder_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateFolder();
			}
		});
	}
	
	/**
	 * 修改桌面名称
	 */
	private void updateFolder() {
		Map<String, String> param = InstantMessageApplication.instance.getParams_2();
		String folderName = edit_create_folder_name.getText().toString();
		// An empty name stops here with a toast, and no request is sent.
		if(StringUtils.isEmpty(folderName)) {
			ToastUtil.getInstance((Activity) mContext).show("请输入桌面名称");
			return;
		}
		param.put("id", section.getKeyId());
		param.put("deskName", folderName);
		UIHelper.showDialogForLoading((Activity)mContext, null, false);
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/desk/updateDesk.json", BaseResponse.class, null, param,
				new Request.OnNetWorkListener<BaseResponse>() {
					@Override
					public void onSuccess(BaseResponse object) {
						UIHelper.hideDialogForLoading();
						if (object != null) {
							if (object.isVaild()) {// 修改成功
								tipCloseAndReturn(object);
							} else {
								ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
							}
						}
					}

					@Override
					public void onError() {
						UIHelper.hideDialogForLoading();
					}
				});
	}

	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams params  = getWindow().getAttributes();
		// The width is 80 percent of the screen width, e.g. 1080 px becomes 864 px.
		params .width = (int) (DisplayUtil.widthPixels * 0.8);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return params;
	}
}
