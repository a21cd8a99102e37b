/*
 * Draws one cell of the date grid used to pick a mission's start and end dates. Each DateEntity
 * carries the day number, start and end markers, and a month tag. A cell marked as start or end
 * shows a label and the selection image with white text, and any other cell hides both and colours
 * the day by month.
 */
package com.cytalin.instantmessage.ui.newmission.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.growthlog.entity.DateEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class NewMissionCalendarAdapter extends MyBaseAdapter<DateEntity> {

    public NewMissionCalendarAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newmission_calendar_item, parent, false);
        }

        final TextView tvDate = ViewHolder.get(convertView, R.id.day);
        final ImageView iv_selected = ViewHolder.get(convertView, R.id.iv_selected_newmission);
        final TextView tv_selectdate = ViewHolder.get(convertView, R.id.tv_selectdate);
        final DateEntity date = getItem(position);
        // Start is tested first, so a day flagged as both start and end shows only "开始" (start).
        if (!StringUtils.isEmpty(date.getIsStartTime())) {
            tv_selectdate.setText("开始");
            tv_selectdate.setVisibility(View.VISIBLE);
            tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
            iv_selected.setVisibility(View.VISIBLE);

        } else if (!StringUtils.isEmpty(date.getIsEndTime())) {
            tv_selectdate.setText("结束");
            tv_selectdate.setVisibility(View.VISIBLE);
            iv_selected.setVisibility(View.VISIBLE);
            tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
        } else {
            // The label and image are reset here because a recycled cell may still show a previous
            // start or end label.
            tv_selectdate.setText(null);
            tv_selectdate.setVisibility(View.INVISIBLE);
            iv_selected.setVisibility(View.INVISIBLE);
            // Days tagged "current-month-no" are grey; any other tag, including null, gives black.
            if ("current-month-no".equals(date.getCurrentMonth())) {
                tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.gray));
            } else {
                tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.black));
            }
        }
        // Concatenating with "" passes a String, so setText never treats the day number as a
        // resource id.
        tvDate.setText("" + date.getNo());

        return convertView;
    }
}
