package com.cytalin.unificationmanagement.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

/**
 * One loading dialog for the whole app: showing a new one closes the one before.
 */
public class UIHelper {

    private static Dialog loadingDialog;

    public static void showDialogForLoading(Activity context, String msg, boolean cancelable) {
        hideDialogForLoading();
        View view = LayoutInflater.from(context).inflate(R.layout.loading_process_dialog_anim, null);
        TextView text = (TextView) view.findViewById(R.id.tv_con);
        text.setText(msg);
        text.setVisibility(StringUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.loading_process_dialog_progressBar)
                .startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading));
        loadingDialog = new Dialog(context, R.style.loading_dialog_style);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setContentView(view);
        loadingDialog.show();
    }

    public static void hideDialogForLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
