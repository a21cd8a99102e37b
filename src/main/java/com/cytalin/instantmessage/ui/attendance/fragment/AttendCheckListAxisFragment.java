/*
 * Shows one day's shift times and check-ins on a single time axis that scrolls in step with
 * sibling axis fragments. The caller hands in the records and the selected date through setData
 * before the view is created. onViewCreated then builds the adapter and calls dealCheckData, which
 * splits each shift into start and end rows, stamps each check-in with the date and sorts all rows
 * by time. Scroll sync goes through the default EventBus: each list posts itself when scrolling
 * stops or a drag starts, and every registered axis fragment copies that list's position in
 * onEventMainThread.
 */
package com.cytalin.instantmessage.ui.attendance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.attendance.activity.PersonMoreDetailTrackLocationMapActivity;
import com.cytalin.instantmessage.ui.attendance.adapter.AttendCheckTimeAxisListAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTimeAxisEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 考勤模块 上下班 时间轴
 */
public class AttendCheckListAxisFragment extends BaseKaoQinFragment {

    /**
     * Passes the tab title to BaseKaoQinFragment; getTitle returns that inherited field.
     */
    public AttendCheckListAxisFragment(String title) {
        super(title);
    }

    /**
     * Inflated once and cached, so a second onCreateView returns the same view instead of
     * inflating again.
     */
    private View rootView;
    private LinearLayout linear_axis_nodata;
    private ListView listview_attend_growth;
    private AttendCheckTimeAxisListAdapter attendCheckTimeAxisListAdapter;

    /**
     * Must be set through setData before onViewCreated, because dealCheckData loops over it with
     * no null check.
     */
    private List<CheckTimeAxisEntity> checkList;
    private String selectedDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater
                    .inflate(R.layout.attend_growth_fragment1, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linear_axis_nodata = (LinearLayout) view.findViewById(R.id.linear_axis_nodata);
        listview_attend_growth = (ListView) view.findViewById(R.id.listview_attend_growth);

        attendCheckTimeAxisListAdapter = new AttendCheckTimeAxisListAdapter(getActivity());
        listview_attend_growth.setAdapter(attendCheckTimeAxisListAdapter);

        // Idle and touch-scroll post this list so sibling axes can align to it. Fling posts
        // nothing, but the idle state that follows a fling does.
        listview_attend_growth.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    case SCROLL_STATE_IDLE://滚动停止时
                    case SCROLL_STATE_TOUCH_SCROLL://手指拖动
                    {
                        EventBus eventBus = EventBus.getDefault();
                        EventBusObject eventBusObject = new EventBusObject("scroll_listview_scrolly", listview_attend_growth);
                        eventBus.post(eventBusObject);
                    }
                    break;
                    case SCROLL_STATE_FLING://惯性滚动
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        // This fragment also receives its own events; in that case the source list and this list
        // are the same, their tops match, and nothing moves.
        EventBus.getDefault().register(this);

        dealCheckData();
        listview_attend_growth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only checkinType "3" opens the location map, passing the record's keyId and
                // signFrom "attendAxis". Any other type, including an empty shift row, does
                // nothing.
                CheckTimeAxisEntity axis = (CheckTimeAxisEntity) adapterView.getAdapter().getItem(i);
                String checkType = axis.getCheckinType();
                if ("3".equals(checkType)) {//位置签到
                    Intent intent = new Intent(getActivity(), PersonMoreDetailTrackLocationMapActivity.class);
                    intent.putExtra("keyId", axis.getKeyId());
                    intent.putExtra("signFrom", "attendAxis");
                    startActivity(intent);
                }
            }
        });
    }

    public void setData(List<CheckTimeAxisEntity> checkList, String selectedDate) {
        this.checkList = checkList;
        this.selectedDate = selectedDate;
    }

    /**
     * 处理 考勤数据
     */
    private void dealCheckData() {
        // Entries are changed in place, so the caller's objects keep the new item type, flag and
        // rewritten checkin time.
        List<CheckTimeAxisEntity> allDataList = new ArrayList<>();
        for (int i = 0; i < checkList.size(); i++) {
            CheckTimeAxisEntity axis = checkList.get(i);
            allDataList.add(axis);
            // An empty checkinType marks a shift row. It becomes two rows of type 0, flagged
            // "start" and "end".
            if (StringUtils.isEmpty(axis.getCheckinType())) {//班次时间
                axis.setListItemType(0);
                axis.setStartOrEndFlag("start");

                // The clone is taken after the original is set to type 0, so the copy inherits
                // that type and only needs its flag changed.
                CheckTimeAxisEntity axis2 = (CheckTimeAxisEntity) axis.clone();//复制一份
                axis2.setStartOrEndFlag("end");
                allDataList.add(axis2);
            } else {
                // A check-in time "08:30" becomes selectedDate + " 08:30:00", so it can be sorted
                // as text against the other rows.
                axis.setCheckinTime(selectedDate + " " + axis.getCheckinTime() + ":00");//拼接时间，为了列表根据时间排序
                axis.setListItemType(1);
            }

        }

        // Compares the getTimeStr strings lexically, so the order is by time only when all rows
        // use the same text format. Collections.sort is stable, so a start row and its end copy
        // with equal strings keep start first.
        Collections.sort(allDataList, new Comparator<CheckTimeAxisEntity>() {
            @Override
            public int compare(CheckTimeAxisEntity checkTimeAxisEntity, CheckTimeAxisEntity t1) {
                return checkTimeAxisEntity.getTimeStr().compareTo(t1.getTimeStr());
            }
        });

        attendCheckTimeAxisListAdapter.clear();
        attendCheckTimeAxisListAdapter.addData(allDataList);
        // An empty result shows the no-data layout and hides the list.
        if (attendCheckTimeAxisListAdapter.getCount() > 0) {
            linear_axis_nodata.setVisibility(View.GONE);
            listview_attend_growth.setVisibility(View.VISIBLE);
        } else {
            linear_axis_nodata.setVisibility(View.VISIBLE);
            listview_attend_growth.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return title;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy to match the register call in onViewCreated, so a destroyed
        // fragment stops receiving scroll events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies the source list's first visible position and its first child's top offset. For
     * example, if the source shows item 5 at -40px, this list selects 5 at -40px. The move is
     * skipped when either list has no child or when the two top offsets already match.
     */
    public void onEventMainThread(EventBusObject eventBusObject) {
        if ("scroll_listview_scrolly".equals(eventBusObject.getType())) {
            final ListView listView = (ListView) eventBusObject.getObject();
            View is = listView.getChildAt(0);
            View mine = listview_attend_growth.getChildAt(0);
            if (is != null && mine != null) {
                int position = is.getTop();
                int iamPosition = mine.getTop();
                int initTop = listView.getFirstVisiblePosition();
                if (position != iamPosition) {
                    listview_attend_growth.setSelectionFromTop(initTop, position);
                }
            }
        }
    }

}
