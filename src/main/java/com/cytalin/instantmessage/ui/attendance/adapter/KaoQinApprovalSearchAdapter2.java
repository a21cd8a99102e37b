/*
 * Shows task-status chips in a filter grid and allows one selection at a time. The selection is
 * kept in the static AttendApplyActivity.adapter2_map, keyed by the status label. Each bind paints
 * a chip highlighted if its label is in the map and plain otherwise. Tapping a chip clears the
 * map, stores only that status, and redraws the grid.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.approval.entity.TaskStatus;
import com.cytalin.instantmessage.ui.attendance.activity.AttendApplyActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class KaoQinApprovalSearchAdapter2 extends MyBaseAdapter<TaskStatus> {


    public KaoQinApprovalSearchAdapter2(Context mContext) {
        super(mContext);
    }

    @Override
    public int getCount() {
        // There is no null check on list, so the data must be set before the grid asks for its
        // count.
        return list.size();
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.approvalsearch_gridview_item, parent, false);
        }

        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        final TaskStatus list = getItem(position);
        text_name.setText(list.getLabel());
        // mutate() keeps the recolor on this chip only; the background must be a GradientDrawable
        // or the cast fails.
        GradientDrawable myGrad = (GradientDrawable) text_name.getBackground().mutate();
        text_name.setText(list.getLabel());
        myGrad.setColor(ColorUtil.getColorById(mContext, R.color.gray));

        // Matched by label, so any statuses that share a label are highlighted together.
        if (AttendApplyActivity.adapter2_map.containsKey(list.getLabel())) {
            myGrad.setColor(ColorUtil.getColorById(mContext, R.color.approval_search_status));
            text_name.setTextColor(ColorUtil.getColorById(mContext, R.color.titlecolor));
        } else {
            myGrad.setColor(ColorUtil.getColorById(mContext, R.color.bg));
            text_name.setTextColor(ColorUtil.getColorById(mContext, R.color.approval_search_textcolor));
        }

        final String categoryname = list.getLabel();
        text_name.setBackgroundDrawable(myGrad);
        text_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing before the put keeps one selected status; the redraw then repaints all
                // chips from the map.
                AttendApplyActivity.adapter2_map.clear();
                AttendApplyActivity.adapter2_map.put(categoryname, list);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }


}
