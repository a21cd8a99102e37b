/*
 * Centered single-field input dialog whose title also serves as the field's hint. The type chosen
 * at construction sets the keyboard. The OK button returns the entered text through
 * tipCloseAndReturn, unless the text starts with zero; then a toast is shown and the dialog stays
 * open.
 */
package com.cytalin.instantmessage.ui.attendance.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class EditTextDialog extends BaseDialog {

    private EditText et_text;
    private TextView informationdialogOk;
    private TextView tv_title;

    private String titleStr;
    /**
     * 0 selects numeric input and 1 plain text; 0 is also the default left by the two-argument
     * constructor. Other values keep the layout's input type.
     */
    private int type;

    public EditTextDialog(Context context, String titleStr) {
        super(context, R.layout.dail_dialog_kuang, R.style.transparentFrameWindowStyle, Gravity.CENTER, false, true);
        this.titleStr = titleStr;
    }

    public EditTextDialog(Context context, String titleStr, int type) {
        super(context, R.layout.dail_dialog_kuang, R.style.transparentFrameWindowStyle, Gravity.CENTER, false, true);
        this.titleStr = titleStr;
        this.type = type;
    }

    @Override
    public void initView(View dialog) {
        tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        et_text = (EditText) dialog.findViewById(R.id.et_text);
        informationdialogOk = (TextView) dialog.findViewById(R.id.tv_input_ok);
        if (type == 0) {
            et_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == 1) {
            et_text.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        informationdialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects any text with a leading "0": "0" and "05" are refused while "50" passes.
                // Empty input does not start with "0", so it is returned.
                if (et_text.getText().toString().startsWith("0")){
                    // mContext must be an Activity for this cast to succeed.
                    ToastUtil.getInstance((Activity) mContext).show("请输入有效数据！");
                }else {
                    tipCloseAndReturn(et_text.getText().toString());
                }
            }
        });
        setdata();
    }

    private void setdata() {
        tv_title.setText(titleStr);
        et_text.setHint(titleStr);
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        // Width is 80% of the screen width, and the height wraps the content.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

}
