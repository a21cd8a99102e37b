/*
 * Shows category chips in a filter grid and allows one selection at a time. The selection lives in
 * the static AttendApplyActivity.adapter1_map, keyed by category name. Each bind checks that map
 * to paint a chip as highlighted or plain. Tapping a chip clears the map, stores only that
 * category, and redraws the grid, so exactly one chip stays highlighted. Because the map is
 * static, the choice outlasts this adapter instance.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.approval.entity.CategoryList;
import com.cytalin.instantmessage.ui.attendance.activity.AttendApplyActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class KaoQinApprovalSearchAdapter1 extends MyBaseAdapter<CategoryList> {


    public KaoQinApprovalSearchAdapter1(Context mContext) {
        super(mContext);
    }

    @Override
    public int getCount() {
        // Reads list without a null check, so the data must be set before the grid asks for its
        // count.
        return list.size();
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.approvalsearch_gridview_item, parent, false);
        }

        final TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        // mutate() gives this chip its own drawable, so recoloring it does not change other views
        // sharing the same background; the cast requires the layout's background to be a
        // GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) text_name.getBackground().mutate();
        final CategoryList categoryList = getItem(position);
        text_name.setText(categoryList.getCategoryName());
        myGrad.setColor(ColorUtil.getColorById(mContext, R.color.gray));

        // The highlight is matched by name, so two categories with the same name would both appear
        // selected.
        if (AttendApplyActivity.adapter1_map.containsKey(categoryList.getCategoryName())) {
            myGrad.setColor(ColorUtil.getColorById(mContext, R.color.approval_search_type));
            text_name.setTextColor(ColorUtil.getColorById(mContext, R.color.green));
        } else {
            myGrad.setColor(ColorUtil.getColorById(mContext, R.color.bg));
            text_name.setTextColor(ColorUtil.getColorById(mContext, R.color.approval_search_textcolor));
        }

        final String categoryname = categoryList.getCategoryName();
        text_name.setBackgroundDrawable(myGrad);
        text_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps the selection to a single entry; notifyDataSetChanged then
                // repaints every chip from the map.
                AttendApplyActivity.adapter1_map.clear();
                AttendApplyActivity.adapter1_map.put(categoryname, categoryList);
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

}
