/*
 * One dialog serves both creating and renaming a contact group, chosen by whether a
 * SectionalGroupList is passed: null means create, and anything else means rename that group.
 * setData labels the dialog for the mode, and the OK button sends the name typed in the edit field
 * to the matching server endpoint. On a valid reply the dialog closes through tipCloseAndReturn
 * with the new name. An invalid reply shows the server's message and leaves the dialog open.
 * getParams sizes the window to 80% of the screen width.
 */
package com.cytalin.instantmessage.ui.addressbook.dialog;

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
import com.cytalin.instantmessage.ui.addressbook.entity.SectionalGroupList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class CreateSectionDialog extends BaseDialog {

    private TextView tv_create_section_cancel;
    private TextView tv_create_section_ok;
    private EditText edit_create_section_name;
    private TextView tv_ui_title;
    private TextView tv_section_name;
    /**
     * Null for a new group. When set, its key id and name drive the rename request and the text
     * shown.
     */
    private SectionalGroupList section;
    public CreateSectionDialog(Context context, SectionalGroupList section) {
        super(context, R.layout.create_setcion_dialog, R.style.gray_bg_style, Gravity.CENTER, false,true);
        this.section=section;
    }

    /**
     * tv_section_name shows the current group name in rename mode and a hint in create mode. The
     * edit field is left untouched, so the name that is sent always comes from what the user
     * types.
     */
    private void setData(){
        if(section!=null){
            tv_ui_title.setText(StringUtils.getStringById(mContext,R.string.section_ui_title_update));
            tv_section_name.setText(section.getGroupName());
        }else{
            tv_section_name.setText(StringUtils.getStringById(mContext,R.string.section_ui_title_create_hint));
            tv_ui_title.setText(StringUtils.getStringById(mContext,R.string.section_ui_title_create));
        }

    }

    @Override
    public void initView(View view) {

        tv_ui_title= (TextView) view.findViewById(R.id.tv_ui_title);
        tv_section_name= (TextView) view.findViewById(R.id.tv_section_name);
        tv_create_section_cancel= (TextView) view.findViewById(R.id.tv_create_section_cancel);
        tv_create_section_ok= (TextView) view.findViewById(R.id.tv_create_section_ok);
        edit_create_section_name= (EditText) view.findViewById(R.id.edit_create_section_name);
        // setData and setListener use the views found above, so they must stay after these
        // lookups.
        setData();
        setListener();

    }




    private void setListener(){

        tv_create_section_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipClose();
            }
        });

        tv_create_section_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is read at click time from the same section field that setData used, so
                // the labels and the request always agree.
                if (section == null) {
                    createGroup();
                } else {
                    updateGroup();
                }
            }
        });
    }

    //创建分组
    private void createGroup(){
        // The shared request parameters come from the application, and groupName is added to them.
        // The toasts cast mContext to Activity, so the dialog must be built with an Activity.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        final String title=edit_create_section_name.getText().toString();
        // An empty name stops here with a toast; no request is sent and the dialog stays open.
        if(StringUtils.isEmpty(title)){
            ToastUtil.getInstance((Activity) mContext).show("请输入分组名称");
            return;
        }
        params.put("groupName", title);
        Request request = new Request<BaseResponse>();
        request.loadDataPost("/api/contacts/groupCreate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            // A network failure does nothing, so the dialog stays open and no message is shown.
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(BaseResponse object) {
                // A null reply is ignored, and the dialog stays open.
                if(object!=null){
                    if (object.isVaild()) {
                        // The entered name is passed along as the dialog closes.
                        tipCloseAndReturn(title);
                    } else {
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                }

            }

        });
    }

    //修改分组
    private void updateGroup(){
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        final String title=edit_create_section_name.getText().toString();
        if (StringUtils.isEmpty(title)) {
            ToastUtil.getInstance((Activity) mContext).show("请输入分组名称");
            return;
        }
        // The group's key id tells the server which group to rename. This path runs only when
        // section is set, as chosen in setListener.
        params.put("id", section.getKeyId());
        params.put("groupName", title);
        Request request = new Request<BaseResponse>();
        request.loadDataPost("/api/contacts/groupUpdate.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        tipCloseAndReturn(title);
                    } else {
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                }
            }
        });

    }


    @Override
    public WindowManager.LayoutParams getParams(){
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // A screen 1080 pixels wide gives a width of 864.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return params;
    }
}
