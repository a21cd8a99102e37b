/*
 * Renames an existing list. It reuses the card description layout with its heading changed,
 * pre-fills the field with the list's current title, and sends the edited title with the list's
 * key id to the list-update endpoint. On a valid reply it closes and returns the new title to its
 * opener; otherwise it stays open.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.Request.OnNetWorkListener;
import com.cytalin.instantmessage.ui.card.entity.ListItemEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class EditListTitleDialog extends BaseDialog {
	private TextView tv_cancel;
	private TextView tv_create_card;
	private EditText edit_create_card_name;
	private TextView tv_ui_title;
	/**
	 * The list being renamed. Its title seeds the field and its key id identifies the list in the
	 * update request. It must be non-null, because setListener reads it directly.
	 */
	private ListItemEntity mlistItem;
	public EditListTitleDialog(Context context,ListItemEntity mlistItem){
		super(context, R.layout.add_card_desc_dialog, R.style.gray_bg_style, Gravity.CENTER, false, true);
	    this.mlistItem=mlistItem;
	}
	public static final int DIALOG_CREATE_CARD=0X7D0;
	@Override
	public void initView(View view) {
		tv_ui_title=(TextView) view.findViewById(R.id.tv_ui_title);
		tv_cancel=(TextView) view.findViewById(R.id.tv_cancel);
		tv_create_card=(TextView) view.findViewById(R.id.tv_create_card);
		edit_create_card_name=(EditText) view.findViewById(R.id.edit_create_card_name);
		tv_ui_title.setText("修改列表");
		setListener();
	}

	private void setListener() {
		
		edit_create_card_name.setText(mlistItem.getTitle());
		// Puts the cursor after the last character of the pre-filled title, e.g. at index 6 for a
		// 6-character title, so typing appends.
		edit_create_card_name.setSelection(edit_create_card_name.getText().length());
		
		InstantMessageApplication.getInstance().showSoftKeyboard(edit_create_card_name);
		
		tv_create_card.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateListName();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tipClose();
			}
		});
	}
	private void updateListName(){
		Map<String,String> params=InstantMessageApplication.instance.getParams_2();
		// Declared final so the anonymous success listener can return exactly the text that was
		// sent.
		final String strTitle=edit_create_card_name.getText().toString();
		// An empty title shows a toast and sends no request.
		if (StringUtils.isEmpty(strTitle)) {
			ToastUtil.getInstance((Activity)mContext).show("请输入列表名字");
		}else {
			params.put("title", strTitle);
			params.put("id", mlistItem.getKeyId());
			// No loading dialog is shown here, and onError does nothing, so a failed request
			// leaves the dialog open with the edited text.
			Request<BaseResponse> request=new Request<>();
			request.loadDataPost("/api/list/listUpdate.json", BaseResponse.class, null, params, new OnNetWorkListener<BaseResponse>() {
				
				@Override
				public void onSuccess(BaseResponse bresponse) {
					if (bresponse!=null) {
						if (bresponse.isVaild()) {
							tipCloseAndReturn(strTitle);
						}else {
							ToastUtil.getInstance((Activity)mContext).show(bresponse.getMsg());
						}
					}
				}
				
				@Override
				public void onError() {
				}
			});
		}
	}
	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();//获取窗口属性
		windowParams.width = (int) (DisplayUtil.widthPixels * 0.8);//设置窗口的宽度
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置窗口的高度
		return windowParams;
	}

}
