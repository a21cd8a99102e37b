/*
 * Shows one row per check type with its name and a head count followed by 人. The count text color
 * and arrow drawable depend on whether the count is positive. An empty count is displayed as 0 and
 * looks the same as a zero count.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTypeEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class StatisticsAdapter extends MyBaseAdapter<CheckTypeEntity> {

    public StatisticsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.staisticsadapter_list_item,
                    parent, false);
        }
        // Each item is a CheckTypeEntity, despite the local name month.
        CheckTypeEntity month = getItem(position);
        TextView text_name = ViewHolder.get(view, R.id.text_name);
        TextView text_number = ViewHolder.get(view, R.id.text_number);
        ImageView iv_go_into = ViewHolder.get(view, R.id.iv_go_into);
        text_name.setText(month.name);
        String peopleCount = month.count;

        // When StringUtils.isEmpty reports the count empty, the row gets the gray_arrow drawable
        // and #CBCBCB text, and the count is replaced so the label reads "0人".
        if (StringUtils.isEmpty(peopleCount)) {
            iv_go_into.setImageResource(R.drawable.gray_arrow);
            text_number.setTextColor(Color.parseColor("#CBCBCB"));
            peopleCount = "0";
        } else {
            int count = Integer.parseInt(peopleCount);
            // Only a positive count gets #999999 text and the left drawable. For example, "3"
            // shows "3人" in that style, while "0" gets the same look as an empty count.
            if (count > 0) {
                text_number.setTextColor(Color.parseColor("#999999"));
                iv_go_into.setImageResource(R.drawable.left);
            } else {
                iv_go_into.setImageResource(R.drawable.gray_arrow);
                text_number.setTextColor(Color.parseColor("#CBCBCB"));
            }
        }

        text_number.setText(peopleCount + "人");
        return view;
    }

}
