/*
 * Lists Baidu map PoiInfo results by name and marks the row whose position equals notifyTip with
 * the status_selected background. setNotifyTip changes that position and calls
 * notifyDataSetChanged so visible rows rebind; the default 0 marks the first item.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessagetest.R;

public class AttAddressListAdapter extends MyBaseAdapter<PoiInfo> {

	public AttAddressListAdapter(Context context) {
		super(context);
	}

	/**
	 * The single selected index; a value outside 0 to count-1, such as -1, leaves every row
	 * unmarked.
	 */
	int notifyTip = 0;

	/**
	 * 选中的位置
	 */
	public void setNotifyTip(int notifyTip) {
		this.notifyTip = notifyTip;
		notifyDataSetChanged();
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.attaddresslist_item, parent, false);
			viewHolder.address_text = (TextView) convertView.findViewById(R.id.address_text);
			viewHolder.placeSelected = (ImageView) convertView.findViewById(R.id.place_select);
			// 初始不显示选中标记
			viewHolder.placeSelected.setBackgroundResource(0); 
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		PoiInfo info = getItem(position);

		viewHolder.address_text.setText(info.name);
		// Every bind sets or clears the background, so a reused row never keeps another position's
		// mark; with notifyTip 2, only row 2 shows status_selected.
		if (notifyTip == position) {
			viewHolder.placeSelected.setBackgroundResource(R.drawable.status_selected);
		} else {
			viewHolder.placeSelected.setBackgroundResource(0);
		}
		return convertView;
	}

	public static class ViewHolder {
		TextView address_text;
		ImageView placeSelected;
	}
}
