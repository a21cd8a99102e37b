/*
 * A Serializable pair of Wi-Fi name and MAC address. Unlike the read-only attendance records here
 * it has setters, so both values can be filled in by the app.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import java.io.Serializable;

/**
 * 考勤组打卡Wi-Fi
 */
public class WiFiEntity implements Serializable {

    private String wifiName;
    private String wifiMac;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }
}
