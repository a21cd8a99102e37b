/*
 * Renders a day's attendance schedule as a vertical timeline of punch rows, with each
 * SchedulingEntity drawn as either a clock-in ("上") or a clock-out ("下") entry. convertToView
 * inflates or recycles a row, hides every optional block, then hands the row to checkin or
 * checkout. Those two methods choose what to show from the entity's checkStatus, recordFlag and
 * repairStatus strings. Both share the row's holder and one mutated GradientDrawable for the
 * make-up-punch button, which convertToView sets back on the view. Taps leave the list three ways:
 * an EventBus post to re-punch, an outwork detail screen, or a screen to file or view a make-up
 * punch request.
 */
package com.cytalin.instantmessage.ui.attendance.daka.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.attachment.activity.PictureShowDialog;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBuKaDetailActivity;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalBukaActivity;
import com.cytalin.instantmessage.ui.attendance.activity.OutWorkDaKaDetailActivity;
import com.cytalin.instantmessage.ui.attendance.daka.entity.SchedulingEntity;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * getItem, getCount, mInflater and mContext are not declared here, so they come from
 * MyBaseAdapter; rows are bound against whatever list that base class holds.
 */
public class NewDaKaAdapter extends MyBaseAdapter<SchedulingEntity> {
    /**
     * Both flags start true and are only replaced together through setBoolean.
     */
    private boolean attendanceOut = true;
    private boolean checkflag = true;


    /**
     * Passes the context straight to MyBaseAdapter, which supplies the mContext and mInflater used
     * when rows are built and clicked.
     */
    public NewDaKaAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the map field as it stands; within this class only the private setMap assigns it.
     */
    public Map<String, String> getMap() {
        return map;
    }

    private void setMap(Map<String, String> map) {
        this.map = map;
    }

    /**
     * The stored value is read when an apply button is tapped, not when the row is bound, because
     * the listener reads the field through the adapter instance. A call made after rows are drawn
     * therefore changes what every later tap sends as the "selecttime" extra.
     */
    public void setSelectTime(String selecttime) {
        this.selecttime = selecttime;
    }

    /**
     * Stays null until setSelectTime is called, and that null is what the intent extra carries in
     * that case.
     */
    private String selecttime;

    /**
     * Builds one timeline row. It reuses the holder cached in convertView's tag when the list
     * recycles a row, so every optional block must be reset here before checkin or checkout
     * decides what to show for this position.
     */
    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Declared final so the anonymous click listeners below can capture this row's entity;
        // each bind installs new listeners, so a recycled row never reports its previous item.
        final SchedulingEntity attendanceLogList = getItem(position);
        final MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            // Passing parent with attachToRoot false lets the inflater apply the list's layout
            // params while leaving the adapter view to attach the row itself.
            convertView = mInflater.inflate(R.layout.daka_daka_item, parent, false);
            holder.topLine = convertView.findViewById(R.id.topLine); // 时间线头
            holder.bottomline = convertView.findViewById(R.id.bottomline); // 时间线尾部
            holder.tv_check_type = (TextView) convertView.findViewById(R.id.tv_check_type); // 上下班字眼
            holder.linear_time = (LinearLayout) convertView.findViewById(R.id.linear_time); // 时间块
            holder.dakaTime = (TextView) convertView.findViewById(R.id.dakaTime);// 打卡时间
            holder.attend_time = (TextView) convertView.findViewById(R.id.attend_time);// 上班时间
            holder.linear_location_type = (LinearLayout) convertView
                    .findViewById(R.id.linear_location_type); // 定位块
            holder.iv_daka_location_type = (ImageView) convertView
                    .findViewById(R.id.iv_daka_location_type);
            holder.tv_daka_location_type = (TextView) convertView
                    .findViewById(R.id.tv_daka_location_type);
            holder.linear_daka_status = (LinearLayout) convertView
                    .findViewById(R.id.linear_daka_status); // 打卡状态块
            holder.tv_daka_status = (TextView) convertView // 打卡状态
                    .findViewById(R.id.tv_daka_status);
            holder.tv_check_out_flag = (TextView) convertView
                    .findViewById(R.id.tv_check_out_flag); // 外勤打卡块
            holder.tv_remarks = (TextView) convertView // 打卡备注
                    .findViewById(R.id.tv_remarks);
            holder.iv_attend_img = (ImageView) convertView
                    .findViewById(R.id.iv_attend_img); // 签到图片
            holder.linear_update_daka = (LinearLayout) convertView
                    .findViewById(R.id.linear_update_daka); // 更新打卡
            holder.linear_daka_buka_apply = (LinearLayout) convertView
                    .findViewById(R.id.linear_daka_buka_apply); // 补卡
            holder.bukaLeftText = (TextView) convertView
                    .findViewById(R.id.bukaLeftText);
            holder.bukaStausText = (TextView) convertView
                    .findViewById(R.id.bukaStausText);
            // Caching the holder in the tag means findViewById runs once per inflated row; the
            // else branch recovers it on later binds.
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // The background is cast to GradientDrawable, so the layout's button background must be a
        // shape drawable or this throws ClassCastException. mutate() gives this view its own
        // drawable state, so the fill and stroke that checkin or checkout set do not spread to
        // other rows sharing the same resource.
        GradientDrawable myGrad = (GradientDrawable) holder.linear_daka_buka_apply.getBackground().mutate();
        // The connecting lines only run between rows. For example, with getCount() equal to 3,
        // position 2 hides its bottom line. With a single row, position 0 is also the last row, so
        // both lines are hidden.
        if (position == getCount() - 1) {
            holder.bottomline.setVisibility(View.GONE);
        } else {
            holder.bottomline.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE keeps the space of the top segment on the first row, so its
        // badge lines up with later rows. The bottom line uses GONE and gives its space up.
        if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
        }
        // Every optional block starts hidden because a recycled row may still show blocks from its
        // previous item; checkin and checkout turn on only what the current entity needs.
        holder.linear_time.setVisibility(View.GONE);
        holder.linear_location_type.setVisibility(View.GONE);
        holder.linear_daka_status.setVisibility(View.GONE);
        holder.tv_remarks.setVisibility(View.GONE);
        holder.iv_attend_img.setVisibility(View.GONE);
        holder.linear_daka_buka_apply.setVisibility(View.GONE);
        holder.linear_update_daka.setVisibility(View.GONE);
        // checkType "1" draws a clock-in row and "2" a clock-out row; any other value leaves every
        // block above hidden.
        if ("1".equals(attendanceLogList.checkType)) {    //1=上班
            checkin(position, holder, attendanceLogList, myGrad);
        } else if ("2".equals(attendanceLogList.checkType)) {   //2=下班
            checkout(position, holder, attendanceLogList, myGrad);
        }

        // Puts the mutated drawable back on the apply button after checkin or checkout has set its
        // fill and stroke.
        holder.linear_daka_buka_apply.setBackgroundDrawable(myGrad);

        // The re-punch block is only visible when the branch methods show it, but the listener is
        // attached on every bind. The topic string it posts depends on checkType, and the whole
        // entity travels in the event so a subscriber knows which punch to redo.
        holder.linear_update_daka.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // "notify_check_in" is posted for clock-in rows and "notify_check_xia" for
                // clock-out rows; no event is posted for other checkType values.
                if ("1".equals(attendanceLogList.checkType)) {
                    EventBus.getDefault().post(
                            new EventBusObject("notify_check_in",
                                    attendanceLogList));
                } else if ("2".equals(attendanceLogList.checkType)) {
                    EventBus.getDefault().post(
                            new EventBusObject("notify_check_xia",
                                    attendanceLogList));
                }

            }
        });

        // Attached on every row even while the label is hidden. It can only be tapped when a
        // branch method made it visible for an outwork punch.
        holder.tv_check_out_flag.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // putExtra with an object argument only compiles if SchedulingEntity is
                // Serializable or Parcelable; the detail screen reads it under the key
                // "attendCheckData".
                mContext.startActivity(new Intent(mContext,
                        OutWorkDaKaDetailActivity.class).putExtra(
                        "attendCheckData", attendanceLogList));
            }
        });

        return convertView;
    }

    /**
     * 打上班卡
     *
     * @param position
     * @param holder
     * @param attendanceLogList
     * @param myGrad
     */
    private void checkin(final int position, final MyViewHolder holder,
                         final SchedulingEntity attendanceLogList, GradientDrawable myGrad) {
        // Time and status blocks always show for a clock-in row. What fills them depends on
        // checkStatus: "1", "2" and "3" are recorded punches, "4" is a missing punch with make-up
        // options, and "0" is a punch not yet made. Any other status leaves the two blocks visible
        // with whatever text the recycled row held.
        holder.linear_time.setVisibility(View.VISIBLE);
        holder.linear_daka_status.setVisibility(View.VISIBLE);
        holder.tv_check_type.setText("上");
        String checkStatus = attendanceLogList.checkStatus;
        // Recorded-punch branch: shows where and how the punch was made, its status tag, remarks,
        // photo and the optional re-punch and outwork controls.
        if ("3".equals(checkStatus) || "2".equals(checkStatus)
                || "1".equals(checkStatus)) {
            holder.tv_check_type.setBackgroundResource(R.drawable.daka_shang);
            holder.linear_location_type.setVisibility(View.VISIBLE);
            // Hidden first so the outwork label shows only when recordFlag is "2" further down.
            holder.tv_check_out_flag.setVisibility(View.GONE);
            // Wraps the scheduled time in parentheses after the label. For example, attendanceTime
            // "09:00" gives "(上班时间09:00)"; an empty value hides the text.
            if (!StringUtils.isEmpty(attendanceLogList.attendanceTime)) {
                holder.attend_time.setText("(上班时间"
                        + attendanceLogList.attendanceTime + ")");
                holder.attend_time.setVisibility(View.VISIBLE);
            } else {
                holder.attend_time.setVisibility(View.GONE);
            }
            // The actual punch time is prefixed with "打卡时间:", so checkTime "09:03" shows
            // "打卡时间:09:03".
            if (!StringUtils.isEmpty(attendanceLogList.checkTime)) {
                holder.dakaTime.setText("打卡时间:"
                        + attendanceLogList.checkTime);
                holder.dakaTime.setVisibility(View.VISIBLE);
            } else {
                holder.dakaTime.setVisibility(View.GONE);
            }
            // locationType "1" uses the list_location icon and "2" the wifi_kaoqin icon, both with
            // locationName as the text. Any other value hides the whole location block that was
            // just made visible.
            String locationType = attendanceLogList.locationType;
            if ("1".equals(locationType)) {
                holder.iv_daka_location_type
                        .setBackgroundResource(R.drawable.list_location);
                holder.tv_daka_location_type
                        .setText(attendanceLogList.locationName);
            } else if ("2".equals(locationType)) {
                holder.iv_daka_location_type
                        .setBackgroundResource(R.drawable.wifi_kaoqin);
                holder.tv_daka_location_type
                        .setText(attendanceLogList.locationName);
            } else {
                holder.linear_location_type.setVisibility(View.GONE);
            }
            // The outer condition limits checkStatus to "3", "2" or "1". "3" shows 早退 (left early)
            // and "2" shows 迟到 (late), both on the orange tag. "1" shows 正常 (normal) on the
            // daka_shang background.
            if ("3".equals(checkStatus)) {
                holder.tv_daka_status.setText("早退");
                holder.tv_daka_status
                        .setBackgroundResource(R.drawable.daka_orange);
            } else if ("2".equals(checkStatus)) {
                holder.tv_daka_status.setText("迟到");
                holder.tv_daka_status
                        .setBackgroundResource(R.drawable.daka_orange);
            } else if ("1".equals(checkStatus)) {
                holder.tv_daka_status.setText("正常");
                holder.tv_daka_status
                        .setBackgroundResource(R.drawable.daka_shang);
            } else {
                holder.linear_daka_status.setVisibility(View.GONE);
            }
            // Remarks are shown verbatim and only when non-empty.
            if (!StringUtils.isEmpty(attendanceLogList.remarks)) {
                holder.tv_remarks.setVisibility(View.VISIBLE);
                holder.tv_remarks.setText(attendanceLogList.remarks);
            } else {
                holder.tv_remarks.setVisibility(View.GONE);
            }
            // Final so the click listener below can capture it and rebuild the same URL when
            // tapped.
            final String photoId = attendanceLogList.photoId;
            if (!StringUtils.isEmpty(photoId)) {
                holder.iv_attend_img.setVisibility(View.VISIBLE);
                // The image URL is ATTENDANCE_IP plus "/api/upload/img/" plus the id; for example,
                // id "abc" loads ATTENDANCE_IP + "/api/upload/img/abc" using the application's
                // shared display options.
                ImageLoader.getInstance().displayImage(
                        HttpConfig.ATTENDANCE_IP + "/api/upload/img/"
                                + photoId, holder.iv_attend_img,
                        InstantMessageApplication.imgDisplayImgOption);
                // Tapping opens a PictureShowDialog over a one-element list holding the same URL,
                // with index 0 selected.
                holder.iv_attend_img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<CardPhoto> list = new ArrayList<CardPhoto>();
                        CardPhoto photo = new CardPhoto();
                        photo.setOldPhotoPath(HttpConfig.ATTENDANCE_IP
                                + "/api/upload/img/" + photoId);
                        list.add(photo);
                        new PictureShowDialog(mContext, list, false, 0)
                                .tipShow(null);
                    }
                });
            } else {
                holder.iv_attend_img.setVisibility(View.GONE);
            }
            // The re-punch block appears only when currentDataUpdate is non-empty; its click
            // behaviour was attached in convertToView.
            if (!StringUtils.isEmpty(attendanceLogList.currentDataUpdate)) {
                holder.linear_update_daka.setVisibility(View.VISIBLE);
            } else {
                holder.linear_update_daka.setVisibility(View.GONE);
            }
            // Only recordFlag "2" shows the green 外勤打卡 (outwork punch) label; any other value
            // keeps it hidden from the step above.
            String recordFlag = attendanceLogList.recordFlag;
            if (!StringUtils.isEmpty(recordFlag)) {
                if ("2".equals(recordFlag)) {
                    holder.tv_check_out_flag.setVisibility(View.VISIBLE);
                    holder.tv_check_out_flag.setText("外勤打卡");
                    holder.tv_check_out_flag
                            .setBackgroundResource(R.drawable.daka_green);
                }
            }

        } else if ("4".equals(checkStatus)) { // 没打卡
            // Missing-punch branch: the badge turns gray and the make-up-punch button is shown.
            // The button's text, colours and click target then depend on recordFlag and
            // repairStatus.
            holder.tv_check_type.setBackgroundResource(R.drawable.daka_gray);
            holder.linear_daka_buka_apply.setVisibility(View.VISIBLE);
            // Same scheduled-time and punch-time formatting as the recorded branch, so these texts
            // also follow the entity and not the recycled row.
            if (!StringUtils.isEmpty(attendanceLogList.attendanceTime)) {
                holder.attend_time.setText("(上班时间"
                        + attendanceLogList.attendanceTime + ")");
                holder.attend_time.setVisibility(View.VISIBLE);
            } else {
                holder.attend_time.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(attendanceLogList.checkTime)) {
                holder.dakaTime.setText("打卡时间:"
                        + attendanceLogList.checkTime);
                holder.dakaTime.setVisibility(View.VISIBLE);
            } else {
                holder.dakaTime.setVisibility(View.GONE);
            }

            String recordFlag = attendanceLogList.recordFlag;
            // recordFlag "1" is handled as a row with a make-up request on file. The button fill
            // turns white, the stroke and text reflect repairStatus, and tapping opens that
            // request's detail by repairId.
            if ("1".equals(recordFlag)) {
                holder.tv_check_out_flag.setVisibility(View.GONE);
                myGrad.setColor(ColorUtil.getColorById(mContext, R.color.white));
                String repairStatus = attendanceLogList.repairStatus;
                // repairStatus "1" shows 审批中 (pending) in yellow, "2" 审批通过 (approved) in green,
                // and "3" 审批未通过 (rejected) in red. Any other value falls back to a blue 申请补卡
                // (apply) prompt. Each case sets stroke width DIMEN_1DP in the same colour as the
                // status text.
                if ("1".equals(repairStatus)) {
                    holder.bukaLeftText.setText("补卡 ·");
                    holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext,R.color.black));
                    holder.bukaStausText.setText("审批中");
                    holder.bukaStausText.setTextColor(ColorUtil.getColorById(mContext,R.color.yellow));
                    myGrad.setStroke(DisplayUtil.getDimen(mContext,R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext,R.color.yellow));
                    holder.tv_daka_status.setText("缺卡");
                    holder.tv_daka_status
                            .setBackgroundResource(R.drawable.daka_orange);
                } else if ("2".equals(repairStatus)) {
                    holder.bukaLeftText.setText("补卡 ·");
                    holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext,R.color.black));
                    holder.bukaStausText.setText("审批通过");
                    holder.bukaStausText.setTextColor(ColorUtil.getColorById(mContext,R.color.green));
                    myGrad.setStroke(DisplayUtil.getDimen(mContext,R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext,R.color.green));
                    // An approved make-up request is the one case where a missing punch is shown
                    // as 正常 (normal) on the daka_shang background instead of 缺卡 (missing).
                    holder.tv_daka_status.setText("正常");
                    holder.tv_daka_status
                            .setBackgroundResource(R.drawable.daka_shang);
                } else if ("3".equals(repairStatus)) {
                    holder.bukaLeftText.setText("补卡 ·");
                    holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext,R.color.black));
                    holder.bukaStausText.setText("审批未通过");
                    holder.bukaStausText.setTextColor(ColorUtil.getColorById(mContext,R.color.reds));
                    myGrad.setStroke(DisplayUtil.getDimen(mContext,R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext,R.color.reds));
                    holder.tv_daka_status.setText("缺卡");
                    holder.tv_daka_status
                            .setBackgroundResource(R.drawable.daka_orange);
                } else {
                    // The status text is cleared so a recycled row does not keep an earlier
                    // approval label next to the apply prompt.
                    holder.bukaLeftText.setText("申请补卡");
                    holder.bukaStausText.setText("");
                    holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext,R.color.blue));
                    myGrad.setStroke(DisplayUtil.getDimen(mContext,R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext,R.color.blue));
                    holder.tv_daka_status.setText("缺卡");
                    holder.tv_daka_status
                            .setBackgroundResource(R.drawable.daka_orange);
                }
                // Sends repairId under "keyid"; the detail screen gets only that id, not the
                // entity.
                holder.linear_daka_buka_apply
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext,
                                        ApprovalBuKaDetailActivity.class).putExtra("keyid", attendanceLogList.repairId));
                            }
                        });

            } else {
                // Branch for when no request is on file. The outwork label is shown only for
                // recordFlag "2", and the button always offers a fresh blue apply prompt.
                String str = attendanceLogList.recordFlag;
                if (!StringUtils.isEmpty(str)) {
                    if ("2".equals(str)) {
                        holder.tv_check_out_flag.setText("外勤打卡");
                        holder.tv_check_out_flag
                                .setBackgroundResource(R.drawable.daka_green);
                        holder.tv_check_out_flag.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_check_out_flag.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_check_out_flag.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(attendanceLogList.attendanceTime)) {
                    holder.attend_time.setText("(上班时间"
                            + attendanceLogList.attendanceTime + ")");
                    holder.attend_time.setVisibility(View.VISIBLE);
                } else {
                    holder.attend_time.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(attendanceLogList.checkTime)) {
                    holder.dakaTime.setText("打卡时间:"
                            + attendanceLogList.checkTime);
                    holder.dakaTime.setVisibility(View.VISIBLE);
                } else {
                    holder.dakaTime.setVisibility(View.GONE);
                }
                // Text, colour, status tag and stroke are all reset here because the recycled
                // button may still carry a yellow, green or red request state. The fill colour is
                // not set on this path.
                holder.bukaLeftText.setText("申请补卡");
                holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext, R.color.blue));
                holder.bukaStausText.setText("");
                holder.tv_daka_status.setText("缺卡");
                holder.tv_daka_status.setBackgroundResource(R.drawable.daka_orange);
                myGrad.setStroke(DisplayUtil.getDimen(mContext, R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.blue));
                // Opens ApprovalBukaActivity with the whole entity under "workinfo" and the
                // adapter's selecttime read at tap time, so setSelectTime must have been called
                // first for the request to carry a date.
                holder.linear_daka_buka_apply.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext,
                                ApprovalBukaActivity.class).putExtra("workinfo",attendanceLogList).putExtra("selecttime",selecttime));
                    }
                });
            }
        } else if ("0".equals(checkStatus)) { // 未打卡
            // Not-yet-punched branch: a gray badge and 未打卡 (not punched) status. The location,
            // photo, remarks and apply blocks stay hidden from the reset in convertToView.
            holder.tv_check_type.setBackgroundResource(R.drawable.daka_gray);
            if (!StringUtils.isEmpty(attendanceLogList.attendanceTime)) {
                // Unlike the other branches, this label has no parentheses: "09:00" gives
                // "上班时间09:00".
                holder.attend_time.setText("上班时间"
                        + attendanceLogList.attendanceTime);
                holder.attend_time.setVisibility(View.VISIBLE);
            } else {
                holder.attend_time.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(attendanceLogList.checkTime)) {
                holder.dakaTime.setText("打卡时间:"
                        + attendanceLogList.checkTime);
                holder.dakaTime.setVisibility(View.VISIBLE);
            } else {
                // With no punch time, the punch-time line falls back to the bare 上班时间 label, so
                // this line is always visible in this branch.
                holder.dakaTime.setText("上班时间");
                holder.dakaTime.setVisibility(View.VISIBLE);
            }
            holder.tv_check_out_flag.setVisibility(View.GONE);
            holder.tv_daka_status.setText("未打卡");
            holder.tv_daka_status.setBackgroundResource(R.drawable.daka_gray);
            // A non-empty showDaka swaps the gray badge for daka_shang; only emptiness is tested,
            // not the value.
            if(!StringUtils.isEmpty(attendanceLogList.showDaka)){
                holder.tv_check_type.setBackgroundResource(R.drawable.daka_shang);
            }
        }
    }

    /**
     * 打 下班卡 显示
     *
     * @param position
     * @param holder
     * @param attendanceLogList
     * @param myGrad
     */
    private void checkout(int position, final MyViewHolder holder,
                          final SchedulingEntity attendanceLogList, GradientDrawable myGrad) {
        // Mirrors checkin for clock-out rows. The differences are the "下" badge with daka_xia,
        // 下班时间 labels in place of 上班时间, and the re-punch block handling noted below. Status codes,
        // repair states, intents and extras are the same.
        holder.linear_time.setVisibility(View.VISIBLE);
        holder.linear_daka_status.setVisibility(View.VISIBLE);
        holder.tv_check_type.setText("下");
        String checkStatus = attendanceLogList.checkStatus;
        // Recorded clock-out punch with status "1", "2" or "3", drawn with the daka_xia badge
        // instead of daka_shang.
        if ("3".equals(checkStatus) || "2".equals(checkStatus)
                || "1".equals(checkStatus)) {
            holder.tv_check_type.setBackgroundResource(R.drawable.daka_xia);
            holder.linear_location_type.setVisibility(View.VISIBLE);
            holder.tv_check_out_flag.setVisibility(View.GONE);
            // For example, attendanceTime "18:00" shows "(下班时间18:00)"; an empty value hides the
            // text.
            if (!StringUtils.isEmpty(attendanceLogList.attendanceTime)) {
                holder.attend_time.setText("(下班时间"
                        + attendanceLogList.attendanceTime + ")");
                holder.attend_time.setVisibility(View.VISIBLE);
            } else {
                holder.attend_time.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(attendanceLogList.checkTime)) {
                holder.dakaTime.setText("打卡时间:"
                        + attendanceLogList.checkTime);
                holder.dakaTime.setVisibility(View.VISIBLE);
            } else {
                holder.dakaTime.setVisibility(View.GONE);
            }
            // Same location mapping as checkin: "1" uses list_location, "2" uses wifi_kaoqin, and
            // any other value hides the block.
            String locationType = attendanceLogList.locationType;
            if ("1".equals(locationType)) {
                holder.iv_daka_location_type
                        .setBackgroundResource(R.drawable.list_location);
                holder.tv_daka_location_type
                        .setText(attendanceLogList.locationName);
            } else if ("2".equals(locationType)) {
                holder.iv_daka_location_type
                        .setBackgroundResource(R.drawable.wifi_kaoqin);
                holder.tv_daka_location_type
                        .setText(attendanceLogList.locationName);
            } else {
                holder.linear_location_type.setVisibility(View.GONE);
            }
            // Same tag mapping as checkin: "3" early leave and "2" late on orange, "1" normal on
            // daka_shang.
            if ("3".equals(checkStatus)) {
                holder.tv_daka_status.setText("早退");
                holder.tv_daka_status
                        .setBackgroundResource(R.drawable.daka_orange);
            } else if ("2".equals(checkStatus)) {
                holder.tv_daka_status.setText("迟到");
                holder.tv_daka_status
                        .setBackgroundResource(R.drawable.daka_orange);
            } else if ("1".equals(checkStatus)) {
                holder.tv_daka_status.setText("正常");
                holder.tv_daka_status
                        .setBackgroundResource(R.drawable.daka_shang);
            } else {
                holder.linear_daka_status.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(attendanceLogList.remarks)) {
                holder.tv_remarks.setVisibility(View.VISIBLE);
                holder.tv_remarks.setText(attendanceLogList.remarks);
            } else {
                holder.tv_remarks.setVisibility(View.GONE);
            }
            final String photoId = attendanceLogList.photoId;
            // Loads and enlarges the photo the same way checkin does, from ATTENDANCE_IP +
            // "/api/upload/img/" + photoId.
            if (!StringUtils.isEmpty(photoId)) {
                holder.iv_attend_img.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(
                        HttpConfig.ATTENDANCE_IP + "/api/upload/img/"
                                + photoId, holder.iv_attend_img,
                        InstantMessageApplication.imgDisplayImgOption);
                holder.iv_attend_img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<CardPhoto> list = new ArrayList<CardPhoto>();
                        CardPhoto photo = new CardPhoto();
                        photo.setOldPhotoPath(HttpConfig.ATTENDANCE_IP
                                + "/api/upload/img/" + photoId);
                        list.add(photo);
                        new PictureShowDialog(mContext, list, false, 0)
                                .tipShow(null);
                    }
                });
            } else {
                holder.iv_attend_img.setVisibility(View.GONE);
            }
            // The block is only ever made visible here. A clock-out row with empty
            // currentDataUpdate stays hidden because convertToView already set it to GONE.
            if (!StringUtils.isEmpty(attendanceLogList.currentDataUpdate)) {
                holder.linear_update_daka.setVisibility(View.VISIBLE);
            }
            String recordFlag = attendanceLogList.recordFlag;
            // As in checkin, only recordFlag "2" brings back the green outwork label hidden at the
            // start of this branch.
            if (!StringUtils.isEmpty(recordFlag)) {
                if ("2".equals(recordFlag)) {
                    holder.tv_check_out_flag.setVisibility(View.VISIBLE);
                    holder.tv_check_out_flag.setText("外勤打卡");
                    holder.tv_check_out_flag
                            .setBackgroundResource(R.drawable.daka_green);
                }
            }

        } else if ("4".equals(checkStatus)) {
            // Missing clock-out punch: gray badge, visible make-up button, with the same
            // recordFlag and repairStatus handling as checkin.
            holder.tv_check_type.setBackgroundResource(R.drawable.daka_gray);
            holder.linear_daka_buka_apply.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(attendanceLogList.attendanceTime)) {
                holder.attend_time.setText("(下班时间"
                        + attendanceLogList.attendanceTime + ")");
                holder.attend_time.setVisibility(View.VISIBLE);
            } else {
                holder.attend_time.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(attendanceLogList.checkTime)) {
                holder.dakaTime.setText("打卡时间:"
                        + attendanceLogList.checkTime);
                holder.dakaTime.setVisibility(View.VISIBLE);
            } else {
                holder.dakaTime.setVisibility(View.GONE);
            }
            String recordFlag = attendanceLogList.recordFlag;
            // recordFlag "1" means a request is on file. The fill turns white, repairStatus picks
            // yellow, green, red or blue, and tapping opens ApprovalBuKaDetailActivity with
            // repairId as "keyid".
            if ("1".equals(recordFlag)) {
                holder.tv_check_out_flag.setVisibility(View.GONE);
                myGrad.setColor(ColorUtil.getColorById(mContext, R.color.white));
                String repairStatus = attendanceLogList.repairStatus;
                if ("1".equals(repairStatus)) {
                    holder.bukaLeftText.setText("补卡 ·");
                    holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext,R.color.black));
                    holder.bukaStausText.setText("审批中");
                    holder.bukaStausText.setTextColor(ColorUtil.getColorById(mContext,R.color.yellow));
                    myGrad.setStroke(DisplayUtil.getDimen(mContext,R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext,R.color.yellow));
                    holder.tv_daka_status.setText("缺卡");
                    holder.tv_daka_status
                            .setBackgroundResource(R.drawable.daka_orange);
                } else if ("2".equals(repairStatus)) {
                    holder.bukaLeftText.setText("补卡 ·");
                    holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext,R.color.black));
                    holder.bukaStausText.setText("审批通过");
                    holder.bukaStausText.setTextColor(ColorUtil.getColorById(mContext,R.color.green));
                    myGrad.setStroke(DisplayUtil.getDimen(mContext,R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext,R.color.green));
                    // As for clock-in, only an approved request turns the missing clock-out into
                    // 正常 (normal).
                    holder.tv_daka_status.setText("正常");
                    holder.tv_daka_status
                            .setBackgroundResource(R.drawable.daka_shang);
                } else if ("3".equals(repairStatus)) {
                    holder.bukaLeftText.setText("补卡 ·");
                    holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext,R.color.black));
                    holder.bukaStausText.setText("审批未通过");
                    holder.bukaStausText.setTextColor(ColorUtil.getColorById(mContext,R.color.reds));
                    myGrad.setStroke(DisplayUtil.getDimen(mContext,R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext,R.color.reds));
                    holder.tv_daka_status.setText("缺卡");
                    holder.tv_daka_status
                            .setBackgroundResource(R.drawable.daka_orange);
                } else {
                    holder.bukaLeftText.setText("申请补卡");
                    holder.bukaStausText.setText("");
                    holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext,R.color.blue));
                    myGrad.setStroke(DisplayUtil.getDimen(mContext,R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext,R.color.blue));
                    holder.tv_daka_status.setText("缺卡");
                    holder.tv_daka_status
                            .setBackgroundResource(R.drawable.daka_orange);
                }
                holder.linear_daka_buka_apply
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext,
                                        ApprovalBuKaDetailActivity.class).putExtra("keyid", attendanceLogList.repairId));
                            }
                        });

            } else {
                // No request on file: the outwork label follows recordFlag "2", and the button
                // resets to the blue apply prompt.
                String str = attendanceLogList.recordFlag;
                if (!StringUtils.isEmpty(str)) {
                    if ("2".equals(str)) {
                        holder.tv_check_out_flag.setText("外勤打卡");
                        holder.tv_check_out_flag
                                .setBackgroundResource(R.drawable.daka_green);
                        holder.tv_check_out_flag.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_check_out_flag.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_check_out_flag.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(attendanceLogList.attendanceTime)) {
                    holder.attend_time.setText("(下班时间"
                            + attendanceLogList.attendanceTime + ")");
                    holder.attend_time.setVisibility(View.VISIBLE);
                } else {
                    holder.attend_time.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(attendanceLogList.checkTime)) {
                    holder.dakaTime.setText("打卡时间:"
                            + attendanceLogList.checkTime);
                    holder.dakaTime.setVisibility(View.VISIBLE);
                } else {
                    holder.dakaTime.setVisibility(View.GONE);
                }
                holder.bukaLeftText.setText("申请补卡");
                holder.bukaLeftText.setTextColor(ColorUtil.getColorById(mContext, R.color.blue));
                holder.bukaStausText.setText("");
                holder.tv_daka_status.setText("缺卡");
                holder.tv_daka_status.setBackgroundResource(R.drawable.daka_orange);
                myGrad.setStroke(DisplayUtil.getDimen(mContext, R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.blue));
                // Sends the entity as "workinfo" and the adapter's current selecttime, read when
                // the tap happens.
                holder.linear_daka_buka_apply.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext,
                                ApprovalBukaActivity.class).putExtra("workinfo",attendanceLogList).putExtra("selecttime",selecttime));
                    }
                });
            }

        } else if ("0".equals(checkStatus)) { // 未打卡
            // Not-yet-punched clock-out: the gray badge becomes daka_xia only when showDaka is
            // non-empty.
            holder.tv_check_type.setBackgroundResource(R.drawable.daka_gray);
            if (!StringUtils.isEmpty(attendanceLogList.attendanceTime)) {
                // No parentheses here: "18:00" gives "下班时间18:00".
                holder.attend_time.setText("下班时间"
                        + attendanceLogList.attendanceTime);
                holder.attend_time.setVisibility(View.VISIBLE);
            } else {
                holder.attend_time.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(attendanceLogList.checkTime)) {
                holder.dakaTime.setText("打卡时间:"
                        + attendanceLogList.checkTime);
                holder.dakaTime.setVisibility(View.VISIBLE);
            } else {
                // Falls back to the bare 下班时间 label when no punch has been recorded, keeping the
                // punch-time line visible.
                holder.dakaTime.setText("下班时间");
                holder.dakaTime.setVisibility(View.VISIBLE);
            }
            holder.tv_check_out_flag.setVisibility(View.GONE);
            holder.tv_daka_status.setText("未打卡");
            holder.tv_daka_status.setBackgroundResource(R.drawable.daka_gray);
            if(!StringUtils.isEmpty(attendanceLogList.showDaka)){
                holder.tv_check_type.setBackgroundResource(R.drawable.daka_xia);
            }
        }


    }

    /**
     * Holds the views found once at inflate time, stored in the row's tag. Every field is
     * rewritten or re-hidden on each bind, so none carries meaning between items.
     */
    private class MyViewHolder {
        View topLine;
        View bottomline;
        TextView tv_check_type;
        LinearLayout linear_time;
        TextView dakaTime;
        TextView attend_time;
        LinearLayout linear_location_type;
        ImageView iv_daka_location_type;
        TextView tv_daka_location_type;
        LinearLayout linear_daka_status;
        TextView tv_daka_status;
        TextView tv_check_out_flag;
        TextView tv_remarks;
        ImageView iv_attend_img;
        LinearLayout linear_update_daka;
        LinearLayout linear_daka_buka_apply;
        TextView bukaLeftText;
        TextView bukaStausText;
    }

    /**
     * Stores the string as given; only this setter writes the field.
     */
    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    private String systemTime;

    /**
     * Replaces both flags at once and then calls notifyDataSetChanged, so the list rebinds every
     * visible row through convertToView.
     */
    public void setBoolean(Boolean bool, boolean checkflag) {
        this.attendanceOut = bool;
        this.checkflag = checkflag;
        notifyDataSetChanged();
    }

    /**
     * Package-visible and only written by setOutWork; it stays null until that is called.
     */
    OutWorkListener outworkListener;

    public void setOutWork(OutWorkListener l) {
        this.outworkListener = l;
    }

    /**
     * Callback that receives a string-to-string map; the adapter only stores the listener.
     */
    public interface OutWorkListener {
        void outwork(Map<String, String> map);
    }

    private String locationStr;

    /**
     * Stores the string as given in locationStr.
     */
    public void setLocationInfo(String loction) {
        this.locationStr = loction;
    }
    /**
     * Only the private setMap assigns it, and getMap hands the same reference out.
     */
    private Map<String, String> map;
}
