/*
 * Shows a bottom dialog for a customer with follow, transfer-customer and transfer-to-pool
 * actions, plus cancel. The two-argument constructor stores the context and screen width and sets
 * up a window with no title, a dimmed background, and cancel on outside touch. onCreate inflates
 * dialog_crm_cus_more and routes each button to onClick, and show stretches the window across the
 * screen and pins it to the bottom. Action taps are forwarded to CrmMoreListener, and only cancel
 * dismisses.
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
 * 客户更多弹出框
 */
public class CrmMoreDialog extends Dialog implements View.OnClickListener {
    private TextView cancel;
    Context mContext;
    WindowManager mWindowManager;
    int screenWidth;
    int screenHeight;
    CrmMoreListener crmMoreListener;

    /**
     * This constructor leaves mContext and screenWidth unset. onCreate inflates with mContext and
     * show uses screenWidth, so both depend on the two-argument constructor.
     */
    public CrmMoreDialog(Context context) {
        super(context);
    }

    public CrmMoreDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The width is read once here, in pixels, and is not read again on later shows.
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
        View mView = View.inflate(mContext, R.layout.dialog_crm_cus_more, null);
        cancel = (TextView) mView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        mView.findViewById(R.id.follow).setOnClickListener(this);
        mView.findViewById(R.id.zhuanrangcus).setOnClickListener(this);
        mView.findViewById(R.id.zhuanrancuspool).setOnClickListener(this);
        setContentView(mView);
    }

    @Override
    public void show() {
        // Attributes are changed after super.show, by which time onCreate has run. The width
        // becomes the stored screen width, the background dims to 60 percent, and gravity pins the
        // dialog to the bottom.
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
            case R.id.follow:
                // Action buttons only notify the listener and leave the dialog open; with no
                // listener set, the tap does nothing.
                if (crmMoreListener != null) {
                    crmMoreListener.follow();
                }
                break;
            case R.id.zhuanrangcus:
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

    public interface CrmMoreListener {
        //跟进
        void follow();

        //转让客户
        void transfercus();

        //转公海池
        void transferpool();
    }

    public CrmMoreListener getCrmMoreListener() {
        return crmMoreListener;
    }

    public void setCrmMoreListener(CrmMoreListener crmMoreListener) {
        this.crmMoreListener = crmMoreListener;
    }
}
