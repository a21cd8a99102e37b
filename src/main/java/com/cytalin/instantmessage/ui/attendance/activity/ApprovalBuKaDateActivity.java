/*
 * Hosts a calendar widget for a missed-punch request and, each time its selection changes, fetches
 * that day's schedule and punch records. onCreate sets the date to today in yyyy-MM-dd form and
 * wires the views and listeners, but sends no request itself; loading happens only in the
 * calendar's change callback. getSchedulingList posts the date as strDate, and schedulingSuccess
 * switches between a data panel and a no-data panel. On a usable response it refills the punch
 * adapter and keeps the attendance group with its Wi-Fi and location lists in fields.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.ApprovalDaKaAdapter;
import com.cytalin.instantmessage.ui.attendance.daka.entity.AttendanceGroupEntity;
import com.cytalin.instantmessage.ui.attendance.daka.entity.AttendanceLocationEntity;
import com.cytalin.instantmessage.ui.attendance.daka.entity.AttendanceWifiEntity;
import com.cytalin.instantmessage.ui.attendance.daka.response.SchedulingResponse;
import com.cytalin.instantmessage.ui.attendance.view.bukacalendar.BuKaCalendarView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 补卡日历
 *
 */
public class ApprovalBuKaDateActivity extends BaseActivity {
    private LinearLayout linear_calendar;
    private LinearLayout linear_nodata;
    private LinearLayout linear_data;
    /**
     * The field has the same name as its class; in expressions such as
     * BuKaCalendarView.getSelectedDate() the name resolves to this field, while in type positions
     * such as BuKaCalendarView.CalendarInterface it still names the class.
     */
    private BuKaCalendarView BuKaCalendarView;

    private ListViewForScrollView listView;
    public ApprovalDaKaAdapter daKaAdapter;
    private String paramValue;
    /**
     * The date sent as strDate: today's date until the first calendar change, then the calendar's
     * selected date.
     */
    private String datatime;
    private TextView text_nodata;
    private ImageView image_nodata;
    private TextView kaoqinGroup;

    private AttendanceGroupEntity attendanceGroup;
    private List<AttendanceWifiEntity> attendanceWifiLists;
    private List<AttendanceLocationEntity> attendanceLocationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_buka_layout);
        this.datatime = CalendarUtil.getCurrentDate("yyyy-MM-dd");
        initView();
        setListener();

    }

    /**
     * 初始化View
     */
    private void initView() {
        linear_calendar = (LinearLayout) findViewById(R.id.linear_calendar);
        this.BuKaCalendarView = new BuKaCalendarView(this);
        // The calendar is not declared in the layout; it is created in code and its root view is
        // added to the linear_calendar container.
        linear_calendar.addView(BuKaCalendarView.getRootView());

        listView = (ListViewForScrollView) findViewById(R.id.listview_growth);

        linear_nodata = (LinearLayout) findViewById(R.id.linear_nodata);
        linear_data = (LinearLayout) findViewById(R.id.linear_data);
        text_nodata = (TextView) findViewById(R.id.text_nodata);
        image_nodata = (ImageView) findViewById(R.id.image_nodata);

        daKaAdapter = new ApprovalDaKaAdapter(this);
        listView.setAdapter(daKaAdapter);

        kaoqinGroup = (TextView) findViewById(R.id.kaoqinGroup);

        // The list is made non-focusable so it does not take focus inside the enclosing layout.
        listView.setFocusable(false);


    }

    /**
     * 设置监听
     */
    private void setListener() {

        setActionBarTitle("考勤月历");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.BuKaCalendarView.setControler(new BuKaCalendarView.CalendarInterface() {
            @Override
            public void change() {
                //刷新数据
                datatime = BuKaCalendarView.getSelectedDate();
                getSchedulingList();

            }
        });

    }

    private void getSchedulingList() {

        Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();//得到请求参数
        InstantMessageApplication.getInstance().getorganid(param);
        // strDate is added after the base parameters and organization id, so it is sent with the
        // same map.
        param.put("strDate", datatime);

        Request request = new Request<SchedulingResponse>();
        request.loadDataPost(HttpConfig.ATTENDANCE_SCEDU, SchedulingResponse.class, null, param, new Request.OnNetWorkListener<SchedulingResponse>() {
            @Override
            public void onSuccess(SchedulingResponse object) {
                schedulingSuccess(object);
            }

            @Override
            public void onError() {
                // A network error is handled as null, which shows the no-data panel; unlike the
                // board list, no toast is shown.
                schedulingSuccess(null);
            }
        });
    }

    private void schedulingSuccess(SchedulingResponse object) {

        if (object != null) {
            // Only an error code of exactly "0" counts as success; a null or any other code falls
            // through to the no-data panel.
            if ("0".equals(object.getErrorCode())) {
                // A null or empty checkList shows the placeholder, and the adapter keeps its
                // previous rows hidden behind it.
                if (object.checkList != null && object.checkList.size() > 0) {//显示数据
                    linear_nodata.setVisibility(View.GONE);
                    linear_data.setVisibility(View.VISIBLE);

                    // Clearing first makes each date's records replace the previous date's rather
                    // than accumulate.
                    daKaAdapter.clear();
                    daKaAdapter.addData(object.checkList);
                    // The adapter receives the calendar's selection as read when the response
                    // arrives, not the datatime value that was sent.
                    daKaAdapter.setSelectTime(BuKaCalendarView.getSelectedDate());
                    //考勤组信息
                    attendanceGroup = object.attendgroup;
                    // If the response has no group, the previously stored group, Wi-Fi list,
                    // location list and label text stay as they were.
                    if (attendanceGroup != null) {
                        //wifi信息
                        attendanceWifiLists = attendanceGroup.wifiList;
                        //考勤场所信息
                        attendanceLocationList = attendanceGroup.locationList;
                        // The label is only overwritten when a name is present, so an empty name
                        // leaves the earlier text showing.
                        if (!StringUtils.isEmpty(attendanceGroup.attendgroupName)) {
                            kaoqinGroup.setText("考勤组：" + attendanceGroup.attendgroupName);
                        }
                    }
                } else {
                    linear_nodata.setVisibility(View.VISIBLE);
                    linear_data.setVisibility(View.GONE);
                }
            } else {
                // A non-zero error code gets the same no-data panel as an empty list; the server's
                // message is not displayed.
                linear_nodata.setVisibility(View.VISIBLE);
                linear_data.setVisibility(View.GONE);
            }

        } else {
            linear_nodata.setVisibility(View.VISIBLE);
            linear_data.setVisibility(View.GONE);
        }


    }
}
