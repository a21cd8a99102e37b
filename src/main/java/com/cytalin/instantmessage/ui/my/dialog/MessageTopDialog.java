/*
 * Shows a centred dialog with three text options, sized to 80% of the screen width. Each option
 * calls tipCloseAndReturn with a fixed code, "1", "2" or "3", and the third option's label is
 * supplied by the caller.
 */
package com.cytalin.instantmessage.ui.my.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class MessageTopDialog extends BaseDialog {
    private TextView text_delete;
    private TextView text_delete_two;
    private TextView text_top;
    /**
     * Caller-supplied label for text_top, taken from the constructor argument.
     */
    private String str_top;

    public MessageTopDialog(Context context, String istop) {
        super(context, R.layout.messagetopdialog, R.style.gray_bg_style,
                Gravity.CENTER, false, true);
        this.str_top = istop;
    }

    private void setListener() {
        text_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = "1";
                tipCloseAndReturn(type);
            }
        });
        text_delete_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = "2";
                tipCloseAndReturn(type);
            }
        });
        text_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String type = "3";
                tipCloseAndReturn(type);
            }
        });
    }

    @Override
    public void initView(View dialog) {
        text_delete = (TextView) dialog.findViewById(R.id.text_delete);
        text_delete_two = (TextView) dialog.findViewById(R.id.text_delete_two);
        text_top = (TextView) dialog.findViewById(R.id.text_top);
        // The label is set from the caller's string, but the returned code stays "3" whatever the
        // label says.
        text_top.setText(str_top);
        setListener();
    }

    @Override
    public android.view.WindowManager.LayoutParams getParams() {
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // Same sizing as the other dialogs: e.g. widthPixels 720 gives (int) 576.0 = 576, with
        // height wrapping the content.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

}
