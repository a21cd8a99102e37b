/*
 * Shows a full-screen, undimmed dialog that places an image of a dragged item where the drag
 * ended, plays an explosion effect on it and dismisses itself when the effect ends. The image and
 * its position come from static fields of DragCrmBottomView (dragPoint, dragViewWidthHeighPoint
 * and drawable), so they must be set before the dialog is created. The themed constructor needs an
 * Activity context: it attaches the explosion field to that Activity's window and reads the screen
 * size. onCreate places the image, show resizes the window, and a one-time layout listener starts
 * the explosion once the image has a measured size. The ExplosionField's animationEnd callback
 * closes the dialog.
 */
package com.cytalin.instantmessage.ui.crm.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.ui.crm.home.view.DragCrmBottomView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.explosion.ExplosionField;

public class BombDialog extends Dialog implements ExplosionField.ExplosionFieldListener{
    private Context mContext;
    private ExplosionField mExplosionField;
    private WindowManager mWindowManager;

    private ImageView img;
    private int statusHeight = 0;
    private int screenWidth;
    private int screenHeight;
    public BombDialog(Context context) {
        super(context);
    }

    /**
     * context is cast to Activity for the owner and the explosion field, so any other Context type
     * throws ClassCastException.
     */
    public BombDialog(Context context, int themeResId) {

        super(context, themeResId);
        mContext = context;
        setOwnerActivity((Activity) mContext);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = mWindowManager.getDefaultDisplay().getWidth();
        screenHeight = mWindowManager.getDefaultDisplay().getHeight();
        mExplosionField = ExplosionField.attach2Window((Activity) mContext);
        mExplosionField.setExplosionFieldListener(this);
        // Window features must be requested before content is set, which here happens later in
        // onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(true);//是否可以取消
        setCanceledOnTouchOutside(true);//外面是否可以触摸
        // Cached once here and subtracted from the image's top margin in onCreate.
        statusHeight = getStatusBarHeight();
    }

    /**
     *  状态栏的高度
     */

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status bar dimension by name; an id of 0 means it was not found
        // and the height stays 0.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(mContext, R.layout.dialog_bomb, null);
        setContentView(v);
        v.setFocusable(false);
        img = (ImageView) v.findViewById(R.id.img);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The image is centered on the drag point: the margin is the point minus half the view
        // size, and the status bar height is also taken off the top. With dragPoint (300, 800),
        // size (100, 60) and a 50 px status bar, the left margin is 250 and the top is 800 - 30 -
        // 50 = 720.
        llParams.setMargins(DragCrmBottomView.dragPoint.x - DragCrmBottomView.dragViewWidthHeighPoint.x / 2, DragCrmBottomView.dragPoint.y - DragCrmBottomView.dragViewWidthHeighPoint.y / 2 - statusHeight, 0, 0);
        img.setLayoutParams(llParams);
        if (DragCrmBottomView.drawable != null) {
            img.setImageDrawable(DragCrmBottomView.drawable);
        }
    }

    @Override
    public void show() {
        // Attributes are changed after super.show(), once the window exists, so the dialog covers
        // the whole screen.
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = screenHeight;
        layoutParams.width = screenWidth;
        // Cancels the dimming that FLAG_DIM_BEHIND in the constructor would otherwise apply.
        layoutParams.dimAmount = 0.0f; //dialog外面的灰色区域去除。
        getWindow().setAttributes(layoutParams);
        ViewTreeObserver vto = img.getViewTreeObserver();
        // The image has no measured size until layout has run, so the explosion waits for the
        // first global layout. The listener removes itself so the effect runs only once, and it is
        // skipped if the image measures 0 in either dimension.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                img.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = img.getMeasuredHeight();
                int width = img.getMeasuredWidth();
                if (height > 0 && width > 0) {
                    mExplosionField.explode(img);
                }
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void animationEnd() {
        dismiss();
    }
}
