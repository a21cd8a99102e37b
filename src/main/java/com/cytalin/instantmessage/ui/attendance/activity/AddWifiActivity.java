/*
 * Lists nearby Wi-Fi networks from the system's last scan so the user can pick company Wi-Fi, then
 * reports completion through EventBus. init() loads the WifiManager scan results into
 * WifiListAdapter, and the save text posts "update_selected_wifi_list" and closes the screen.
 * checkmap is a static map shared across screens; AddNewAttendanceActivity clears it when starting
 * a new group.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.attendance.adapter.WifiListAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.WiFiEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddWifiActivity extends BaseActivity {

    private ListView listView;
    private TextView text_save;

    private WifiManager wifiManager;
    private List<ScanResult> list;

    private WifiListAdapter adapter;
    /**
     * Static, so its contents outlive this activity. It maps String keys to WiFiEntity values and
     * is not cleared by this class.
     */
    public static Map<String, WiFiEntity> checkmap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_wifi_activity);
        setImmergeState();
        setActionBarTitle("添加公司Wi-Fi");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        init();

    }

    private void init() {
        listView = (ListView) findViewById(R.id.listView);
        adapter = new WifiListAdapter(this);
        listView.setAdapter(adapter);
        text_save = (TextView) findViewById(R.id.text_save);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // Reads the results of the most recent scan; no new scan is started here. A null result
        // shows the Wi-Fi-off toast and leaves the list empty.
        list = wifiManager.getScanResults();
        if (list == null) {
            ToastUtil.getInstance(AddWifiActivity.this).show("wifi未打开!");
        } else {
            adapter.clear();
            adapter.addData(list);
        }

        text_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries only its type string; the selection itself is not attached to
                // it.
                EventBus.getDefault().post(new EventBusObject("update_selected_wifi_list"));
                finish();
            }
        });
    }
}
