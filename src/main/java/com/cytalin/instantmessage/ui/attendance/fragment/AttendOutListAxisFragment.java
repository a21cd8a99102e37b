/*
 * Shows outing check-in records on a time axis that stays scroll-aligned with the other attendance
 * axis fragments. The caller sets the records through setData before the view is created.
 * onViewCreated then calls dealCheckData, which turns each record into a start row and an end row
 * and shows the no-data layout when nothing results. Scroll alignment uses the default EventBus:
 * scrolling posts this list, and onEventMainThread copies the posting list's position.
 */
package com.cytalin.instantmessage.ui.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.attendance.adapter.AttendOutTimeAxisAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.OutTimeAxisEntity;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤模块 外出签到记录 时间轴
 */
public class AttendOutListAxisFragment extends BaseKaoQinFragment {

    /**
     * Passes the tab title to BaseKaoQinFragment, which getTitle returns.
     */
    public AttendOutListAxisFragment(String title) {
        super(title);
    }

    /**
     * Inflated once and cached. It shares the layout resource with the leave axis, and both the
     * no-data view and the list are looked up in it.
     */
    private View rootView;
    private LinearLayout linear_axis_nodata;
    private ListView listview_attend_growth;
    private AttendOutTimeAxisAdapter attendOutTimeAxisAdapter;

    /**
     * Must be set through setData before onViewCreated, because dealCheckData loops over it with
     * no null check.
     */
    private List<OutTimeAxisEntity> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater
                    .inflate(R.layout.attend_growth_fragment2, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linear_axis_nodata = (LinearLayout) view.findViewById(R.id.linear_axis_nodata);
        listview_attend_growth = (ListView) view.findViewById(R.id.listview_attend_growth);

        attendOutTimeAxisAdapter = new AttendOutTimeAxisAdapter(getActivity());
        listview_attend_growth.setAdapter(attendOutTimeAxisAdapter);

        // Idle and touch-scroll post this list so the other axes can align. Fling posts nothing
        // until the list settles to idle.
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
        // Registering happens before the data load. Events this fragment posts come back to it and
        // are no-ops, since its own tops match.
        EventBus.getDefault().register(this);
        dealCheckData();
    }

    public void setData(List<OutTimeAxisEntity> list) {
        this.list = list;
    }

    /**
     * 处理 考勤数据
     */
    private void dealCheckData() {
        // Builds the rows in input order with no sorting. Two records A and B give four rows:
        // A-start, A-end, B-start, B-end.
        List<OutTimeAxisEntity> allDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OutTimeAxisEntity axis = list.get(i);
            allDataList.add(axis);
            // The original is changed in place before cloning, so the copy starts with item type 1
            // and only its flag is switched to "end".
            axis.setListItemType(1);
            axis.setStartOrEndFlag("start");

            OutTimeAxisEntity axis2 = (OutTimeAxisEntity) axis.clone();//复制一份
            axis2.setStartOrEndFlag("end");
            allDataList.add(axis2);
        }

        // Clears the adapter first, so each call replaces the rows. An empty input produces no
        // rows, which shows the no-data layout and hides the list.
        attendOutTimeAxisAdapter.clear();
        attendOutTimeAxisAdapter.addData(allDataList);
        if (attendOutTimeAxisAdapter.getCount() > 0) {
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
        // Matches the register call in onViewCreated, so the destroyed fragment no longer receives
        // scroll events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Aligns this list to the posting list. It takes the poster's first visible position and its
     * first child's top, then applies them with setSelectionFromTop when the tops differ. A
     * missing child in either list skips the move.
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
