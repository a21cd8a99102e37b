/*
 * Centered confirmation dialog asking when a change to an attendance group rule should take
 * effect. Each of its three buttons ends the interaction. Cancel goes through tipClose with no
 * value, while the next-day and immediate choices each pass a string code to tipCloseAndReturn for
 * the caller to act on.
 */
package com.cytalin.instantmessage.ui.attendance.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

/**
 * 考勤组生效
 */
public class AttendGroupTakeEffectDialog extends BaseDialog {
    private TextView tv_cancel;
    private TextView tv_rule_take_effect_nextday;
    private TextView tv_rule_take_effect_immediately;

    public AttendGroupTakeEffectDialog(Context context) {
        super(context, R.layout.attendgroup_take_effect_dialog, R.style.gray_bg_style, Gravity.CENTER, false, true);
    }

    @Override
    public void initView(View dialog) {
        tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_rule_take_effect_nextday = (TextView) dialog.findViewById(R.id.tv_rule_take_effect_nextday);
        tv_rule_take_effect_immediately = (TextView) dialog.findViewById(R.id.tv_rule_take_effect_immediately);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        });
        tv_rule_take_effect_nextday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The next-day choice is reported as the code "2".
                tipCloseAndReturn("2");
            }
        });
        tv_rule_take_effect_immediately.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The immediate choice is reported as "1"; callers must match these exact codes,
                // since no constants are shared with them.
                tipCloseAndReturn("1");
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80% of DisplayUtil's screen width, truncated to int; e.g. 1080 px gives 864.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        return params;
    }

}
