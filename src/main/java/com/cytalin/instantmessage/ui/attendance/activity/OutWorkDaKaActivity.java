/*
 * Records an out-of-office attendance check. The map helper reports where the user is located, and
 * that point supplies the address and coordinates and causes the nearest configured attendance
 * location to be drawn. A background thread started in onCreate moves the server time passed in by
 * one second per loop and tells a main-thread handler to show it. An optional watermarked photo is
 * taken through another activity and uploaded, and its returned id goes into the parameter map
 * received from the intent. Submitting adds location, coordinates and remarks to that same map,
 * posts it on the event bus and closes the screen.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.WaterCameraActivity;
import com.cytalin.instantmessage.ui.attendance.daka.entity.AttendanceLocationEntity;
import com.cytalin.instantmessage.ui.attendance.entity.MyOverLayInfo;
import com.cytalin.instantmessage.ui.attendance.util.SignMapHelper;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 外勤打卡
 *
 */
public class OutWorkDaKaActivity extends BaseActivity implements Runnable {
    private TextureMapView mMapView = null;
    private TextView text_mylocation;
    private SignMapHelper mapHelper;
    private ImageView image_paizhao;
    /**
     * Configured attendance locations from the intent extra "location"; they are used only to find
     * the one nearest the located point.
     */
    private List<AttendanceLocationEntity> kaoqinLoctionList;//考勤地址对应的list;
    /**
     * systemTime starts as the intent's value and is rewritten by the worker thread every second,
     * while the UI thread and the camera intent read it; address stays unset until a located point
     * arrives, and while it is empty submission is refused.
     */
    private String systemTime, address;//系统时间
    private TextView text_time;
    private LinearLayout linear_daka;
    /**
     * Request parameters from the intent; this screen adds photoId, location, locationLat,
     * locationLon and remarks before posting it.
     */
    private Map<String, String> map;
    private Handler handler;
    private Thread thread = null;
    private EditText edittext;
    /**
     * String forms of the last located point's coordinates, set in setmap.
     */
    private String longitude, latitude;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outwork_daka_map_activity);
        setImmergeState();
        setActionBarTitle("考勤打卡");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        image_paizhao = (ImageView) findViewById(R.id.image_paizhao);
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        text_mylocation = (TextView) findViewById(R.id.text_mylocation);
        text_time = (TextView) findViewById(R.id.text_time);
        linear_daka = (LinearLayout) findViewById(R.id.linear_daka);
        edittext = (EditText) findViewById(R.id.edittext);
        //点击定位
        findViewById(R.id.dingwei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapHelper.dingWei(null);
                findViewById(R.id.dingwei).setBackgroundResource(R.drawable.location_click);
            }
        });
        // 打卡
        linear_daka.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                OutworkDaka();
            }
        });
        //拍照
        image_paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(OutWorkDaKaActivity.this, WaterCameraActivity.class);
                // Passes the running time (HH:mm and full form) and the last located address,
                // which may still be null if no location has arrived.
                it.putExtra("systemHHMM", CalendarUtil.StringFormat(systemTime, "HH:mm"));
                it.putExtra("systemTime", systemTime);
                it.putExtra("locationType", "1");
                it.putExtra("location", address);//获取百度地址
                startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1066);
            }
        });
        mapHelper = new SignMapHelper(true, mMapView, this);
        // If the extra is missing the list is null, and setmap then skips the nearest-location
        // search.
        kaoqinLoctionList = (List<AttendanceLocationEntity>) getIntent().getSerializableExtra("location");
        systemTime = getIntent().getStringExtra("systemTime");
        map = (Map<String, String>) getIntent().getSerializableExtra("map");
        mapHelper.setSignMapListener(new SignMapHelper.SignMapListener() {

            @Override
            public void resultSuccess(MyOverLayInfo poi) {
                // Shows the point's name, while setmap keeps its address and coordinates for
                // submission.
                text_mylocation.setText(poi.getPoiInfo().name);
                setmap(poi);
            }
        });
        // The handler is created on the main thread, so handleMessage runs there; the message
        // content is ignored and each message just re-renders systemTime as HH:mm:ss.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                text_time.setText(CalendarUtil.StringFormat(systemTime, "HH:mm:ss"));
            }
        };
        // The thread has just been created, so it is started here and runs this activity's run().
        thread = new Thread(this);
        if (thread != null) {
            if (!thread.isAlive()) {
                thread.start();
            }
        }
    }

    /**
     * Keeps the located point, then picks the configured location closest to it and shows only
     * that one as an overlay of type "2"; e.g. entries 300 m and 120 m away give index 1.
     */
    private void setmap(MyOverLayInfo poi) {
        if (poi != null) {
            address = poi.getPoiInfo().address;
            LatLng latLng = poi.getPoiInfo().location;
            latitude = String.valueOf(latLng.latitude);
            longitude = String.valueOf(latLng.longitude);
        }
        if (kaoqinLoctionList != null) {
            // The 0 is only a placeholder: while index is -1 the first usable entry always sets
            // minDistance.
            double minDistance = 0;
            int index = -1;
            for (int y = 0; y < kaoqinLoctionList.size(); y++) {
                AttendanceLocationEntity attendLocation = kaoqinLoctionList.get(y);
                String locationX = attendLocation.locationLat;
                String locationY = attendLocation.locationLon;
                // Both coordinates must be non-empty; entries that fail this or fail to parse
                // (caught below) are skipped.
                if (!StringUtils.isEmpty(locationY) && !StringUtils.isEmpty(locationX)) {
                    try {
                        double latitude = Double.parseDouble(locationX);
                        double longtitude = Double.parseDouble(locationY);
                        double distance = DistanceUtil.getDistance(new LatLng(latitude, longtitude), poi.getPoiInfo().location);
                        if (index == -1 || distance < minDistance) {//判断是否最短距离
                            minDistance = distance;//获取最近距离
                            index = y;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // An index of -1 means no entry had usable coordinates, and the map overlays are then
            // left as they were.
            if (index != -1) {//获取最短距离
                List<MyOverLayInfo> list = new ArrayList<MyOverLayInfo>();
                String locationX = kaoqinLoctionList.get(index).locationLat;
                String locationY = kaoqinLoctionList.get(index).locationLon;
                // This entry already passed the same check and parse in the loop, so the parsing
                // here succeeds.
                if (!StringUtils.isEmpty(locationY) && !StringUtils.isEmpty(locationX)) {
                    PoiInfo poiInfo = new PoiInfo();
                    poiInfo.address = kaoqinLoctionList.get(index).locationName;
                    double latitude = Double.parseDouble(locationX);
                    double longtitude = Double.parseDouble(locationY);
                    poiInfo.location = new LatLng(latitude, longtitude);
                    list.add(new MyOverLayInfo(poiInfo, "2"));
                }
                // Replaces the helper's overlays with at most the single nearest location, then
                // draws them.
                mapHelper.setOverlayList(list);
                mapHelper.showPointsInMap();
            }
        }
    }


    @Override
    protected void onPause() {
        // The map view follows the activity's pause and resume.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Interrupting makes the sleeping thread throw InterruptedException, which ends run's loop
        // through its catch.
        if (thread != null) {
            thread.interrupt();
        }
        mapHelper.onDestroy();
        super.onDestroy();
    }


    @Override
    public void run() {
        // The time string is turned into a Calendar once; each loop updates the display, sleeps
        // one second and adds one second, e.g. 10:15:59 becomes 10:16:00. The clock therefore
        // advances by counted sleeps, not by the device clock.
        Calendar c = CalendarUtil.YYYYMMDDHHMMSSToCalendar(systemTime);
        try {
            while (true) {
                handler.sendMessage(handler.obtainMessage(100));
                Thread.sleep(1000);
                c.add(Calendar.SECOND, 1);
                systemTime = CalendarUtil.toYYYYMMDDHHMMSS(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * 外勤打卡
     */
    private void OutworkDaka() {
        // Without an address, meaning no location was received, a toast is shown and the screen
        // stays open.
        if (StringUtils.isEmpty(address)) {
            ToastUtil.getInstance(this).show("无法获取定位信息，不能打卡");
            return;
        } else {
            map.put("location", address);
            // Coordinates are added only when known, while remarks are always put, possibly as an
            // empty string.
            if (!StringUtils.isEmpty(latitude)) {
                map.put("locationLat", latitude);
            }
            if (!StringUtils.isEmpty(longitude)) {
                map.put("locationLon", longitude);
            }
            map.put("remarks", edittext.getText().toString());
            // The map also holds photoId if a photo upload succeeded earlier; the event hands the
            // map to whichever subscriber handles "notify_check_out".
            EventBus.getDefault().post(new EventBusObject("notify_check_out", map));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a successful camera result, uploads the first returned path with
        // compression, and sends the application's base parameters with it.
        if (resultCode == Activity.RESULT_OK && requestCode == IntentRequestCode.INTENT_REQUEST_1066) {
            String picPath = data.getStringArrayListExtra("data").get(0);
            NetWorkUploadFile uploadFile = new NetWorkUploadFile(InstantMessageApplication.getInstance().getParams_2(), picPath, true);
            uploadFile.execute();
        }
    }

    /**
     * A null file means the upload failed, so the placeholder image is shown again.
     */
    private void setImgData(UploadFile imgData) {
        if (imgData != null) {
            ImageLoader.getInstance().displayImage(imgData.filePath, image_paizhao, InstantMessageApplication.imgDisplayImgOption);
        } else {
            image_paizhao.setImageResource(R.drawable.zhaopian);
        }
    }

    /**
     * Uploads the photo to the attendance server's upload endpoint with form names "filename" and
     * "file", then updates the photo view from the callback.
     */
    private class NetWorkUploadFile extends UpdateFileCommonTask {

        public NetWorkUploadFile(Map<String, String> param, String uploadFile, boolean isCompress) {
            super(
                    OutWorkDaKaActivity.this,
                    HttpConfig.ATTENDANCE_IP + "/api/upload/upload",
                    param,
                    "filename",
                    "file",
                    uploadFile, isCompress
            );
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            if (response != null) {
                if (response.isVaild()) {
                    UploadFile file = new UploadFile();
                    file.setFileId(response.getFileId());
                    // The server returns a relative URL, so the attendance host is put in front of
                    // it for display.
                    file.setFilePath(HttpConfig.ATTENDANCE_IP + response.getUrl());
                    // photoId is stored only for a non-empty id; a failed later upload does not
                    // remove a photoId stored earlier.
                    if (!StringUtils.isEmpty(file.getFileId())) {
                        map.put("photoId", file.getFileId());
                    }
                    setImgData(file);
                } else {
                    setImgData(null);
                }
            } else {
                setImgData(null);
            }
        }

        @Override
        public void onError(UploadFileResponse response) {
            setImgData(null);
        }
    }

}
