/*
 * Shows business-trip records on a time axis that scrolls in step with the other attendance axis
 * fragments. setData must supply the records before the view is created. onViewCreated then builds
 * the adapter and calls dealCheckData, which expands each record into a start row and an end row.
 * The scroll listener and the EventBus registration come after the data load. Each list posts
 * itself when scrolling stops or a drag starts, and onEventMainThread copies the posting list's
 * position.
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
import com.cytalin.instantmessage.ui.attendance.adapter.AttendTripTimeAxisAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.TripTimeAxisEntity;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤模块 出差 时间轴
 */
public class AttendTripListAxisFragment extends BaseKaoQinFragment {

    /**
     * Passes the tab title to BaseKaoQinFragment, which getTitle returns.
     */
    public AttendTripListAxisFragment(String title) {
        super(title);
    }

    /**
     * Cached after the first inflate, so a second onCreateView hands back the same view.
     */
    private View rootView;
    private LinearLayout linear_axis_nodata;
    private ListView listview_attend_growth;
    private AttendTripTimeAxisAdapter attendTripTimeAxisAdapter;

    /**
     * Must be set through setData before onViewCreated, because dealCheckData reads it with no
     * null check.
     */
    private List<TripTimeAxisEntity> list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater
                    .inflate(R.layout.attend_growth_fragment3, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linear_axis_nodata = (LinearLayout) view.findViewById(R.id.linear_axis_nodata);
        listview_attend_growth = (ListView) view.findViewById(R.id.listview_attend_growth);

        attendTripTimeAxisAdapter = new AttendTripTimeAxisAdapter(getActivity());
        listview_attend_growth.setAdapter(attendTripTimeAxisAdapter);
        // Runs before the scroll listener and the EventBus registration exist. Loading data does
        // not post a scroll event, so the order has no effect on syncing.
        dealCheckData();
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
        // Its own scroll events reach this fragment too and are ignored, because the source and
        // this list share the same top offset.
        EventBus.getDefault().register(this);

    }

    public void setData(List<TripTimeAxisEntity> list) {
        this.list = list;
    }

    /**
     * 处理 考勤数据
     */
    private void dealCheckData() {
        // Keeps input order with no sort. Each record yields its original as the start row
        // followed by a clone as the end row, so three records give six rows.
        List<TripTimeAxisEntity> allDataList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TripTimeAxisEntity axis = list.get(i);
            allDataList.add(axis);
            axis.setListItemType(1);
            axis.setStartOrEndFlag("start");

            // Cloned after the original is set to item type 1 and "start", so the copy keeps that
            // type and only its flag becomes "end".
            TripTimeAxisEntity axis2 = (TripTimeAxisEntity) axis.clone();//复制一份
            axis2.setStartOrEndFlag("end");
            allDataList.add(axis2);
        }


        // Clears the adapter first, so each call replaces the rows. An empty input leaves no rows,
        // so the no-data layout is shown instead of the list.
        attendTripTimeAxisAdapter.clear();
        attendTripTimeAxisAdapter.addData(allDataList);
        if (attendTripTimeAxisAdapter.getCount() > 0) {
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
        // Matches the register call in onViewCreated, so the destroyed fragment stops receiving
        // scroll events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moves this list to the posting list's first visible position with the same top offset. For
     * example, source item 2 at -25px gives setSelectionFromTop(2, -25). The move is skipped when
     * either list has no child or the offsets are already equal.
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
