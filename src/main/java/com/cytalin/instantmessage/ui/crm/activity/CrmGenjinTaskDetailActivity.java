/*
 * Shows a long page of five sections with a side radio group that jumps between them.
 * onWindowFocusChanged stores each section's top in top1 to top5. Checking a radio button
 * smooth-scrolls to the matching top, and the text_zhiding view checks the first button and
 * scrolls to top1. The group becomes visible whenever onScroll reports a positive offset. It is
 * hidden two seconds after a finger-driven scroll comes to rest, which is detected by polling
 * scrollY through a Handler after the finger lifts. Both paths cancel the shared
 * hideRadioGroupTask on the scroll view before posting it, so only the latest hide is pending.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.DiscountScrollView;

public class CrmGenjinTaskDetailActivity extends BaseActivity implements DiscountScrollView.OnScrollListener {

    private LinearLayout linear_task;//任务
    private LinearLayout linear_crm;//客户
    private LinearLayout linear_baogao;//人员
    private LinearLayout linear_pinglun;//评论
    private LinearLayout linear_huodong;//活动记录
    private DiscountScrollView scrollview;
    private TextView text_zhiding;
    private RadioGroup radioGroup;//右边多个单选的
    /**
     * All five stay 0 until the first focus change, so a jump before then scrolls to the very top.
     */
    private int top1, top2, top3, top4, top5;//记录各个关键点的位置
    private boolean isExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crmgenjitaskdetail_activity);
        initview();
    }

    private void initview() {
        text_zhiding = (TextView) findViewById(R.id.text_zhiding);
        linear_task = (LinearLayout) findViewById(R.id.linear_task);
        linear_crm = (LinearLayout) findViewById(R.id.linear_crm);
        linear_baogao = (LinearLayout) findViewById(R.id.linear_baogao);
        linear_pinglun = (LinearLayout) findViewById(R.id.linear_pinglun);
        linear_huodong = (LinearLayout) findViewById(R.id.linear_huodong);
        scrollview = (DiscountScrollView) findViewById(R.id.scrollview);
        scrollview.setOnScrollListener(this);
        radioGroup = (RadioGroup) findViewById(R.id.linear_right);
        // The first button is checked before the listener is attached, so opening the page causes
        // no scroll.
        RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
        rb.setChecked(true);
        text_zhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
                // If the first button is already checked this changes nothing and fires no
                // listener, which is why the scroll is also done here.
                rb.setChecked(true);
                scrollview.smoothScrollTo(0, top1);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radio_task:
                        scrollview.smoothScrollTo(0, top1);
                        break;
                    case R.id.radio_crm:
                        scrollview.smoothScrollTo(0, top2);
                        break;
                    case R.id.radio_baogao:
                        scrollview.smoothScrollTo(0, top3);
                        break;
                    case R.id.radio_pinglun:
                        scrollview.smoothScrollTo(0, top4);
                        break;
                    case R.id.radio_huodong:
                        scrollview.smoothScrollTo(0, top5);
                        break;
                }
            }
        });
        scrollview.setOnTouchListener(new View.OnTouchListener() {
            // The scrollY seen at the previous poll; it persists across gestures and starts at 0.
            int lastY = 0;
            int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // For example, after a lift at scrollY 600 with lastY 0, the poll re-posts
                        // and stores 600. At 640 it re-posts and stores 640, and on seeing 640
                        // again it schedules the hide.
                        if (lastY == scroller.getScrollY()) {
                            //滚动停止后延时隐藏
                            // Each stop replaces any hide queued earlier with a new one.
                            scroller.removeCallbacks(hideRadioGroupTask);
                            scroller.postDelayed(hideRadioGroupTask, 2000);
                        } else {
                            // The next poll is queued 1 ms ahead and before lastY is updated, so
                            // polling continues for as long as the view keeps moving.
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 1);
                            lastY = scroller.getScrollY();
                        }

                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventAction = event.getAction();
                int rawY = (int) event.getRawY();
                switch (eventAction) {
                    case MotionEvent.ACTION_UP: // 抬起事件
                        // Only a finger lift starts polling, 5 ms later, with the touched view as
                        // the message object.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        break;
                }
                // Returning false leaves the touch to the scroll view, so scrolling itself still
                // works.
                return false;
            }
        });
    }

    /**
     * 隐藏右边的单选组
     */
    Runnable hideRadioGroupTask = new Runnable() {
        @Override
        public void run() {
            try {
                radioGroup.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // getTop is each section's offset within its parent; reading it on every focus change
        // picks up layout done after onCreate.
        top1 = linear_task.getTop();
        top2 = linear_crm.getTop();
        top3 = linear_baogao.getTop();
        top4 = linear_pinglun.getTop();
        top5 = linear_huodong.getTop();
    }

    @Override
    public void onScroll(int scrollY) {
        float f = scrollY;
        // An offset of 0 changes nothing, so at the very top the group keeps whatever visibility
        // it had.
        if (radioGroup != null && (int) f > 0) {
            scrollview.removeCallbacks(hideRadioGroupTask);
            radioGroup.setVisibility(View.VISIBLE);
        }
    }
}
