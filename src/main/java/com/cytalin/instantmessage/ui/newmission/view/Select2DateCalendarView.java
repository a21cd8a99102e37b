/*
 * Shows a month calendar grid built from server data and lets the user mark a start day and an end
 * day by tapping. The selection is stored as isStartTime and isEndTime marks on each DateEntity in
 * the adapter's list, and setBeginAndEndTime copies those marks into beginTime and endTime. Moving
 * to another month calls getCalendarData, whose response runs setBeginAndEndTime, setData and
 * initSelectedTime in that order. This order saves the marks from the old list before replacing
 * it, then re-marks any new days that equal the saved values.
 */
package com.cytalin.instantmessage.ui.newmission.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.growthlog.entity.DateEntity;
import com.cytalin.instantmessage.ui.growthlog.response.DateResponse;
import com.cytalin.instantmessage.ui.newmission.adapter.NewMissionCalendarAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.List;
import java.util.Map;

public class Select2DateCalendarView extends CoustomBaseView {

    private ImageView iv_previous;
    private ImageView iv_next;
    private TextView tv_month;
    private LinearLayout linear_change_month;
    private GridView gridView;
    private NewMissionCalendarAdapter calendarAdapter;

    /**
     * Holds the day of the most recent tap. Each later tap is paired with it and then replaces it,
     * so a third tap pairs with the second.
     */
    private String currentDateStr = null;

    private String beginTime;
    private String endTime;

    public Select2DateCalendarView(Context context) {
        super(context, R.layout.select_calendar_layout);
        // The listeners are attached to views that initView looks up, so initView must already
        // have run during the superclass constructor.
        setListener();
    }

    @Override
    public String getTextString() {
        return null;
    }

    @Override
    public void initView() {
        iv_previous = (ImageView) ViewHolder.get(rootView, R.id.iv_previous);
        iv_next = (ImageView) ViewHolder.get(rootView, R.id.iv_next);
        tv_month = (TextView) ViewHolder.get(rootView, R.id.tv_month);
        gridView = (GridView) ViewHolder.get(rootView, R.id.gridview);
        calendarAdapter = new NewMissionCalendarAdapter(context);
        gridView.setAdapter(calendarAdapter);
        linear_change_month = (LinearLayout) ViewHolder.get(rootView, R.id.linear_change_month);
        linear_change_month.setVisibility(View.VISIBLE);
    }

    private void setListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                DateEntity day = (DateEntity) parent.getAdapter().getItem(position);

                onItemClickSetData(day);
            }
        });

        // 上一月
        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The displayed month label is sent as strDate, together with "1" for the previous
                // month or "2" for the next.
                getCalendarData("1", tv_month.getText().toString());
            }
        });

        // 下一月
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCalendarData("2", tv_month.getText().toString());
            }
        });
    }

    /**
     * 根据热区域选择，获取开始时间和结束时间
     */
    public void setBeginAndEndTime() {
        // Every day is scanned and the last marked one wins. If no day is marked, the earlier
        // beginTime or endTime is kept, which lets a selection survive a month change.
        for (DateEntity d : calendarAdapter.getList()) {
            if (!StringUtils.isEmpty(d.getIsStartTime())) {
                beginTime = d.getIsStartTime();
            }
            if (!StringUtils.isEmpty(d.getIsEndTime())) {
                endTime = d.getIsEndTime();
            }
        }
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    /**
     * 初始化选中时间
     */
    public void initSelectedTime() {
        // Days are matched by exact string equality with getDay. Saved values that fall outside
        // the loaded month mark nothing.
        for (DateEntity d : calendarAdapter.getList()) {
            if (!StringUtils.isEmpty(beginTime)) {
                if (beginTime.equals(d.getDay())) {
                    d.setIsStartTime(beginTime);
                }
            }

            if (!StringUtils.isEmpty(endTime)) {
                if (endTime.equals(d.getDay())) {
                    d.setIsEndTime(endTime);
                }
            }
        }
        calendarAdapter.notifyDataSetChanged();
    }


    /**
     * 热区域选择日期
     *
     * @param date
     */
    public void onItemClickSetData(DateEntity date) {
        //清除该日期已有的结束时间标记
        if (!StringUtils.isEmpty(date.getIsEndTime())) {
            date.setIsEndTime(null);
        }
        //清除该日期已有的开始时间标记
        if (!StringUtils.isEmpty(date.getIsStartTime())) {
            date.setIsStartTime(null);
        }
        // The first tap marks that day only as an end. It becomes the start or the end once the
        // second tap is compared with it.
        if (StringUtils.isEmpty(currentDateStr)) { //首次点击
            date.setIsEndTime(date.getDay());
            currentDateStr = date.getDay();
        } else { //点击非第一次
            // The comparison is a string compareTo, so day order depends on the day strings
            // sorting like dates. For example, with a previous tap on an earlier-sorting day A and
            // a new tap on B, A becomes the start and B the end, and every other mark is cleared.
            if (currentDateStr.compareTo(date.getDay()) < 0) {  // 上一次点击的日期早于本次点击的日期
                for (DateEntity d : calendarAdapter.getList()) {
                    if (currentDateStr.equals(d.getDay())) {//上一次点击的日期为开始时间
                        d.setIsStartTime(currentDateStr);
                        d.setIsEndTime(null);
                    } else {  //其余日期清除选中状态
                        d.setIsStartTime(null);
                        d.setIsEndTime(null);
                    }
                }
                //目前这次点击日期为结束时间
                currentDateStr = date.getDay();
                date.setIsEndTime(date.getDay());
            } else {
                for (DateEntity d : calendarAdapter.getList()) {
                    if (currentDateStr.equals(d.getDay())) {
                        d.setIsEndTime(currentDateStr);
                        d.setIsStartTime(null);
                    } else {
                        d.setIsStartTime(null);
                        d.setIsEndTime(null);
                    }
                }
                //目前这次点击日期为开始
                currentDateStr = date.getDay();
                date.setIsStartTime(date.getDay());
            }
        }
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * 根据时间，获取该月的日历数据
     *
     * @param monthType 1:上个月，2：下个月,3:当前月
     */
    public void getCalendarData(String monthType, String strMonth) {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // With no month label yet, monthType "3" is sent with no strDate to request the current
        // month, and the passed monthType is ignored.
        if (StringUtils.isEmpty(strMonth)) {
            params.put("monthType", "3");
        } else {
            params.put("monthType", monthType);
            params.put("strDate", strMonth);
        }

        new Request<DateResponse>().loadDataPost("/api/cardstatistics/getCalendar.json",
                DateResponse.class, null, params,
                new Request.OnNetWorkListener<DateResponse>() {
                    @Override
                    public void onSuccess(DateResponse object) {
                        // onError is empty, and an invalid response also leaves the grid and month
                        // label unchanged.
                        if (object != null && object.isVaild()) {
                            tv_month.setText(object.getMonth());
                            // This runs before setData replaces the list, so the marks from the
                            // outgoing month are read into beginTime and endTime first.
                            setBeginAndEndTime();
                            setData(object.getListDay());
                            initSelectedTime();
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });

    }

    private void setData(List<DateEntity> mDates) {
        // The old days are cleared before the new ones are added, so the grid only ever holds one
        // month.
        calendarAdapter.clear();
        calendarAdapter.addData(mDates);
    }
}
