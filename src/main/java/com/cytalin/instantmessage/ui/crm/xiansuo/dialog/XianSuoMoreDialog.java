/*
 * A dialog pinned to the bottom of the screen with three tappable rows: cancel closes it, and the
 * two transfer rows forward to a CrmMoreListener. The two-argument constructor reads the screen
 * size and sets up the window. onCreate inflates the layout and routes every click to onClick.
 * show() then applies full width, dimming and bottom gravity. A listener must be set through
 * setCrmMoreListener before the transfer rows do anything; with none set, those taps are ignored.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

public class XianSuoMoreDialog extends Dialog implements View.OnClickListener {

    int screenHeight;
    int screenWidth;
    Context mContext;
    WindowManager mWindowManager;
    private TextView cancel;
    CrmMoreListener crmMoreListener;

    public XianSuoMoreDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Reads the display size once, here, for show() to use later; requestFeature has to run before
     * any content is set, and content is only set afterwards in onCreate.
     */
    public XianSuoMoreDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        screenHeight = mWindowManager.getDefaultDisplay().getHeight();
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(mContext, R.layout.dialog_crm_xiansuo_more, null);
        cancel = (TextView) v.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        TextView textzhuanrang = (TextView) v.findViewById(R.id.zhuanrangcus);
        textzhuanrang.setOnClickListener(this);


        TextView textpool = (TextView) v.findViewById(R.id.zhuanrancuspool);
        textpool.setOnClickListener(this);

        setContentView(v);
    }

    /**
     * Window attributes are written after super.show(), so every call to show reapplies full
     * screen width, a 0.6 dim and bottom gravity.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = screenWidth;
        layoutParams.dimAmount = 0.6f;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
    }


    /**
     * Cancel dismisses the dialog, but the two transfer rows only call the listener and leave the
     * dialog open, so closing it after a transfer is up to the listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                XianSuoMoreDialog.this.dismiss();
                break;
            case R.id.zhuanrangcus://转让客户
                if (crmMoreListener != null) {
                    crmMoreListener.transfercus();
                }
                break;
            case R.id.zhuanrancuspool:
                if (crmMoreListener != null) {
                    crmMoreListener.transferpool();
                }
                break;
        }
    }

    public CrmMoreListener getCrmMoreListener() {
        return crmMoreListener;
    }

    public void setCrmMoreListener(CrmMoreListener crmMoreListener) {
        this.crmMoreListener = crmMoreListener;
    }

    /**
     * Callbacks for the two transfer rows, each invoked from onClick on the main thread.
     */
    public interface CrmMoreListener {
        void transfercus();

        void transferpool();
    }
}
