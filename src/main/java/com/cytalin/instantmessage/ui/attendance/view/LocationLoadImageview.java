/*
 * An ImageView that shows a loading drawable and spins while visible. Each setVisibility(VISIBLE)
 * starts a fresh endless rotation, and any other visibility cancels it.
 */
package com.cytalin.instantmessage.ui.attendance.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.cytalin.instantmessagetest.R;

/**
 * 加载图标
 */
public class LocationLoadImageview extends ImageView {

    ObjectAnimator animator;

    public LocationLoadImageview(Context context) {
        super(context);
    }

    public LocationLoadImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocationLoadImageview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The drawable is set only on XML inflation, so instances built in code show none.
        setBackgroundResource(R.drawable.location_load);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (animator != null) {
                // Cancelling the old animator first keeps repeated VISIBLE calls from stacking
                // rotations.
                animator.cancel();
                animator = null;
            }
            // It turns from 0 to 359 degrees once per 1000 ms at constant speed, repeating until
            // cancelled.
            animator = ObjectAnimator.ofFloat(this, "rotation", new float[]{0f, 359f});
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

    }
}
