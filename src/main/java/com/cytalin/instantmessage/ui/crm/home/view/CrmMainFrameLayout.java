/*
 * Root frame of a screen built from XML. After inflation it finds a top view, a title view, a view
 * pager and a scroll view, and sizes two of them from the measured heights of the others. Once the
 * title view has been laid out, the scroll view gets a top margin equal to the status bar height
 * plus 45dp plus the title height. On every layout pass the top view's height is set to the pager
 * height plus 12dp minus the title height. It also listens for drags over itself and writes the
 * pointer position into the static DragCrmBottomView.dragPoint.
 */
package com.cytalin.instantmessage.ui.crm.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

public class CrmMainFrameLayout extends FrameLayout implements View.OnDragListener {
    private CrmTopView topView;
    private View titleView;
    private ViewPager viewpager;
    Context mContext;
    private CrmScrollView scrollView;

    public CrmMainFrameLayout(Context context) {
        super(context);
        initView(context);
    }

    public CrmMainFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups happen here rather than in the constructor, because children declared in XML
        // exist only after inflation; scrollView is used right away, so that id must be present.
        setOnDragListener(this);
        topView = (CrmTopView) findViewById(R.id.topView);
        titleView = findViewById(R.id.titleView);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        scrollView = (CrmScrollView) findViewById(R.id.scrollView);
        scrollView.setTitleView(titleView);
        final LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Heights read zero before the first layout, so the margin is computed in a one-shot
        // global layout listener that removes itself on its first call.
        ViewTreeObserver vto2 = titleView.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height2 = titleView.getMeasuredHeight();
                // Example: a 24px status bar, 45dp coming to 135px and a 60px title give a top
                // margin of 219px.
                layoutParam.setMargins(0, getStatusBarHeight() + DisplayUtil.dip2px(mContext, 45) + height2, 0, 0);
                scrollView.setLayoutParams(layoutParam);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Skips sizing until onFinishInflate has found the children.
        if (topView == null || viewpager == null) return;
        // Example: a 600px pager, 12dp coming to 36px and a 60px title give a 576px top view.
        int t = viewpager.getMeasuredHeight() + DisplayUtil.dip2px(mContext, 12) - titleView.getMeasuredHeight();
        // New params are applied only when the height differs, because setLayoutParams requests
        // another layout and would otherwise keep triggering this method.
        if (topView.getMeasuredHeight() != t) {
            // The cast requires the top view's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
            params.height = t;
            topView.setLayoutParams(params);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status bar dimension by name; the result stays 0 if the resource
        // is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        Log.i("fsfsfsfe", "CrmMainFrameLayout onDrag  x = " + event.getX() + "     y = " + event.getY());
        int action = event.getAction();
        // Returning true, including for ACTION_DRAG_STARTED, keeps this view receiving the later
        // events of the drag; unlisted actions return false.
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Start and location events both store the pointer in this view's coordinates,
                // truncated to int.
                DragCrmBottomView.dragPoint.x = (int) event.getX();
                DragCrmBottomView.dragPoint.y = (int) event.getY();
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                DragCrmBottomView.dragPoint.x = (int) event.getX();
                DragCrmBottomView.dragPoint.y = (int) event.getY();
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                break;
            case DragEvent.ACTION_DROP:
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                break;
            default:
                return false;

        }
        return true;
    }
}
