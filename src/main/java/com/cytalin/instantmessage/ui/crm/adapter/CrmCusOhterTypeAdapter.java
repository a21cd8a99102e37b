/*
 * Renders a list of sort options and marks the one matching the current sort type. setSortType
 * stores the chosen value and refreshes the list; convertToView then compares each option's value
 * with it, colouring the match blue with its check image visible and leaving the other rows black
 * with the image hidden.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmCategoryListModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 客户排序
 */
public class CrmCusOhterTypeAdapter extends MyBaseAdapter<CrmCategoryListModel.CrmCategoryList> {
    // 当前选中的排序类型
    private String sortType;

    /**
     * notifyDataSetChanged makes the visible rows rebind, so the highlight moves to the new option
     * at once.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
        notifyDataSetChanged();
    }

    public CrmCusOhterTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        CrmCategoryListModel.CrmCategoryList mPhoneFolder = getItem(position);

        if (convertView == null) {
            // Inflating against the parent with false keeps the row XML's layout params without
            // attaching the view to the parent here.
            convertView = mInflater.inflate(R.layout.adpter_crm_cus_paixu, parent, false);
        }
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_board_type);
        ImageView iv_selected = ViewHolder.get(convertView, R.id.iv_selected);
        tvTitle.setText(mPhoneFolder.getLabel());
        // When StringUtils.isEmpty reports the sort type empty, no row is highlighted; e.g. before
        // setSortType is first called every row is black.
        if (!StringUtils.isEmpty(sortType)) {
            // Both branches set colour and visibility because a recycled row may still carry the
            // previous row's highlight.
            if (sortType.equals(mPhoneFolder.getValue())) {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.crm_blue));
                iv_selected.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
                // INVISIBLE rather than GONE keeps the image's space, so titles stay aligned
                // whether or not a row is selected.
                iv_selected.setVisibility(View.INVISIBLE);
            }
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            iv_selected.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

}
