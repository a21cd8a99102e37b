/*
 * Renders each ReportItem as one row that pairs its attribute name, followed by a colon, with its
 * attribute value, reusing the recycled row view when the list supplies one.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.ReportItem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 汇报条目列
 * 
 * 
 */
public class GrowthItemListAdapter extends MyBaseAdapter<ReportItem> {

	public GrowthItemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.growth_reportitem, parent, false);
		}
		ReportItem reportItem = getItem(position);
		TextView tv_card_report_item_attr = (TextView) ViewHolder.get(convertView, R.id.tv_card_report_item_attr);
		TextView tv_card_report_item_value = (TextView) ViewHolder.get(convertView, R.id.tv_card_report_item_value);

		// The colon is appended here rather than stored, so an item with name Weight and value 3
		// shows Weight: in one view and 3 in the other.
		tv_card_report_item_attr.setText(reportItem.getAttrName() + ":");
		tv_card_report_item_value.setText(reportItem.getAttrValue());

		return convertView;
	}

}
