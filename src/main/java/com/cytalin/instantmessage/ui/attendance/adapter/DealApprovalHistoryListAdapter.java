/*
 * Renders an approval history as a timeline, one row per CommentHis. Rows whose task name is the
 * start or end marker show a compact node layout with a time and a start or end icon. Every other
 * row shows the approval step: its name, the approver's avatar and name, a colored status, an
 * optional message and the start time. The approve result sets both the status text color and the
 * timeline circle icon. Any value other than pass or refuse, null included, is shown in orange as
 * still in progress.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.CommentHis;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DealApprovalHistoryListAdapter extends MyBaseAdapter<CommentHis> {

    public DealApprovalHistoryListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so nothing from a
        // recycled row carries over, at the cost of one inflation per bind.
        View view = mInflater.inflate(R.layout.attend_approval_history_list_item, parent, false);

        CommentHis history = getItem(position);

        // Both the process layout and the node layout live in the same inflated row; the
        // visibility calls below choose which one shows.
        LinearLayout linear_apporval_process = (LinearLayout) ViewHolder.get(view, R.id.linear_apporval_process);

        ImageView view_circle = (ImageView) ViewHolder.get(view, R.id.view_circle);
        RoundImageView iv_approval_deal_user_avator = (RoundImageView) ViewHolder.get(view, R.id.iv_approval_deal_user_avator);
        TextView tv_approval_deal_user_name = (TextView) ViewHolder.get(view, R.id.tv_approval_deal_user_name);
        TextView tv_approval_deal_status = (TextView) ViewHolder.get(view, R.id.tv_approval_deal_status);
        TextView tv_approval_deal_advice = (TextView) ViewHolder.get(view, R.id.tv_approval_deal_advice);
        TextView tv_approval_deal_time = (TextView) ViewHolder.get(view, R.id.tv_approval_deal_time);
        TextView tv_approval_deal_position = (TextView) ViewHolder.get(view, R.id.tv_approval_deal_position);

        LinearLayout linear_apporval_node = (LinearLayout) ViewHolder.get(view, R.id.linear_apporval_node);
        TextView tv_approval_deal_node_name = (TextView) ViewHolder.get(view, R.id.tv_approval_deal_node_name);
        TextView tv_approval_deal_node_time = (TextView) ViewHolder.get(view, R.id.tv_approval_deal_node_time);


        // Marker rows are found by an exact match on the task name string.
        if ("开始".equals(history.getTaskName()) || "结束".equals(history.getTaskName())) {
            linear_apporval_process.setVisibility(View.GONE);
            linear_apporval_node.setVisibility(View.VISIBLE);

            // Marker rows use the start time as their only timestamp.
            tv_approval_deal_node_time.setText(history.getStartTime());
            tv_approval_deal_node_name.setText(history.getTaskName());
            if ("开始".equals(history.getTaskName())) {
                view_circle.setImageResource(R.drawable.approval_start);
            } else if ("结束".equals(history.getTaskName())) {
                view_circle.setImageResource(R.drawable.approval_end);
            }
        } else {
            linear_apporval_process.setVisibility(View.VISIBLE);
            linear_apporval_node.setVisibility(View.GONE);
            // For a step row, the task name goes into the position text.
            tv_approval_deal_position.setText(history.getTaskName());
            //"通过","拒绝",null
            String dealUserApproveStatus = history.getApproveResult();
            String statusColor;
            // The pass result uses green text and the pass icon.
            if ("通过".equals(dealUserApproveStatus)) {
                statusColor = "#17C959";
                view_circle.setImageResource(R.drawable.approval_pass);
            } else if ("拒绝".equals(dealUserApproveStatus)) {
                statusColor = "#DD4844";
                view_circle.setImageResource(R.drawable.approval_refuse);
            } else {
                statusColor = "#FFB365";
                dealUserApproveStatus = "审批中";
                view_circle.setImageResource(R.drawable.approval_doing);
            }
            // The colors are hex strings, which Color.parseColor turns into ints.
            tv_approval_deal_status.setTextColor(Color.parseColor(statusColor));
            tv_approval_deal_status.setText(dealUserApproveStatus);

            // The avatar is loaded with the user-logo display options.
            ImageLoader.getInstance().displayImage(history.getApprovePhoto(), iv_approval_deal_user_avator, InstantMessageApplication.userLogoDisplayImgOption);
            tv_approval_deal_user_name.setText(history.getApproveName());
            tv_approval_deal_advice.setText(history.getMessage());
            // An empty or null message hides the advice line, so no blank gap is left in the row.
            if (!StringUtils.isEmpty(history.getMessage())) {
                tv_approval_deal_advice.setVisibility(View.VISIBLE);
            } else {
                tv_approval_deal_advice.setVisibility(View.GONE);
            }
            tv_approval_deal_time.setText(history.getStartTime());

        }


        return view;
    }

}
