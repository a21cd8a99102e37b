/*
 * Shows a centred dialog of six text options sized to 80% of the screen width. The first five
 * options each call tipCloseAndReturn with a fixed code, "1" to "5" in field order. The last
 * option calls tipClose and passes no code. initView looks up the views and then calls
 * setListener.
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

public class ChangeCardTypeDialog extends BaseDialog {
    private TextView text_todo;
    private TextView text_doing;
    private TextView text_end;
    private TextView text_gd;
    private TextView text_hang;
    private TextView text_finish;

    public ChangeCardTypeDialog(Context context) {
        super(context, R.layout.changecardtypedialog, R.style.gray_bg_style,
                Gravity.CENTER, false, true);
    }


    /**
     * Each code is fixed per view: text_todo gives "1", text_doing "2", text_end "3", text_gd "4"
     * and text_hang "5".
     */
    private void setListener() {
        text_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipCloseAndReturn("1");
            }
        });

        text_doing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipCloseAndReturn("2");

            }
        });

        text_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipCloseAndReturn("3");

            }
        });

        text_gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipCloseAndReturn("4");

            }
        });

        text_hang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipCloseAndReturn("5");

            }
        });
        text_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other options, this one closes through tipClose, so no code is handed
                // back.
                tipClose();
            }
        });
    }

    @Override
    public void initView(View dialog) {
        text_todo = (TextView) dialog.findViewById(R.id.text_todo);
        text_doing = (TextView) dialog.findViewById(R.id.text_doing);
        text_end = (TextView) dialog.findViewById(R.id.text_end);
        text_gd = (TextView) dialog.findViewById(R.id.text_gd);
        text_hang = (TextView) dialog.findViewById(R.id.text_hang);
        text_finish = (TextView) dialog.findViewById(R.id.text_finish);
        text_finish.setFocusable(true);
        // Must run after the lookups above, since setListener dereferences every field and would
        // throw on any still null.
        setListener();
    }

    @Override
    public android.view.WindowManager.LayoutParams getParams() {
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width follows the screen rather than the content, e.g. widthPixels 1080 gives (int)
        // 864.0 = 864; height wraps the content.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
