/*
 * Lists the selected WiFi entries by name and MAC address, then a last row that opens
 * AddWifiActivity. getCount reserves the extra row, getItemViewType returns 0 for it and 1 for
 * data rows, and convertToView inflates and binds the matching layout. Child views are cached in a
 * MyViewHolder tag.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.activity.AddWifiActivity;
import com.cytalin.instantmessage.ui.attendance.entity.WiFiEntity;
import com.cytalin.instantmessagetest.R;

public class SelectedWiFiListAdapter extends MyBaseAdapter<WiFiEntity> {

	public SelectedWiFiListAdapter(Context context) {
		super(context);
	}

	// one extra row at the end for the "add wifi" entry
	@Override
	public int getCount() {
		return list == null ? 1 : list.size() + 1;
	};

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Example: three WiFi entries give a count of 4, so position 3 is the add row. A null list
		// yields a single add row at position 0.
		return position == getCount() - 1 ? 0 : 1;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		MyViewHolder myViewHolder = null;
		if (convertView == null){
			myViewHolder = new MyViewHolder();
			// Data rows need both text views, while the add row only needs its clickable
			// container.
			if ( type == 1 ){
				convertView = mInflater.inflate(R.layout.kaoqin_selected_wifi_item_layout, null);
				myViewHolder.tv_wifi_name=(TextView) convertView.findViewById(R.id.tv_wifi_name);
				myViewHolder.tv_wifi_mac=(TextView) convertView.findViewById(R.id.tv_wifi_mac);
			}else{
				convertView = mInflater.inflate(R.layout.kaoqin_selected_wifi_item_add_layout, null);
				myViewHolder.linear_add_attendance_wifi = (LinearLayout)convertView.findViewById(R.id.linear_add_attendance_wifi);
			}
			convertView.setTag(myViewHolder);
		}else{
			myViewHolder = (MyViewHolder) convertView.getTag();
		}

		if (type == 1){
			WiFiEntity wifi = getItem(position);
			myViewHolder.tv_wifi_name.setText(wifi.getWifiName());
			myViewHolder.tv_wifi_mac.setText(wifi.getWifiMac());
        }else{
			// The listener is set on each bind of the add row and starts AddWifiActivity with a
			// plain Intent from the adapter's context.
			myViewHolder.linear_add_attendance_wifi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent it = new Intent(mContext, AddWifiActivity.class);
					mContext.startActivity(it);
				}
			});
        }

		return convertView;
	}

	private final class MyViewHolder {
		TextView tv_wifi_name;
		TextView tv_wifi_mac;
		ImageView iv_del_selected;
		LinearLayout linear_add_attendance_wifi;
	}

}
