/*
 * Lets outside code keep touch input from its children: while touchStatus is false,
 * onInterceptTouchEvent takes every event, so none reaches a child. Each constructor starts with
 * true, which keeps normal interception.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CrmTitleLinearLayout extends LinearLayout {
    boolean touchStatus;

    public CrmTitleLinearLayout(Context context) {
        super(context);
        touchStatus = true;
    }

    public CrmTitleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchStatus = true;
    }

    public CrmTitleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchStatus = true;
    }


    public boolean isTouchStatus() {
        return touchStatus;
    }

    public void setTouchStatus(boolean touchStatus) {
        this.touchStatus = touchStatus;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends this event and the rest of the gesture to this layout's own
        // onTouchEvent.
        return touchStatus ? super.onInterceptTouchEvent(ev) : true;
    }
}
