/*
 * Binds DateEntity items to calendar_item cells for a MyBaseAdapter list, treating the list as a
 * grid seven cells wide. convertToView reuses or inflates a cell, then sets the text colour, the
 * oval marker's visibility and the background on every branch, so a recycled cell keeps nothing
 * from its last item. selectedPosition() scans the same list separately for the item marked
 * "current-day".
 */
package com.cytalin.instantmessage.ui.growthlog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.growthlog.entity.DateEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CalendarAdapter extends MyBaseAdapter<DateEntity> {

    /**
     * Index last found by selectedPosition(); only that method writes it.
     */
    private int selectedPosition;

    public CalendarAdapter(Context context) {
        super(context);
    }

    // 遍历Calendar选中的日期
    public int selectedPosition() {
        // Returns the index of the first item whose currentDay is "current-day" and stores it in
        // the field. If nothing matches, including on an empty list, it returns 0, the same value
        // a match in the first cell gives.
        for (DateEntity date : list) {
            if ("current-day".equals(date.getCurrentDay())) {
                selectedPosition = list.indexOf(date);
                return selectedPosition;
            }
        }
        return 0;
    }

    // 加载自定义的适配器布局View
    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.calendar_item, parent, false);
        }
        final TextView tvDate = ViewHolder.get(convertView, R.id.day);
        ImageView iv_selected = ViewHolder.get(convertView, R.id.iv_selected_oval);
        DateEntity date = getItem(position);

        // Selected cells get white text and a rounded background chosen by column. For position
        // 13, 13 % 7 = 6 but (13 - 6) % 7 = 0, so it gets the right-corner shape. Positions below
        // 6 give a negative remainder, never 0.
        if (date.isSelected()) {
            tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
            iv_selected.setVisibility("current-day".equals(date.getCurrentDay()) ? View.VISIBLE : View.GONE);
            if (position % 7 == 0) {
                convertView.setBackgroundResource(R.drawable.calendar_left_corner_rect_bg);
            } else if ((position - 6) % 7 == 0) {
                convertView.setBackgroundResource(R.drawable.calendar_right_corner_rect_bg);
            } else {
                convertView.setBackgroundResource(R.drawable.calendar_center_corner_rect_bg);
            }
        } else {
            if ("current-month-no".equals(date.getCurrentMonth())) {
                tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
            } else {
                tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.date_text));
            }
            convertView.setBackgroundColor(ColorUtil.getColorById(mContext, R.color.alltranslucent_background));
            // This check sets the final text colour, overriding the one just set. In
            // "current-month-no" cells only a "current-day" cell is white, and every other
            // unselected cell is white. The oval shows only on "current-day".
            if ("current-month-no".equals(date.getCurrentMonth())) {
                if ("current-day".equals(date.getCurrentDay())) {
                    iv_selected.setVisibility(View.VISIBLE);
                    tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
                } else {
                    tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.date_text));
                    iv_selected.setVisibility(View.GONE);
                }
            } else {
                if ("current-day".equals(date.getCurrentDay())) {
                    iv_selected.setVisibility(View.VISIBLE);
                } else {
                    iv_selected.setVisibility(View.GONE);
                }
                tvDate.setTextColor(ColorUtil.getColorById(mContext, R.color.white));
            }
        }
        // Appending an empty string converts the day number to text.
        tvDate.setText(date.getNo() + "");
        return convertView;
    }
}
