/*
 * Centered dialog built from the attention_activity layout with two text buttons. "Go to settings"
 * closes it through tipCloseAndReturn(null), and "ignore" closes it through tipClose(). initView
 * wires both buttons, and getParams sizes the window.
 */
package com.cytalin.instantmessage.ui.welcome.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class AttentionDialog extends BaseDialog{
    private TextView text_ignore,text_goto_set;//忽略,去设置

    private Context mcontext;


    public AttentionDialog(Context context) {
        super(context, R.layout.attention_activity,
                R.style.gray_bg_style, Gravity.CENTER, false, true);
        mcontext = context;
    }

    @Override
    public void initView(View dialog) {

        text_ignore = (TextView) dialog.findViewById(R.id.text_ignore);//忽略
        text_goto_set = (TextView) dialog.findViewById(R.id.text_goto_set);//去设置
        // Listeners are attached only after both views have been found, because they would be null
        // before findViewById.
        setListener();

    }

    private void setListener() {//监听

        text_goto_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with a null argument through tipCloseAndReturn, unlike the ignore button,
                // which uses plain tipClose.
                tipCloseAndReturn(null);
            }
        });

        text_ignore.setOnClickListener(new View.OnClickListener() {//退出
            @Override
            public void onClick(View v) {
                tipClose();
            }
        });

    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is three quarters of the screen width, truncated; for example, 1080 pixels
        // gives 810 and 1081 gives 810.
        params.width = (int) (DisplayUtil.widthPixels * 0.75);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }


}
