/*
 * Shows one row per CrmLianXiRenBaseinfo item, with its title in the label view and its value in
 * the text view of the row layout.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmLianXiRenBaseinfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 联系人默认信息adapter
 */
public class CrmCusLianXiRenBaseInfoAdapter extends MyBaseAdapter<CrmLianXiRenBaseinfo> {

    public CrmCusLianXiRenBaseInfoAdapter(Context context) {
        super(context);
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflation happens only for a fresh row; recycled rows keep their layout and just get
            // both texts set again below.
            convertView = mInflater.inflate(R.layout.crmlianxiren_detail_info_list, null);
        }
        CrmLianXiRenBaseinfo item = getItem(position);
        TextView text_lianxiren_name = ViewHolder.get(convertView, R.id.text_lianxiren_name);
        TextView text_lianxiren = ViewHolder.get(convertView, R.id.text_lianxiren);
        // Title and value are copied straight from the item with no formatting, and both are set
        // on every bind so reused rows never show stale text.
        text_lianxiren_name.setText(item.title);
        text_lianxiren.setText(item.value);
        return convertView;
    }
}
