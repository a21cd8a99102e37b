/*
 * Shows the processing history of an approval. There is one row per TaskHisList entry with the
 * handler's avatar, name, time, comment and a coloured status, and then one trailing row with the
 * start name and time given through setstart. getCount adds that trailing row, getItemViewType
 * gives it type 1, and getItem maps it to null. convertToView inflates one of two layouts by type
 * and fills it in. setstart can be called at any time; it stores the values and asks the list to
 * redraw, so the trailing row shows them.
 */
package com.cytalin.instantmessage.ui.approval.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.approval.entity.TaskHisList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DealApprovalHistoryListAdapter extends MyBaseAdapter<TaskHisList> {
    /**
     * Shown only in the trailing start row; it stays null until setstart runs.
     */
    private String start_name;
    private String start_time;

    public DealApprovalHistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the start row (type 1), and every earlier position is a history
        // entry (type 0). With 2 entries, positions 0 and 1 are type 0 and position 2 is type 1.
        return position == getCount() - 1 ? 1 : 0;
    }

    @Override
    public TaskHisList getItem(int position) {
        // Returns null for the start row, which has no entry of its own; convertToView reads the
        // entry only for type 0.
        return position == getCount() - 1 ? null : list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        // A null list still yields the start row on its own.
        return list == null ? 1 : list.size() + 1;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        final int index = getItemViewType(position);
        if (convertView == null) {
            // Each type has its own layout, so the adapter view passes back for reuse only a view
            // inflated for the same type.
            if (index == 0) {
                convertView = mInflater.inflate(R.layout.deal_approval_history_list_item, parent, false);
            } else {
                convertView = mInflater.inflate(R.layout.approvalhistorylist_item_start, parent, false);

            }
        }
        TaskHisList history = this.getItem(position);

        if (index == 0) {
            RoundImageView iv_approval_deal_user_avator = ViewHolder.get(convertView, R.id.iv_approval_deal_user_avator);
            TextView tv_approval_deal_user_name = ViewHolder.get(convertView, R.id.tv_approval_deal_user_name);
            TextView tv_approval_deal_status = ViewHolder.get(convertView, R.id.tv_approval_deal_status);
            TextView tv_approval_deal_advice = ViewHolder.get(convertView, R.id.tv_approval_deal_advice);
            TextView tv_approval_deal_time = ViewHolder.get(convertView, R.id.tv_approval_deal_time);
            View view_circle = ViewHolder.get(convertView, R.id.view_circle);
            tv_approval_deal_user_name.setText(history.getUserIdName());
            tv_approval_deal_time.setText(history.getCreateDate());
            ImageLoader.getInstance().displayImage(history.getUserIdPhoto(), iv_approval_deal_user_avator, InstantMessageApplication.imgDisplayImgOption);
            tv_approval_deal_advice.setText(history.getComment());
            // The circle's background is recoloured in place: first a white fill, then a 1dp
            // stroke in the status colour chosen below.
            GradientDrawable myGrad = (GradientDrawable) view_circle.getBackground();
            myGrad.setColor(ColorUtil.getColorById(mContext, R.color.white));
            // operateType is compared as a string code from "0" to "4". Each code sets a label
            // meaning approved, signed for, not approved, transferred or terminated, together with
            // a matching text and stroke colour. Any other code leaves the label, text colour and
            // stroke as the reused row last had them.
            if ("0".equals(history.getOperateType())) {
                tv_approval_deal_status.setText("审批通过");
                tv_approval_deal_status.setTextColor(ColorUtil.getColorById(mContext, R.color.green));
                myGrad.setStroke(DisplayUtil.getDimen(mContext, R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.green));
            } else if ("1".equals(history.getOperateType())) {
                tv_approval_deal_status.setText("已签收");
                tv_approval_deal_status.setTextColor(ColorUtil.getColorById(mContext, R.color.brown));
                myGrad.setStroke(DisplayUtil.getDimen(mContext, R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.brown));
            } else if ("2".equals(history.getOperateType())) {
                tv_approval_deal_status.setText("审批未通过");
                tv_approval_deal_status.setTextColor(ColorUtil.getColorById(mContext, R.color.red));
                myGrad.setStroke(DisplayUtil.getDimen(mContext, R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.red));
            } else if ("3".equals(history.getOperateType())) {
                tv_approval_deal_status.setText("审批转交");
                tv_approval_deal_status.setTextColor(ColorUtil.getColorById(mContext, R.color.purple));
                myGrad.setStroke(DisplayUtil.getDimen(mContext, R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.purple));
            } else if ("4".equals(history.getOperateType())) {
                tv_approval_deal_status.setText("审批终止");
                tv_approval_deal_status.setTextColor(ColorUtil.getColorById(mContext, R.color.fen_red));
                myGrad.setStroke(DisplayUtil.getDimen(mContext, R.dimen.DIMEN_1DP), ColorUtil.getColorById(mContext, R.color.fen_red));
            }
            // Setting the background again makes the view use the recoloured drawable.
            view_circle.setBackgroundDrawable(myGrad);
        }
        // The start row does not read history, which is null here, and shows the values stored by
        // setstart.
        if (index == 1) {
            TextView tv_approval_name = ViewHolder.get(convertView, R.id.tv_approval_name);
            TextView tv_approval_time = ViewHolder.get(convertView, R.id.tv_approval_time);
            tv_approval_name.setText(start_name);
            tv_approval_time.setText(start_time);
        }
        return convertView;
    }

    /**
     * Can be called before or after the list data is set, since the redraw makes the trailing row
     * pick up the new name and time.
     */
    public void setstart(String name, String time) {
        this.start_name = name;
        this.start_time = time;
        this.notifyDataSetChanged();
    }
}
