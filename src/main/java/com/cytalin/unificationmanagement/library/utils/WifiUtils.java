package com.cytalin.unificationmanagement.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WifiUtils {

    /**
     * Whether the device's active connection is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The connected network as the device reports it: name (SSID, which may be quoted) and the
     * access point's MAC (BSSID); "" for what it does not report.
     */
    public static WifiInfos getWIFIInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        WifiInfos infos = new WifiInfos();
        if (info != null) {
            infos.wifiName = info.getSSID() == null ? "" : info.getSSID();
            infos.wifiMac = info.getBSSID() == null ? "" : info.getBSSID();
        }
        return infos;
    }

    public static class WifiInfos {
        private String wifiName = "";
        private String wifiMac = "";

        public String getWifiName() {
            return wifiName;
        }

        public String getWifiMac() {
            return wifiMac;
        }
    }
}
