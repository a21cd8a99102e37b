/*
 * Lists the group's chosen Wi-Fi networks for display only, showing each WiFiEntity's name and MAC
 * address. Rows are recycled through a MyViewHolder kept in the view tag.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.WiFiEntity;
import com.cytalin.instantmessagetest.R;

public class AttendGroupInfoSelectedWiFiListAdapter extends MyBaseAdapter<WiFiEntity> {

    public AttendGroupInfoSelectedWiFiListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        // A row is inflated and its views looked up only once; recycled rows get their holder back
        // from the tag.
        if (convertView == null) {
            myViewHolder = new MyViewHolder();
            convertView = mInflater.inflate(R.layout.kaoqin_selected_wifi_item_layout, null);
            myViewHolder.tv_wifi_name = (TextView) convertView.findViewById(R.id.tv_wifi_name);
            myViewHolder.tv_wifi_mac = (TextView) convertView.findViewById(R.id.tv_wifi_mac);
            myViewHolder.iv_del_selected = (ImageView) convertView.findViewById(R.id.iv_del_selected);
            myViewHolder.item_line = convertView.findViewById(R.id.item_line);

            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        // The delete icon is hidden on each bind, reused rows included, so the list stays
        // display-only.
        myViewHolder.iv_del_selected.setVisibility(View.GONE);
        WiFiEntity wiFiEntity = this.getItem(position);
        myViewHolder.tv_wifi_name.setText(wiFiEntity.getWifiName());
        myViewHolder.tv_wifi_mac.setText(wiFiEntity.getWifiMac());

        // The divider is hidden only on the last row: with three networks, rows 0 and 1 show it
        // and row 2 does not. Both branches set visibility because a recycled row may arrive in
        // either state.
        if (position == this.getCount() - 1) {
            myViewHolder.item_line.setVisibility(View.GONE);
        } else {
            myViewHolder.item_line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    private final class MyViewHolder {
        TextView tv_wifi_name;
        TextView tv_wifi_mac;
        ImageView iv_del_selected;
        View item_line;
    }
}
