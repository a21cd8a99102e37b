/*
 * Shows a bottom dialog offering move and copy actions for a customer, plus cancel. The
 * two-argument constructor stores the context and screen width and sets up a dimmed window with no
 * title that cancels on outside touch. onCreate inflates dialog_crm_cus_move_copy and routes its
 * buttons to onClick, and show resizes the window to full width at the bottom. Move and copy are
 * forwarded to CrmMoveCopyListener, and only cancel dismisses.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

/**
 * 客户移动/复制弹出框
 */
public class CrmMoveCopyDialog extends Dialog implements View.OnClickListener {
    private TextView cancel;
    Context mContext;
    WindowManager mWindowManager;
    int screenWidth;
    int screenHeight;
    CrmMoveCopyListener crmMoveCopyListener;

    /**
     * This constructor leaves mContext and screenWidth unset, but onCreate and show use them, so
     * the two-argument constructor is the one they rely on.
     */
    public CrmMoveCopyDialog(Context context) {
        super(context);
    }

    public CrmMoveCopyDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The screen width is captured once, in pixels, when the dialog is built.
        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        screenHeight = mWindowManager.getDefaultDisplay().getHeight();
        //去Title
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // 背景变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(true);
        setCanceledOnTouchOutside(true);// 外部点击取消
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = View.inflate(mContext, R.layout.dialog_crm_cus_move_copy, null);
        cancel = (TextView) mView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        mView.findViewById(R.id.move).setOnClickListener(this);
        mView.findViewById(R.id.copy).setOnClickListener(this);
        setContentView(mView);
    }

    @Override
    public void show() {
        // Window attributes are set after super.show so they apply to the created window: full
        // stored width, 60 percent background dim, bottom gravity.
        super.show();
        //获取window的LayoutParams
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = screenWidth;
        attributes.dimAmount = 0.6f;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.move:
                // Move and copy do not dismiss the dialog; the listener must close it if needed.
                // With no listener set, the tap is ignored.
                if (crmMoveCopyListener != null) {
                    crmMoveCopyListener.move();
                }
                break;
            case R.id.copy:
                if (crmMoveCopyListener != null) {
                    crmMoveCopyListener.copy();
                }
                break;
        }
    }

    public interface CrmMoveCopyListener {
        //移动
        void move();

        //复制
        void copy();
    }

    public CrmMoveCopyListener getCrmMoveCopyListener() {
        return crmMoveCopyListener;
    }

    public void setCrmMoveCopyListener(CrmMoveCopyListener crmMoveCopyListener) {
        this.crmMoveCopyListener = crmMoveCopyListener;
    }
}
