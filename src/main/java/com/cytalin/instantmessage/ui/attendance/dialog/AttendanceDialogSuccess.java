/*
 * Centered dialog confirming a successful attendance check. After initView binds the views,
 * setData fills in the check kind from a map and the current time. The OK button closes the dialog
 * through tipClose.
 */
package com.cytalin.instantmessage.ui.attendance.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.Map;

public class AttendanceDialogSuccess extends BaseDialog {
    private TextView tv_daka_time,tv_daka_type, tv_ok;

    public AttendanceDialogSuccess(Context context, String string, String text) {
        super(context, R.layout.attendancedialog_success, R.style.gray_bg_style, Gravity.CENTER, false, true);
    }
    public AttendanceDialogSuccess(Context context, String string,String late, String text) {
        super(context, R.layout.attendancedialog_success, R.style.gray_bg_style, Gravity.CENTER, false, true);
    }

    @Override
    public void initView(View dialog) {
        tv_daka_type = (TextView) dialog.findViewById(R.id.tv_daka_type);
        tv_daka_time = (TextView) dialog.findViewById(R.id.tv_daka_time);
        tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tipClose();
            }
        });

    }

    /**
     * Needs initView to have run first, since it writes to the bound text views. A checkinType of
     * "1" shows the on-duty label and "2" the off-duty label. Any other value, including a missing
     * key, clears the label.
     */
    public void setData(Map<String, String> map) {
        String checkinType = map.get("checkinType");
        if ("1".equals(checkinType)) {
            tv_daka_type.setText("上班");
        }else if ("2".equals(checkinType)) {
            tv_daka_type.setText("下班");
        }else {
            tv_daka_type.setText("");
        }
        
        // Uses the device clock at the moment setData runs, not a server time, formatted as HH:mm.
        tv_daka_time.setText(CalendarUtil.getCurrentDate("HH:mm"));
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 70% of the screen width; e.g. 1080 px gives 756.
        params.width = (int) (DisplayUtil.widthPixels * 0.7);
        return params;
    }

}
