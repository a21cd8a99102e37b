/*
 * Dialog showing the user's own code card: the avatar bitmap passed in, plus the real name and the
 * Huanxin id read from the application singleton.
 */
package com.cytalin.instantmessage.ui.setting.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

/**
 * 我的二维码：头像、姓名和扫码得到的环信id；头像未下载完时显示默认图
 */
public class MyCodeDailog extends BaseDialog {
    /**
     * May be null, in which case the layout's default avatar stays.
     */
    private Bitmap logo;

    public MyCodeDailog(Context context, Bitmap logo) {
        super(context, R.layout.mycode_dialog, R.style.gray_bg_style, Gravity.CENTER, true, true);
        this.logo = logo;
    }

    @Override
    public void initView(View dialog) {
        // Sets the image only for a non-null bitmap. This leaves the layout's default image while
        // the avatar is still loading.
        if (logo != null) {
            ((ImageView) dialog.findViewById(R.id.iv_avatar)).setImageBitmap(logo);
        }
        ((TextView) dialog.findViewById(R.id.tv_name)).setText(InstantMessageApplication.getInstance().getRealName());
        ((TextView) dialog.findViewById(R.id.text_view)).setText(InstantMessageApplication.getInstance().getHuanxinID());
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 80 percent of DisplayUtil.widthPixels, so a 1080 px screen gives 864 px. Height
        // follows the content.
        params.width = (int) (DisplayUtil.widthPixels * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
