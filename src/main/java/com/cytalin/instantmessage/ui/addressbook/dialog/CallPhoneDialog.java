/*
 * Shows a centered dialog with a phone number and two actions: dial opens the system dialer
 * prefilled with the number, and cancel just closes the dialog. initView looks up the views, then
 * fills in the number and attaches the handlers. getParams sizes the window to 85% of the screen
 * width.
 */
package com.cytalin.instantmessage.ui.addressbook.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class CallPhoneDialog extends BaseDialog {




    private TextView tv_phone_num;
    private TextView tv_call_cancel;
    private TextView tv_call;
    private String phoneNum;
    public CallPhoneDialog(Context context,String phoneNum) {
        super(context, R.layout.call_dialog, R.style.gray_bg_style, Gravity.CENTER, false,false);
        this.phoneNum = phoneNum;
    }

    @Override
    public void initView(View view) {

        tv_phone_num= (TextView) view.findViewById(R.id.tv_phone_num);
        tv_call_cancel= (TextView) view.findViewById(R.id.tv_call_cancel);
        tv_call= (TextView) view.findViewById(R.id.tv_call);

        // This must run after the lookups above, because both methods use the views found there.
        setData();
        setListener();

    }


    private void setData(){
        tv_phone_num.setText(phoneNum);

    }


    private void setListener(){

        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty number no dialer is opened, but the dialog still closes below.
                if(!StringUtils.isEmpty(phoneNum)){
                    // ACTION_DIAL only prefills the dialer and does not place the call.
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed when mContext is not an
                    // Activity.
                    Intent intent=new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneNum));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
                tipClose();
            }
        });

        tv_call_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipClose();
            }
        });
    }


    @Override
    public WindowManager.LayoutParams getParams(){
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // For example, a widthPixels of 1080 gives a width of 918, and the height follows the
        // content.
        params.width = (int) (DisplayUtil.widthPixels * 0.85);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return params;
    }

}
