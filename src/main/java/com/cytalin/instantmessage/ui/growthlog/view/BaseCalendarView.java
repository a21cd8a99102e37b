/*
 * Calendar header view that loads a month of day cells from /api/cardstatistics/getCalendar.json
 * and shows them in a RecyclerView, either as one horizontal strip (collapsed) or as a
 * seven-column grid (expanded). The user picks a query mode (day, week or month), steps to the
 * previous or next month, or taps a day. After each of these, and after each successful load, the
 * registered CalendarInterface is told to change, and the host then reads getQueryMode,
 * getSelectedDate and getMonth to re-query. The last valid response is kept in dateResponse, and
 * its month is the reference that the previous and next buttons send. The constructor calls
 * setListener, which uses views and the adapter assigned in initView, so it depends on the
 * superclass constructor having run initView.
 */
package com.cytalin.instantmessage.ui.growthlog.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.growthlog.adapter.RecyclerViewCalendarAdapter;
import com.cytalin.instantmessage.ui.growthlog.entity.DateEntity;
import com.cytalin.instantmessage.ui.growthlog.response.DateResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BaseCalendarView extends CoustomBaseView {

    private LinearLayout linear_week, linear_day, linear_month, linear_date_choose;
    private ImageView iv_by_day, iv_by_week, iv_by_month, iv_previous, iv_next;
    private TextView tv_month;
    /**
     * Mode code sent to the host: "3" is day, "2" is week, "1" is month. It starts as day, which
     * matches iv_by_day being selected in setListener.
     */
    private String queryMode = "3";
    /**
     * Copy of the most recently loaded days; setData refills it and hands it to the adapter.
     */
    List<DateEntity> allDateList = new ArrayList<DateEntity>();
    private RecyclerView myCalendarView;
    private RecyclerViewCalendarAdapter calendarAdapter;
    /**
     * When true, each successful load switches the list to the horizontal strip; collapse and
     * expand keep it in step.
     */
    private boolean defaultCollapse = true;
    /**
     * Null until the first valid response arrives, so getMonth and getMonth1 return null before
     * then.
     */
    private DateResponse dateResponse;

    public String getQueryMode() {
        return queryMode;
    }

    public String getMonth() {
        if (dateResponse != null) {
            return dateResponse.getMonth();
        } else {
            return null;
        }

    }

    public String getMonth1() {
        if (dateResponse != null) {
            return dateResponse.getMonth1();
        } else {
            return null;
        }

    }

    private CalendarInterface mControler;

    public void setControler(CalendarInterface listener) {
        mControler = listener;
    }

    /**
     * Shared by the three mode buttons: it lights only the tapped mode's icon and sets queryMode,
     * and any other view id falls back to day mode.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linear_day:
                    changeImageStatus(iv_by_week, false);
                    changeImageStatus(iv_by_month, false);
                    changeImageStatus(iv_by_day, true);
                    queryMode = "3";
                    break;
                case R.id.linear_week:
                    changeImageStatus(iv_by_day, false);
                    changeImageStatus(iv_by_month, false);
                    changeImageStatus(iv_by_week, true);
                    queryMode = "2";
                    break;
                case R.id.linear_month:
                    changeImageStatus(iv_by_day, false);
                    changeImageStatus(iv_by_week, false);
                    changeImageStatus(iv_by_month, true);
                    queryMode = "1";
                    break;

                default:
                    changeImageStatus(iv_by_week, false);
                    changeImageStatus(iv_by_month, false);
                    changeImageStatus(iv_by_day, true);
                    queryMode = "3";
                    break;
            }
            // Must run after queryMode is updated, so that leaving week mode clears the
            // highlighted week and entering it paints the week around the selected day.
            selectRow();
            changeDataByDate();

        }
    };

    public BaseCalendarView(Context context, boolean defaultCollapse) {
        super(context, R.layout.calendar_layout);
        this.defaultCollapse = defaultCollapse;
        setListener();
        // Null arguments make the first request ask for the current month.
        getCalendarData(null, null);
    }

    /**
     * 把后台返回的数据放前台去
     *
     * @param mDates
     */
    private void setData(List<DateEntity> mDates) {
        // Reads dateResponse, so it must only run after that field is assigned, which onSuccess
        // does first.
        tv_month.setText(dateResponse.getMonth1());
        allDateList.clear();
        allDateList.addAll(mDates);
        calendarAdapter.clear();
        calendarAdapter.addData(allDateList);
    }

    @Override
    public void initView() {
        linear_week = ViewHolder.get(rootView, R.id.linear_week);
        linear_day = ViewHolder.get(rootView, R.id.linear_day);
        linear_month = ViewHolder.get(rootView, R.id.linear_month);
        iv_by_day = ViewHolder.get(rootView, R.id.iv_by_day);
        iv_by_week = ViewHolder.get(rootView, R.id.iv_by_week);
        iv_by_month = ViewHolder.get(rootView, R.id.iv_by_month);
        linear_date_choose = ViewHolder.get(rootView, R.id.linear_date_choose);
        iv_previous = ViewHolder.get(rootView, R.id.iv_previous);
        iv_next = ViewHolder.get(rootView, R.id.iv_next);
        tv_month = ViewHolder.get(rootView, R.id.tv_month);
        myCalendarView = ViewHolder.get(rootView, R.id.recyclerView);
        calendarAdapter = new RecyclerViewCalendarAdapter(context);
        myCalendarView.setAdapter(calendarAdapter);
    }

    private void setListener() {
        // Previous sends monthType "1" and next sends "2", each with the shown month as reference;
        // before the first load getMonth is null, so both fetch the current month.
        iv_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCalendarData("1", getMonth());
            }
        });
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCalendarData("2", getMonth());
            }
        });
        iv_by_day.setSelected(true);
        linear_day.setOnClickListener(onClickListener);
        linear_week.setOnClickListener(onClickListener);
        linear_month.setOnClickListener(onClickListener);

        calendarAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemLongClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                // The selection is updated before the host is notified, so getSelectedDate already
                // returns the tapped day.
                onItemClickSetData(position);
                changeDataByDate();
            }
        });
    }

    private void changeImageStatus(ImageView iv, boolean flag) {
        iv.setSelected(flag);
    }

    //点击日期后把该日期标记为当前选中日
    private void onItemClickSetData(int position) {
        // Positions past the end of the list are ignored; otherwise every marker is cleared before
        // the tapped cell is marked, and selectRow re-highlights the week around the new day.
        if (position < getDateList().size()) {
            for (DateEntity entity : getDateList()) {
                entity.setCurrentDay("");
            }
            calendarAdapter.getItem(position).setCurrentDay("current-day");
            calendarAdapter.notifyDataSetChanged();
            selectRow();
        }

    }

    /**
     * 折叠
     */
    public void collapse() {
        defaultCollapse = true;
        // One horizontal row of cells.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myCalendarView.setLayoutManager(manager);
    }

    /**
     * 展开
     */
    public void expand() {
        defaultCollapse = false;
        // Seven columns, so each grid row holds seven cells, matching the seven-cell span that
        // selectRow highlights.
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        myCalendarView.setLayoutManager(manager);
    }

    /**
     * 不需要日历选择隐藏掉
     */
    public void ChooseVisible() {
        // There is no method here that shows the container again.
        linear_date_choose.setVisibility(View.GONE);
    }

    //变更了日期的数据
    private void changeDataByDate() {
        if (mControler != null) {
            mControler.change();
        }
    }

    public void selectRow() {
        if (getDateList().size() > 0) {
            // The week is the seven cells from start up to end minus one, found by stepping back
            // from the selected position by the value CalendarUtil.getWeek gives for the selected
            // day: position 10 with getWeek returning 3 highlights cells 7 to 13.
            int start = getCurrentPosition() - CalendarUtil.getWeek(getSelectedDate());
            int end = start + 7;
            // All flags are cleared first, so in day or month mode no cell stays highlighted.
            for (DateEntity entity : getDateList()) {
                entity.setSelected(false);
            }
            //查询条件：周
            if ("2".equals(queryMode)) {
                for (int i = start; i < end; i++) {
                    calendarAdapter.getItem(i).setSelected(true);
                }
            }
            notifyDataChange();
        }
    }

    /**
     * 刷新数据
     */
    protected void notifyDataChange() {
        calendarAdapter.notifyDataSetChanged();
    }


    /**
     * 获取日历数据列表
     */
    protected List<DateEntity> getDateList() {
        return calendarAdapter.getList();
    }

    /**
     * 获取日历当前选中的坐标
     */
    public int getCurrentPosition() {
        return calendarAdapter.selectedPosition();
    }

    /**
     * 获取日历选中值
     */
    public String getSelectedDate() {
        // Null when nothing is loaded; otherwise the day text of the adapter's selected position.
        return getDateList().size() <= 0 ? null : calendarAdapter.getItem(getCurrentPosition()).getDay();
    }


    /**
     * 获取日历数据
     * 没有参照月份时获取本月日历
     */
    private void getCalendarData(String monthType, String strMonth) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // An empty or null reference month always asks for the current month ("3"), whatever
        // monthType was passed.
        if (StringUtils.isEmpty(strMonth)) {
            //不传strDate参数，查询本月的数据
            params.put("monthType", "3");
        } else {
            //monthType为1表示查询上月时间
            //monthType为2表示查询下月时间
            //monthType为3表示查询本月时间
            params.put("monthType", monthType);
            //strDate为当前所显示的月份，作为参照物
            params.put("strDate", strMonth);
        }
        new Request<DateResponse>().loadDataPost("/api/cardstatistics/getCalendar.json", DateResponse.class, null, params, new Request.OnNetWorkListener<DateResponse>() {
            @Override
            public void onSuccess(DateResponse object) {
                // Null or invalid responses, and network errors, leave the displayed data and
                // dateResponse unchanged.
                if (object != null && object.isVaild()) {
                    dateResponse = object;
                    setData(object.getListDay());
                    // When defaultCollapse is false, no layout manager is set here, so the host
                    // has to call expand to lay the cells out as a grid.
                    if (defaultCollapse) {
                        collapse();
                    }

                    // The host is notified after every valid load so it can re-query for the new
                    // month.
                    changeDataByDate();
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public String getTextString() {
        // This view supplies no text value.
        return null;
    }

    /**
     * Callback run after a mode change, a day tap or a valid calendar load; the host then reads
     * the view's getters.
     */
    public interface CalendarInterface {
        void change();
    }
}
