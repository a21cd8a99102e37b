/*
 * Builds a vertical stack of optional card sections inside linear_parent: labels, members, start
 * time, end time and hours used. Each section is added only when the card has a value for it and
 * is followed by a one-pixel divider. Tapping a time row on an editable card opens a date dialog
 * whose result updateCard sends under the paramKey set just before the call, while the hours row
 * opens a separate screen. A successful update posts an update_cardinfo event on EventBus; the
 * rows here are rebuilt only when setData runs again. When no section is present, the whole view
 * is hidden.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.approval.view.LineStyleView;
import com.cytalin.instantmessage.ui.card.activity.SetCardWorkingHourActivity;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 任务添加截止时间、任务标签等
 */
public class CardOtherInfoView extends LinearLayout {
    private LinearLayout linear_parent;
    /**
     * Field name for updateCard; each dialog callback sets it to planBegin or planEnd right before
     * calling.
     */
    private String paramKey;
    /**
     * Kept for updateCard's id; the click handlers use the final parameter instead.
     */
    private CardInfo card;

    public CardOtherInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.card_other_info_view, this);
        linear_parent = (LinearLayout) findViewById(R.id.linear_parent);
    }

    /**
     * 设置数据
     *
     * @param card
     */
    public void setData(final CardInfo card) {
        this.card = card;
        // Removes the previous rows so setData can run again for a refreshed card; the addView
        // calls that follow request a new layout.
        linear_parent.removeAllViewsInLayout();
        //添加标签
        if (card.getLabelList() != null && card.getLabelList().size() > 0) {
            CardLabelsView cardLabelsView = new CardLabelsView(getContext());
            cardLabelsView.setData(card);
            linear_parent.addView(cardLabelsView);
            // The divider spans the full width, is one pixel tall and is indented 10 px from the
            // left.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = 10;
            LineStyleView line1 = new LineStyleView(getContext());
            line1.setLine(params);
            linear_parent.addView(line1.getRootView());
        }
        //添加成员
        if (card.getMemberList() != null && card.getMemberList().size() > 0) {
            CardMemsView cardMemsView = new CardMemsView(getContext());
            cardMemsView.setData(card);
            linear_parent.addView(cardMemsView);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params1.leftMargin = 10;
            LineStyleView line11 = new LineStyleView(getContext());
            line11.setLine(params1);
            linear_parent.addView(line11.getRootView());
        }
        //开始时间
        String planBegin = card.getPlanBegin();
        // The row exists only when a start time is already set; tapping it picks a replacement.
        if (!StringUtils.isEmpty(planBegin)) {
            final CardTimeInfoView planBeginView = new CardTimeInfoView(getContext(), "开始时间:" + planBegin, R.drawable.kaishishijian);
            linear_parent.addView(planBeginView.getRootView());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = 10;
            LineStyleView line1 = new LineStyleView(getContext());
            line1.setLine(params);
            linear_parent.addView(line1.getRootView());
            planBeginView.getRootView().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (card.isEditable()) {
                        SelectDateDialog pick = new SelectDateDialog(getContext(), "开始时间");
                        pick.tipShow(new BaseDialog.TipCallBack() {

                            @Override
                            public void tipCallBack(Object obj) {
                                // The dialog passes the picked time as a String, which is sent as
                                // it is, with no local formatting.
                                String time = (String) obj;
                                paramKey = "planBegin";
                                updateCard(time);
                            }
                        });
                    }
                }
            });
        }
        //结束时间
        String lastCommentAt = card.getPlanEnd();
        // Same pattern as the start time, using the end time and planEnd as the key.
        if (!StringUtils.isEmpty(lastCommentAt)) {
            final CardTimeInfoView planEndView = new CardTimeInfoView(getContext(), "截止时间:" + lastCommentAt, R.drawable.expire_time_new);
            linear_parent.addView(planEndView.getRootView());
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params1.leftMargin = 10;
            LineStyleView line11 = new LineStyleView(getContext());
            line11.setLine(params1);
            linear_parent.addView(line11.getRootView());
            planEndView.getRootView().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (card.isEditable()) {
                        SelectDateDialog pick = new SelectDateDialog(getContext(), "截止日期");
                        pick.tipShow(new BaseDialog.TipCallBack() {

                            @Override
                            public void tipCallBack(Object obj) {
                                String time = (String) obj;
                                paramKey = "planEnd";
                                updateCard(time);
                            }
                        });
                    }
                }
            });
        }
        //实际耗时
        String actualUsed = card.getPlanUsed();
        if (!StringUtils.isEmpty(actualUsed)) {
            // A value of 3.5 shows as 3.5小时.
            final CardTimeInfoView planWorkHourView = new CardTimeInfoView(getContext(), actualUsed + "小时", R.drawable.working_hour_new);
            linear_parent.addView(planWorkHourView.getRootView());
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
            params1.leftMargin = 10;
            LineStyleView line11 = new LineStyleView(getContext());
            line11.setLine(params1);
            linear_parent.addView(line11.getRootView());
            planWorkHourView.getRootView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (card.isEditable()) {
                        // Hours are edited on their own screen, which gets the card's keyId as
                        // cardId and the current value. No result comes back to this view.
                        Intent it = new Intent(getContext(), SetCardWorkingHourActivity.class);
                        it.putExtra("cardId", card.getKeyId());
                        it.putExtra("actualUsed", card.getPlanUsed());
                        getContext().startActivity(it);
                    }
                }
            });
        }
        // Every section ends with a divider, so the last child is always one, and removing it
        // leaves dividers only between rows. With labels and an end time, the children are label,
        // divider, end time, divider, and index 3 is removed.
        if (this.linear_parent.getChildCount() > 0) {
            linear_parent.removeViewAt(linear_parent.getChildCount() - 1);
            setVisibility(VISIBLE);
        } else {
            // With no section at all, the whole view is hidden.
            setVisibility(GONE);
        }

    }

    /**
     * On success an "update_cardinfo" event is posted so subscribers can reload the card; this
     * view does not redraw itself. Server failures and network errors show a toast, which needs
     * an Activity context.
     */
    private void updateCard(String str) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // An empty time or a null paramKey sends nothing; the card stored by setData supplies the
        // id.
        if (!StringUtils.isEmpty(str) && !StringUtils.isEmpty(paramKey)) {
            params.put("id", card.getKeyId());
            params.put(paramKey, str);
            new Request<BaseResponse>()
                    .loadDataPost(
                            "/api/card/cardUpdate.json",
                            BaseResponse.class,
                            null,
                            params,
                            new Request.OnNetWorkListener<BaseResponse>() {

                                @Override
                                public void onSuccess(BaseResponse object) {
                                    if (object != null) {
                                        if (object.isVaild()) {//更新成功
                                            // The event carries only its name, not the new value.
                                            EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                                        } else {//失败提示
                                            ToastUtil.getInstance((Activity) getContext()).show(object.getMsg());
                                        }
                                    }
                                }

                                @Override
                                public void onError() {
                                    // Network failures show a fixed message, and nothing is
                                    // retried.
                                    ToastUtil.getInstance((Activity) getContext()).show("更新失败");
                                }
                            });
        }
    }
}
