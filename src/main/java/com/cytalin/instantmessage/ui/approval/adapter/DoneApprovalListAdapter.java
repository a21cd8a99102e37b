/*
 * Binds each ProcInsList record to a row of the approval_done_list_item layout, filling the
 * initiator name, model name, start time, task name and a status label. MyBaseAdapter supplies
 * mInflater, mContext and getItem, and convertToView builds one row at a time, reusing a passed-in
 * view when there is one. The status label's text, color and visibility come from the approval
 * status code, and for code 3 from the task status as well. The userId stored in ShareInfo decides
 * whether an in-progress item is shown as waiting on the current user.
 */
package com.cytalin.instantmessage.ui.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.approval.entity.ProcInsList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 已办审批列表
 */
public class DoneApprovalListAdapter extends MyBaseAdapter<ProcInsList> {
    public DoneApprovalListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in. Passing parent with
        // attachToRoot false lets the row take its layout params from the list without being added
        // to it here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.approval_done_list_item, parent, false);
        }
        ProcInsList approval = getItem(position);
        RoundImageView iv_approval_user_avator = ViewHolder.get(convertView, R.id.iv_approval_user_avator);
        ImageLoader.getInstance().displayImage(
                        "",
                        iv_approval_user_avator, InstantMessageApplication.userLogoDisplayImgOption);
        TextView tv_approval_user_name = ViewHolder.get(convertView, R.id.tv_approval_user_name);
        TextView tv_approval_status = ViewHolder.get(convertView, R.id.tv_approval_status);
        TextView tv_approval_type = ViewHolder.get(convertView, R.id.tv_approval_type);
        TextView tv_approval_create_time = ViewHolder.get(convertView, R.id.tv_approval_create_time);
        TextView tv_approval_content = ViewHolder.get(convertView, R.id.tv_approval_content);
        tv_approval_user_name.setText(approval.getInitiatorIdName());
        tv_approval_type.setText(approval.getModelName());
        // A start time on the same date as the current time string shows only hour and minute, and
        // an earlier one shows only year, month and day. Both branches first parse the same string
        // into a Calendar.
        String date2 = approval.getStartTime();
        if (!StringUtils.isEmpty(date2)) {//显示创建时间
            String date1 = CalendarUtil.getCurrentByString();
            if (!StringUtils.isEmpty(date1)) {
                if (CalendarUtil.isSameDate(date1, date2)) {
                    tv_approval_create_time.setText(CalendarUtil.toHHMM(CalendarUtil.YYYYMMDDHHMMSSToCalendar(date2)));
                } else {
                    tv_approval_create_time.setText(CalendarUtil.toYYYYMMDD(CalendarUtil.YYYYMMDDHHMMSSToCalendar(date2)));
                }
            }
        } else {
            // Clearing the text on an empty start time keeps a recycled row from showing another
            // item's time.
            tv_approval_create_time.setText("");
        }
        // Visibility is reset on every bind because the in-progress branch below may set the label
        // to GONE, and a recycled row would otherwise stay hidden.
        tv_approval_status.setVisibility(View.VISIBLE);
        // Status "0" clears the label text here.
        if("0".equals(approval.getApprovalStatus())) {//显示审批状态 0.取消 1:审批中 2:待签收 3:结束
            tv_approval_status.setText("");
        }
        else if("1".equals(approval.getApprovalStatus())){
            // For in-progress items, an approver id equal to the stored userId shows "pending
            // approval" in blue. Another approver shows that person's name plus "in approval" in
            // yellow, and the label is hidden if the name is empty. With no approver id the label
            // shows a plain "in approval" in yellow.
            if (!StringUtils.isEmpty(approval.getApprovalId())) {
                if(ShareInfo.newInstance(mContext).getString("userId").equals(approval.getApprovalId())) {
                    tv_approval_status.setText("待审批");
                    tv_approval_status.setTextColor(ColorUtil.getColorById(mContext, R.color.blue));
                }else {
                    if (!StringUtils.isEmpty(approval.getApprovalIdName())) {
                        tv_approval_status.setText(approval.getApprovalIdName() + "审批中");
                        tv_approval_status.setVisibility(View.VISIBLE);
                    } else {
                        tv_approval_status.setVisibility(View.GONE);
                    }
                    tv_approval_status.setTextColor(ColorUtil.getColorById(mContext, R.color.yellow));
                }
            } else {
                tv_approval_status.setText("审批中");
                tv_approval_status.setTextColor(ColorUtil.getColorById(mContext, R.color.yellow));
            }
        }
        else if("2".equals(approval.getApprovalStatus())){
            tv_approval_status.setText("待签收");
            tv_approval_status.setTextColor(ColorUtil.getColorById(mContext, R.color.yellow));
        }else if("3".equals(approval.getApprovalStatus())){
            if("1".equals(approval.getTaskStatus())) {
                tv_approval_status.setText("审批通过");
                tv_approval_status.setTextColor(ColorUtil.getColorById(mContext, R.color.green));
            }
            else if("2".equals(approval.getTaskStatus())) {
                tv_approval_status.setText("审批未通过");
                tv_approval_status.setTextColor(ColorUtil.getColorById(mContext, R.color.red));
            }
            else if("3".equals(approval.getTaskStatus())) {
                tv_approval_status.setText("审批终止");
                tv_approval_status.setTextColor(ColorUtil.getColorById(mContext, R.color.brown));
            }
        }
        //显示标题
        tv_approval_content.setText(approval.getTaskName());
        return convertView;
    }
}
