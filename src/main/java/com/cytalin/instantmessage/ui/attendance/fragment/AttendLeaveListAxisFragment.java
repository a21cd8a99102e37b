/*
 * Shows leave records on a time axis that scrolls in step with the other attendance axis
 * fragments. The caller sets the list through setData before the view is created. onViewCreated
 * then hands it unchanged to the adapter. Scrolling posts this list on the default EventBus, and
 * onEventMainThread aligns this list to whichever list posted. Unlike the check-in axis, this
 * fragment has no item clicks and no empty-state view.
 */
package com.cytalin.instantmessage.ui.attendance.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.attendance.adapter.AttendLeaveTimeAxisAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.LeaveTimeAxisEntity;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 考勤模块 请假 时间轴
 */
public class AttendLeaveListAxisFragment extends BaseKaoQinFragment {

    /**
     * Passes the tab title to BaseKaoQinFragment, which getTitle returns.
     */
    public AttendLeaveListAxisFragment(String title) {
        super(title);
    }

    /**
     * Cached after the first inflate, so recreating the view reuses it.
     */
    private View rootView;
    private ListView listview_attend_growth;
    private AttendLeaveTimeAxisAdapter attendLeaveTimeAxisAdapter;

    /**
     * Set by setData before onViewCreated runs, because the adapter receives it as is.
     */
    private List<LeaveTimeAxisEntity> list;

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
        listview_attend_growth = (ListView) view.findViewById(R.id.listview_attend_growth);

        attendLeaveTimeAxisAdapter = new AttendLeaveTimeAxisAdapter(getActivity());
        listview_attend_growth.setAdapter(attendLeaveTimeAxisAdapter);

        // Posts this list on idle and touch-scroll so the other axis fragments can follow it.
        // Fling posts nothing.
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
        // Registered after the listener is set. Its own events are no-ops, because the source list
        // and this list share the same top offset.
        EventBus.getDefault().register(this);

        dealCheckData();
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setData(List<LeaveTimeAxisEntity> list) {
        this.list = list;
    }

    /**
     * 处理请假 数据
     */
    private void dealCheckData() {
        // Clears the adapter first, so each call replaces the rows instead of appending to them.
        // The records are not sorted, split or changed here.
        attendLeaveTimeAxisAdapter.clear();
        attendLeaveTimeAxisAdapter.addData(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onViewCreated, so a destroyed fragment stops receiving
        // scroll events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Moves this list to the source list's first visible position with the same pixel offset. For
     * example, source item 3 at -12px gives setSelectionFromTop(3, -12). Nothing happens if either
     * list is empty or the offsets already match.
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
