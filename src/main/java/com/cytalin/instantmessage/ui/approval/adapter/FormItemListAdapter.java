/*
 * Shows PropertyInfo entries as label and value rows in the reportitem layout, one entry per row,
 * reusing recycled rows.
 */
package com.cytalin.instantmessage.ui.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.approval.entity.PropertyInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class FormItemListAdapter extends MyBaseAdapter<PropertyInfo> {

    public FormItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.reportitem, parent, false);
        }

        PropertyInfo reportItem = getItem(position);

        TextView tv_card_report_item_attr = ViewHolder.get(convertView, R.id.tv_card_report_item_attr);
        TextView tv_card_report_item_value = ViewHolder.get(convertView, R.id.tv_card_report_item_value);

        // A colon is appended to the label, so an entry labelled Type with value Annual renders as
        // "Type:" beside "Annual". The value is set unchanged.
        tv_card_report_item_attr.setText(reportItem.getLabel()+":");
        tv_card_report_item_value.setText(reportItem.getValue());
        return convertView;
    }
}
