/*
 * Shows how one meeting room is booked on one day, as a list and as arcs on a clock face. The room
 * id, date string and title come from the Intent; the date also sets MeetingDateView, which
 * reports a new date through dateCallBack. Each request is tagged with a sequence number, so only
 * the latest response fills the list and the WatchBoard. Each booking's start and end times become
 * a start angle and a sweep in degrees, at 30 degrees per hour.
 */
package com.cytalin.instantmessage.ui.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.meeting.adapter.MeetUsedDetailAdapter;
import com.cytalin.instantmessage.ui.meeting.entity.MeetUsedStausModel;
import com.cytalin.instantmessage.ui.meeting.view.MeetingDateView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.watchboard.MeetTimeConvertAngleModel;
import com.cytalin.unificationmanagement.library.customview.watchboard.WatchBoard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 详情
 */

public class MeetUsedDetailActivity extends BaseActivity implements View.OnClickListener, MeetingDateView.MeetingDateListener{
    private MeetingDateView meetingDate;

    private WatchBoard watchBoard;
    private MeetUsedDetailAdapter adapter;
    private ScrollView scrollView;
    private ListViewForScrollView listView;

    String organId;
    String meetingRoomId;
    String dateStr;
    String title;
    /**
     * Incremented once per request. A response whose captured number no longer matches is dropped,
     * so a slow answer for an earlier date cannot overwrite the current one.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_userd_detail);
        setLeftIcon(R.drawable.back, this);
        Intent in = getIntent();
        organId=in.getStringExtra("organId");
        meetingRoomId=in.getStringExtra("meetingRoomId");
        dateStr=in.getStringExtra("dateStr");
        title=in.getStringExtra("title");
        setActionBarTitle(title);

        watchBoard = (WatchBoard) findViewById(R.id.watchBoard);
        meetingDate = (MeetingDateView) findViewById(R.id.meetingDate);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        listView = (ListViewForScrollView) findViewById(R.id.list);
        adapter = new MeetUsedDetailAdapter(this);
        listView.setAdapter(adapter);
        scrollView.smoothScrollTo(0, Integer.MAX_VALUE);
        try {
            // Takes the part of dateStr before the first space and splits it on "-" into year,
            // month and day. A null or malformed dateStr throws; the exception is caught, so the
            // date view is neither set nor given its listener, and the date cannot be changed from
            // this screen.
            String[] temp = dateStr.split(" ")[0].split("-");
            int year=Integer.valueOf(temp[0]);
            int month=Integer.valueOf(temp[1]);
            int day=Integer.valueOf(temp[2]);
            meetingDate.setDate(year,month,day);
            meetingDate.setDateListener(this);
        }catch (Exception e){

        }

        getMeetUsed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
        }
    }

    /**获取会议室占用情况**/
    private void getMeetUsed() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // The room id and the date string are sent exactly as they were received or picked.
        params.put("meetingRoomId", meetingRoomId);
        params.put("dateStr", dateStr);
        // Captures this request's number for the callback to compare against.
        final int seq = ++requestSeq;
        new Request<MeetUsedStausModel>().loadDataPost(MeetingHttpConfig.MEET_USED_STATUS, MeetUsedStausModel.class,
                null, params, new Request.OnNetWorkListener<MeetUsedStausModel>() {

                    @Override
                    public void onSuccess(MeetUsedStausModel object) {
                        if (seq == requestSeq) {
                            meetUsedSussess(object);
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**获取会议室占用情况成功**/
    public void meetUsedSussess(MeetUsedStausModel object) {
        if (object != null && object.isVaild() && object.meetingManageList != null) {
            // Every booking goes to the list, including any the loop below skips drawing.
            adapter.addData(object.meetingManageList);
            List<MeetUsedStausModel.MeetingManageList> lists = object.meetingManageList;
            List<MeetTimeConvertAngleModel> timeConvertAngleModels = new ArrayList<MeetTimeConvertAngleModel>();
            // Arc colours cycle by booking index, x % 4, so the fifth booking is green again.
            int[] colors = {getResources().getColor(R.color.green), getResources().getColor(R.color.red), getResources().getColor(R.color.yellow_ff), getResources().getColor(R.color.blue)};

            for (int x = 0; x < lists.size(); x++) {
                MeetUsedStausModel.MeetingManageList meetingManageList = lists.get(x);
                String meetingStart = meetingManageList.meetingStartTime;
                String meetingEnd = meetingManageList.meetingEndTime;
                try {
                    // Uses the time part after the first space, read as hour:minute. A booking
                    // whose time text fails to parse is left off the clock but is still in the
                    // list.
                    String[] temp = meetingStart.split(" ")[1].split(":");
                    int hour = Integer.valueOf(temp[0]);
                    int minutes = Integer.valueOf(temp[1]);
                    String[] temp1 = meetingEnd.split(" ")[1].split(":");
                    int hour1 = Integer.valueOf(temp1[0]);
                    int minutes1 = Integer.valueOf(temp1[1]);

                    // 结束时间不早于开始时间才绘制
                    if (hour1 >= hour) {
                        if (!(hour == hour1 && minutes1 < minutes)) {
                            float startAngle = 0;
                            float endAngle = 0;
                            int h = hour % 12;
                            // Start position on the clock face. The hour is taken modulo 12; 30
                            // degrees per hour plus half a degree per minute, shifted by -90 so
                            // that 12 o'clock sits at the top when 0 degrees points to three
                            // o'clock. For 14:30: h=2, so 60-90+15 = -15.
                            startAngle = h * 30 - 90 + minutes / 60f * 30;
                            // endAngle is the sweep length, not an end position. All three
                            // branches equal the total minutes divided by 2. For 14:30 to 16:15
                            // the minutes differ by -15, so (16-14-1)*30 + 45/60*30 = 30 + 22.5 =
                            // 52.5, which is 105 minutes / 2.
                            if (minutes1 - minutes > 0) {
                                endAngle = (hour1 - hour) * 30 + (minutes1 - minutes) / 60f * 30;
                            } else if (minutes1 - minutes < 0) {
                                endAngle = (hour1 - hour - 1) * 30 + (60 - (minutes - minutes1)) / 60f * 30;
                            } else {
                                endAngle = (hour1 - hour) * 30;
                            }
                            MeetTimeConvertAngleModel model = new MeetTimeConvertAngleModel(startAngle, endAngle, colors[x % 4]);
                            timeConvertAngleModels.add(model);
                        }
                    }
                } catch (Exception e) {
                }
            }
            // Only reached for a valid response; otherwise the board stays as dateCallBack left
            // it.
            watchBoard.setAngle(timeConvertAngleModels);
        }
    }

    @Override
    public void dateCallBack(String time) {
        // The board and the list are cleared before the new request, so bookings for the old date
        // never show under the new one, even if the request fails.
        watchBoard.setAngle(null);
        dateStr=time;
        adapter.clear();
        getMeetUsed();
    }
}
