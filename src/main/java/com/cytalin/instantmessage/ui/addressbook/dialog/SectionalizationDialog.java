/*
 * Shows a bottom-anchored dialog with two buttons. The one looked up as btn_call opens
 * SectionalizationActivity and then closes the dialog, while cancel only closes it. getParams
 * stretches the window to 95% of the screen width, and the height follows the content.
 */
package com.cytalin.instantmessage.ui.addressbook.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.ui.addressbook.SectionalizationActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class SectionalizationDialog extends BaseDialog {

    private Button btn_call;
    private Button btn_cancel;
    public SectionalizationDialog(Context context) {
        super(context, R.layout.sectionalization_dialog, R.style.gray_bg_style, Gravity.BOTTOM, false,true);
    }

    @Override
    public void initView(View view) {

        btn_call = (Button) view.findViewById(R.id.btn_call);
        btn_cancel= (Button) view.findViewById(R.id.btn_cancle);


        setListener();

    }


    private void setListener(){

        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started before the dialog closes. Unlike in CallPhoneDialog,
                // this intent sets no FLAG_ACTIVITY_NEW_TASK, so mContext is expected to be an
                // Activity.
                Intent intent=new Intent(mContext,
                        SectionalizationActivity.class);
                mContext.startActivity(intent);
                tipClose();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipClose();
            }
        });
    }


    @Override
    public WindowManager.LayoutParams getParams(){
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // A screen 1080 pixels wide gives a width of 1026.
        params.width = (int) (DisplayUtil.widthPixels * 0.95);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return params;
    }
}
