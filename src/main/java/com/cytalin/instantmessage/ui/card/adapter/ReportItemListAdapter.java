/*
 * Lists a report's item fields as label and value rows. ReportListAdapter fills it with the items
 * whose dataType is none of "10", "11" or "12".
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.ReportItem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class ReportItemListAdapter extends MyBaseAdapter<ReportItem> {

    public ReportItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.reportitem, parent, false);
        }
        ReportItem reportItem = getItem(position);

        TextView tv_card_report_item_attr = ViewHolder.get(convertView, R.id.tv_card_report_item_attr);
        TextView tv_card_report_item_value = ViewHolder.get(convertView, R.id.tv_card_report_item_value);


        // A colon is added to the label only. Example: attrName "Progress" with attrValue "50%"
        // shows "Progress:" beside "50%".
        tv_card_report_item_attr.setText(reportItem.getAttrName() + ":");
        tv_card_report_item_value.setText(reportItem.getAttrValue());

        return convertView;
    }

}
