/*
 * Shows a centered confirm/cancel dialog: confirming closes it and hands the string "clear" back
 * through BaseDialog's tipCloseAndReturn, while cancelling just closes it through tipClose.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class ClearCacheDialog extends BaseDialog {

    private TextView cancel, determine;

    public ClearCacheDialog(Context context, Integer mark) {
        super(context, R.layout.clearcache_dialog, R.style.gray_bg_style,
                Gravity.CENTER, false, true);
    }


    @Override
    public void initView(View dialog) {
        // Both buttons must be found before setListener runs, since it attaches handlers to them.
        cancel = (TextView) dialog.findViewById(R.id.cancel);
        determine = (TextView) dialog.findViewById(R.id.determine);
        setListener();
    }

    private void setListener() {
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipCloseAndReturn("clear");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of the screen width held by DisplayUtil, truncated to int, so 1080 pixels
        // gives 864; the height follows the content.
        params.width = (int) (DisplayUtil.widthPixels * 0.80);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
