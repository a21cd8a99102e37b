/*
 * Shows a centered dialog with a hint message and a confirm button that closes it, returning "ok"
 * through tipCloseAndReturn. An optional cancel button just closes it. The constructors only store
 * their arguments; initView reads them when it finds the views, fills in the text and wires the
 * buttons.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class HintDialog extends BaseDialog {

    private String hint;
    private TextView cancel, determine,tv_hint;
    /**
     * Controls whether the cancel button is visible, and is also passed to BaseDialog as its last
     * constructor argument.
     */
    private boolean showCancel;
    /**
     * When this text is non-empty the confirm button is hidden; the text itself is never
     * displayed.
     */
    private String showok;

    public HintDialog(Context context, String hint, boolean showCancel) {
        super(context, R.layout.hint_dialog, R.style.gray_bg_style,
                Gravity.CENTER, false, showCancel);
        this.hint = hint;
        this.showCancel=showCancel;
    }

    public HintDialog(Context context, String hint, boolean showCancel,String showOk) {
        super(context, R.layout.hint_dialog, R.style.gray_bg_style,
                Gravity.CENTER, false, showCancel);
        this.hint = hint;
        this.showCancel=showCancel;
        this.showok=showOk;
    }


    private void setData() {
        tv_hint.setText(hint);
    }

    @Override
    public void initView(View view) {
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        cancel = (TextView) view.findViewById(R.id.cancel);
        determine = (TextView) view.findViewById(R.id.determine);
        setData();
        setListener();
    }

    private void setListener() {
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipCloseAndReturn("ok");
            }
        });
       if(showCancel){
           cancel.setVisibility(View.VISIBLE);
       }else {
           cancel.setVisibility(View.GONE);
       }
        // An empty or unset showok, as left by the three-argument constructor, keeps the confirm
        // button visible; any non-empty value hides it.
        if(StringUtils.isEmpty(showok)){
            determine.setVisibility(View.VISIBLE);
        }else {
            determine.setVisibility(View.GONE);
        }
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
        // 75% of the screen width, truncated, so 1080 pixels gives 810.
        params.width = (int) (DisplayUtil.widthPixels * 0.75);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
