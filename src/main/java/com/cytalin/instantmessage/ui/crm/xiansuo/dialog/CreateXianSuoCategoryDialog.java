/*
 * Shows a centered dialog that either creates a clue category or renames an existing one,
 * depending on whether a XianSuoTypyeEntity was passed in. initView looks up the views, fills the
 * title and the name through setData, then wires the buttons and opens the soft keyboard.
 * Confirming posts the name, plus the category id in edit mode, to the clue-type endpoint. The
 * dialog closes with the response only when that response is valid; otherwise a toast is shown and
 * the dialog stays open.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.dialog;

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
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.xiansuo.model.XianSuoTypyeEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class CreateXianSuoCategoryDialog extends BaseDialog {
    private TextView tv_create_folder_cancel, tv_create_folder_ok, tv_ui_title;
    private EditText edit_create_folder_name;
    /**
     * Null means add mode. A non-null value means edit mode, and it supplies both the prefilled
     * name and the id sent on save.
     */
    private XianSuoTypyeEntity section;

    public CreateXianSuoCategoryDialog(Context context, XianSuoTypyeEntity model) {
        super(context, R.layout.create_board_folder_dialog, R.style.gray_bg_style, Gravity.CENTER, false, true);
        section = model;
    }

    private void setData() {
        if (section != null) {
            tv_ui_title.setText("修改分类名称");
            edit_create_folder_name.setText(section.getTypeName());
        } else {
            tv_ui_title.setText("添加分类");
        }
        // Moves the cursor after any prefilled name: index 4 for a four-character name, or 0 in
        // add mode where the field is empty.
        edit_create_folder_name.setSelection(edit_create_folder_name.getText().length());
    }

    @Override
    public void initView(View dialog) {
        tv_ui_title = (TextView) dialog.findViewById(R.id.tv_ui_title);
        tv_create_folder_cancel = (TextView) dialog.findViewById(R.id.tv_create_folder_cancel);
        tv_create_folder_ok = (TextView) dialog.findViewById(R.id.tv_create_folder_ok);
        edit_create_folder_name = (EditText) dialog.findViewById(R.id.edit_create_folder_name);
        // setData must run after the lookups above, because it writes into tv_ui_title and
        // edit_create_folder_name.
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
                // Both branches send the same request. Only edit mode passes an id, so add
                // requests carry no clueTypeId parameter at all.
                if (section == null) {
                    addCustomerType(null, edit_create_folder_name.getText().toString());
                } else {
                    addCustomerType(section.getClueTypeId(), edit_create_folder_name.getText().toString());
                }
            }
        });

    }

    /**
     * 添加分类
     */
    private void addCustomerType(String clueTypeId, String clueTypeName) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // A blank name is replaced by the default "新线索" instead of being rejected, so confirming
        // with an empty field still sends a request.
        params.put("clueTypeName", StringUtils.isEmpty(clueTypeName) ? "新线索" : clueTypeName);
        // An empty id is treated like no id, so the request is then built exactly as in add mode.
        if (!StringUtils.isEmpty(clueTypeId)) {
            params.put("clueTypeId", clueTypeId);
        }
        // Every toast below casts mContext to Activity, so this dialog must be built with an
        // Activity context.
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_CLUE_TYPE_ADD, BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        if (object != null) {
                            if (object.isVaild()) {
                                // Only a valid response closes the dialog and returns the
                                // response. An invalid one shows the server's message and leaves
                                // the dialog open, so the user can try again.
                                tipCloseAndReturn(object);
                            } else {
                                ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                            }

                        } else {
                            // A null response and a network error both show the same failure
                            // toast, and the dialog stays open.
                            ToastUtil.getInstance((Activity) mContext).show("修改失败");
                        }

                    }

                    @Override
                    public void onError() {
                        ToastUtil.getInstance((Activity) mContext).show("修改失败");
                    }
                });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of the screen width, truncated to int; a 1080-px-wide screen gives 864 px.
        // Height follows the content.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
