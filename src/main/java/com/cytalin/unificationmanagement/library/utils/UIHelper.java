/*
 * Shows and hides a single app-wide loading dialog whose view holds a message and an animated
 * progress indicator. The dialog is held only through a weak reference; showing closes any earlier
 * dialog first, and hiding clears the reference whether or not a dialog was still open.
 */
package com.cytalin.unificationmanagement.library.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

import java.lang.ref.WeakReference;

/**
 * One loading dialog for the whole app: showing a new one closes the one before.
 */
public class UIHelper {

    /**
     * Weak so this static field does not keep a dialog, and through it its activity, alive; null
     * once hidden.
     */
    private static WeakReference<Dialog> loadingDialog;

    public static void showDialogForLoading(Activity context, String msg, boolean cancelable) {
        // Closes any earlier dialog so at most one is tracked.
        hideDialogForLoading();
        View view = LayoutInflater.from(context).inflate(R.layout.loading_process_dialog_anim, null);
        TextView text = (TextView) view.findViewById(R.id.tv_con);
        text.setText(msg);
        // A null or empty message hides the text line, leaving only the animation.
        text.setVisibility(StringUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.loading_process_dialog_progressBar)
                .startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading));
        Dialog dialog = new Dialog(context, R.style.loading_dialog_style);
        dialog.setCancelable(cancelable);
        dialog.setContentView(view);
        dialog.show();
        loadingDialog = new WeakReference<Dialog>(dialog);
    }

    public static void hideDialogForLoading() {
        Dialog dialog = loadingDialog != null ? loadingDialog.get() : null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already removed along with its activity
            }
        }
        // Cleared even when the dialog was already gone or not showing.
        loadingDialog = null;
    }
}
