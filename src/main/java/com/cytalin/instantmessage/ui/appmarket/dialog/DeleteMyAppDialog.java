/*
 * Asks the user to confirm removing one app, by id, from their apps. Cancel just closes the
 * dialog. OK posts the id to the delete endpoint and then closes the dialog through
 * tipCloseAndReturn. That call passes back the parsed response on success and null on a network
 * error. The dialog is centred, 70 percent of the screen wide, and as tall as its content.
 */
package com.cytalin.instantmessage.ui.appmarket.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.Map;

/**
 * Describe:删除我的apps
 */
public class DeleteMyAppDialog extends BaseDialog {
    /**
     * Id of the app to remove, sent as the "id" request parameter.
     */
    private String appId;

    public DeleteMyAppDialog(Context context, String appId) {
        super(context, R.layout.delete_myapp, R.style.gray_bg_style, Gravity.CENTER, false, false);
        this.appId = appId;
    }

    @Override
    public void initView(View dialog) {
        final TextView cancle = (TextView) dialog.findViewById(R.id.cancle);
        final TextView ok = (TextView) dialog.findViewById(R.id.ok);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMyApp();
            }
        });
    }

    private void deleteMyApp() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("id",appId);

        // The reply is parsed as a plain BaseResponse, since only the outcome is needed.
        new Request<>().loadDataPost("/api/application/delMyApplication.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse object) {
                success(object);
            }

            @Override
            public void onError() {
                // A network error is passed on as null, so whoever reads the result can tell
                // failure from success; the dialog closes in both cases.
                success(null);
            }
        });
    }

    /**
     * Both request outcomes pass through here, so closing the dialog happens in one place.
     */
    private void success(BaseResponse object) {

        tipCloseAndReturn(object);

    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen gives 1080 × 0.7 = 756 pixels; the int cast drops
        // any fraction.
        params.width = (int) (DisplayUtil.widthPixels * 0.7);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        return params;
    }
}
