/*
 * Lists Wi-Fi scan results by SSID and BSSID and lets the user tick networks. The ticked set is
 * kept in AddWifiActivity.checkmap, keyed by BSSID, not in the adapter. Each bind reads the map to
 * draw the tick, and each click changes it.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.activity.AddWifiActivity;
import com.cytalin.instantmessage.ui.attendance.entity.WiFiEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class WifiListAdapter extends MyBaseAdapter<ScanResult> {

    public WifiListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.item_wifi_list, null);
        }
        TextView tv_wifi_name = ViewHolder.get(view, R.id.tv_wifi_name);
        TextView tv_wifi_mac = ViewHolder.get(view, R.id.tv_wifi_mac);
        ImageView iv_selected_wifi = ViewHolder.get(view, R.id.iv_selected_wifi);

        final ScanResult scanResult = getItem(position);
        tv_wifi_name.setText(scanResult.SSID);
        tv_wifi_mac.setText(scanResult.BSSID);

        //判断是否已选中
        if (AddWifiActivity.checkmap.containsKey(scanResult.BSSID)) {
            iv_selected_wifi.setSelected(true);
        } else {
            iv_selected_wifi.setSelected(false);
        }

        // A click adds a WiFiEntity holding the BSSID as its MAC and the SSID as its name, or
        // removes the entry if one is there. It then redraws so every tick matches the map.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!AddWifiActivity.checkmap.containsKey(scanResult.BSSID)) {
                    WiFiEntity wifi = new WiFiEntity();
                    wifi.setWifiMac(scanResult.BSSID);
                    wifi.setWifiName(scanResult.SSID);
                    AddWifiActivity.checkmap.put(scanResult.BSSID, wifi);
                } else {
                    AddWifiActivity.checkmap.remove(scanResult.BSSID);
                }
                notifyDataSetChanged();
            }
        });

        return view;
    }

}
