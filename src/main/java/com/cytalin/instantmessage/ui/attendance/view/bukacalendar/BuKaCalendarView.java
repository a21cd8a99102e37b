/*
 * Shows a month grid of days for the logged-in user, filled by two chained POST requests: the
 * calendar days first, then the user's monthly attendance statistics for that month. The
 * statistics mark each day with a type code before the grid is refreshed. The first response is
 * kept in dateResponse and read by getMonth, by the second request and by setData, so setData runs
 * only after a valid calendar has arrived. A horizontal fling asks for the neighbouring month with
 * monthType "1" or "2" plus the shown month string. A tap on a day moves the selection, updates
 * the header text and notifies the registered CalendarInterface.
 */
package com.cytalin.instantmessage.ui.attendance.view.bukacalendar;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTypeEntity;
import com.cytalin.instantmessage.ui.attendance.entity.ChildItem;
import com.cytalin.instantmessage.ui.attendance.response.StatisticUserResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

/**
 * Acts as its own gesture listener, and onFling is the only callback that does anything.
 */
public class BuKaCalendarView extends LinearLayout implements android.view.GestureDetector.OnGestureListener {
    private Context context;
    private View view;
    private ImageView riv_tou;
    private TextView tv_month, name;
    private ViewFlipper viewFlipper1;
    private RecyclerView myCalendarView;
    private BukaCalendarAdapter calendarAdapter;
    /**
     * Copy of the current month's days that setData hands to the adapter; it is cleared and
     * refilled on each load.
     */
    List<BuKaDateEntity> allDateList = new ArrayList<>();
    /**
     * Last valid calendar response. It is null until the first request succeeds, and until then
     * getMonth and getMonth1 return null.
     */
    private BuKaDateResponse dateResponse;

    /**
     * calendarAdapter is created in initView, so initView must run before setListener, which
     * attaches the click listener to it.
     */
    public BuKaCalendarView(Context context) {
        super(context);
        this.context = context;
        view = inflate(context, R.layout.bukacalendar_layout, this);
        initView();
        setListener();
        gd = new GestureDetector(this);
        push_left_in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_left);
        push_left_out = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_from_left);
        push_right_in = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_right);
        push_right_out = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_from_right);
        //添加动画时间一致
        push_left_in.setDuration(400);
        push_left_out.setDuration(400);
        push_right_in.setDuration(400);
        push_right_out.setDuration(400);
        // Both arguments are null, so getCalendarData sends monthType "3" and no strDate.
        getCalendarData(null, null);
    }

    public String getMonth() {
        return dateResponse != null ? dateResponse.getMonth() : null;
    }

    public String getMonth1() {
        return dateResponse != null ? dateResponse.getMonth1() : null;
    }

    /**
     * Called after a day becomes selected, either by a tap or by the selection made when data
     * loads; getSelectedDate already returns the new day when it fires.
     */
    public interface CalendarInterface {
        void change();
    }

    private CalendarInterface mControler;

    public void setControler(CalendarInterface l) {
        this.mControler = l;
    }


    /**
     * Marks days with type codes, chooses the selected day and pushes the list to the adapter. The
     * three passes run in the order "0", "1", "2", so a later match overwrites an earlier one: a
     * day listed under both 出勤天数 and 旷工 ends with type "2". A null or empty statistics response
     * skips the marking but still selects a day and refreshes the grid. Needs dateResponse, which
     * getCalendarData always sets before the statistics request.
     */
    private void setData(StatisticUserResponse object) {
        if (object != null && object.memberList != null && object.memberList.size() > 0)
        {
            // Empty entities cover a name that is missing from memberList; their list is checked
            // for null or empty, which skips that pass.
            CheckTypeEntity CheckType1 =new CheckTypeEntity();//缺卡
            CheckTypeEntity CheckType2 =new CheckTypeEntity();//旷工
            CheckTypeEntity CheckType3 =new CheckTypeEntity();

            // If a name appears twice, the later entry wins.
            for (CheckTypeEntity entity : object.memberList) {
                if ("缺卡".equals(entity.name)) {
                    CheckType1 = entity;
                }
                if ("旷工".equals(entity.name)) {
                    CheckType2 = entity;
                }
                if ("出勤天数".equals(entity.name)) {
                    CheckType3 = entity;
                }
            }

            for (BuKaDateEntity bukadate:dateResponse.getListDay())
            {
                if(CheckType3.getList() !=null&&CheckType3.getList().size()>0)
                {
                   Collection<ChildItem> bool = checkList(CheckType3.list, bukadate.getDay());
                   if (bool.size() > 0)//存在天数
                    {
                        bukadate.setType("0");
                    }
                }
            }
            for (BuKaDateEntity bukadate:dateResponse.getListDay())
            {
                if(CheckType1.getList() !=null&&CheckType1.getList().size()>0)
                {
                    Collection<ChildItem> bool = checkList(CheckType1.list, bukadate.getDay());
                    if (bool.size() > 0)//存在天数
                    {
                        bukadate.setType("1");
                    }
                }
            }
            for (BuKaDateEntity bukadate:dateResponse.getListDay())
            {
                if(CheckType2.getList() !=null&&CheckType2.getList().size()>0)
                {
                    Collection<ChildItem> bool = checkList(CheckType2.list, bukadate.getDay());
                    if (bool.size() > 0)//存在天数
                    {
                        bukadate.setType("2");
                    }
                }
            }
        }

        // Selects today's cell, and IsMouth records whether today lies in the month being shown.
        boolean IsMouth=false;
        int index =dateResponse.getListDay().size();
        for (int i = 0; i < index; i++) {
            if ("current-day".equals(dateResponse.getListDay().get(i).getCurrentDay())) {
                dateResponse.getListDay().get(i).setIsSelect(true);
                if("current-month".equals(dateResponse.getListDay().get(i).getCurrentMonth()))
                {
                    IsMouth=true;
                }
            } else {
                dateResponse.getListDay().get(i).setIsSelect(false);
            }
        }
        // When today is outside the shown month, as after a fling to another month, every cell
        // numbered 1 is selected; the adapter's selectedPosition then picks the first of them.
        if(IsMouth==false)//如果是当前月就不判断
        {
            for (int i = 0; i < index; i++) {
                if ("1".equals(String.valueOf(dateResponse.getListDay().get(i).getNo()))) {
                    dateResponse.getListDay().get(i).setIsSelect(true);
                } else {
                    dateResponse.getListDay().get(i).setIsSelect(false);
                }
            }
        }



        allDateList.clear();
        allDateList.addAll(dateResponse.getListDay());

        //刷新适配器
        calendarAdapter.clear();
        calendarAdapter.addData(allDateList);
        // The list is already in the adapter here, so getCurrentPosition finds the cell chosen
        // above; onItemClickSetData re-marks that same cell and fires change().
        String day = calendarAdapter.getItem(getCurrentPosition()).getDay();
        onItemClickSetData(getCurrentPosition());
        tv_month.setText(day + " " + CalendarUtil.getWeekString(day));
    }

    /**
     * Returns the items whose date has the same first ten characters as Id, so a non-empty result
     * means that day appears in the category. The list is raw, so each element is cast to
     * ChildItem.
     */
    private Collection<ChildItem> checkList(List list, final String Id) {
        Predicate predicate = new Predicate() {
            @Override
            public boolean evaluate(Object obj) {
                ChildItem p = (ChildItem) obj;
                if (p.date.substring(0, 10).equals(Id))
                    return true;

                return false;
            }
        };
        return CollectionUtils.select(list, predicate);
    }

    /**
     * Finds the child views and attaches the adapter to a seven-column grid. Fills the header with
     * the logged-in user's photo and name from the application object.
     */
    public void initView() {
        name = ViewHolder.get(view, R.id.name);
        viewFlipper1 = ViewHolder.get(view, R.id.viewFlipper1);
        riv_tou = ViewHolder.get(view, R.id.riv_tou);
        tv_month = ViewHolder.get(view, R.id.tv_month);
        myCalendarView = ViewHolder.get(view, R.id.recyclerView);
        calendarAdapter = new BukaCalendarAdapter(context);
        myCalendarView.setAdapter(calendarAdapter);
        myCalendarView.setLayoutManager(new GridLayoutManager(context, 7)); //七列代表着每周

        ImageLoader.getInstance().displayImage(InstantMessageApplication.getInstance().getLoginphoto(), riv_tou, InstantMessageApplication.imgDisplayImgOption);
        name.setText(InstantMessageApplication.getInstance().getRealName());
    }

    /**
     * 设置监听
     */
    private void setListener() {
        calendarAdapter.setOnItemClickLitener(new BaseRecyclerViewAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                onItemClickSetData(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * 日期的点击事件
     *
     * @param position
     */
    private void onItemClickSetData(int position) {
        // Positions outside the list are ignored. Otherwise every flag is cleared so that only
        // this cell stays selected, the grid redraws, the header shows the new day and the
        // controller is notified.
        if (position < getDateList().size()) {
            for (BuKaDateEntity bean : getDateList()) {
                bean.setIsSelect(false);
            }
            BuKaDateEntity entity = calendarAdapter.getItem(position);
            entity.setIsSelect(true);
            calendarAdapter.notifyDataSetChanged();
            // getCurrentPosition finds the cell selected just above, so day is the tapped cell's
            // date.
            String day = calendarAdapter.getItem(getCurrentPosition()).getDay();
            tv_month.setText(day + " " + CalendarUtil.getWeekString(day));
            if (mControler != null) {
                mControler.change();
            }
        }
    }

    /**
     * 刷新适配器
     */
    protected void notifyDataChange() {
        calendarAdapter.notifyDataSetChanged();
    }


    /**
     * 获取日历集合数据
     *
     * @return
     */
    protected List<BuKaDateEntity> getDateList() {
        return calendarAdapter.getList();
    }

    /**
     * 获取当前选中的Position
     *
     * @return
     */
    public int getCurrentPosition() {
        // The adapter scans for the first selected entry and returns 0 when none is selected.
        return calendarAdapter.selectedPosition();
    }

    /**
     * 获取选中的日期
     *
     * @return
     */
    public String getSelectedDate() {
        // Returns null when no days are loaded.
        if (getDateList().size() <= 0)
            return null;
        return calendarAdapter.getItem(getCurrentPosition()).getDay();
    }

    private GestureDetector gd;
    private Animation push_left_in, push_left_out, push_right_in, push_right_out;

    /**
     * Without a month string it sends only monthType "3"; otherwise it sends the given monthType
     * and strDate. Only a non-null, valid response replaces dateResponse and starts the statistics
     * request, so a failure leaves the current grid as it is.
     */
    private void getCalendarData(String monthType, String strMonth) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        if (StringUtils.isEmpty(strMonth))
            params.put("monthType", "3");
        else {
            params.put("monthType", monthType);
            params.put("strDate", strMonth);
        }
        Request request = new Request<com.cytalin.instantmessage.ui.attendance.view.bukacalendar.BuKaDateResponse>();
        request.loadDataPost("/api/cardstatistics/getCalendar.json", com.cytalin.instantmessage.ui.attendance.view.bukacalendar.BuKaDateResponse.class, null, params, new
                Request.OnNetWorkListener<com.cytalin.instantmessage.ui.attendance.view.bukacalendar.BuKaDateResponse>() {
                    @Override
                    public void onSuccess(com.cytalin.instantmessage.ui.attendance.view.bukacalendar.BuKaDateResponse object) {
                        if (object != null) {
                            if (object.isVaild()) {
                                dateResponse = object;
                                getMyAttInfo();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * 请求 考勤统计
     */
    private void getMyAttInfo() {
        // Asks for the statistics of the month in dateResponse. On error setData(null) still runs,
        // so the grid is shown without type marks.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        // getMonth reads the dateResponse that getCalendarData's onSuccess set just before calling
        // this method.
        params.put("strMonth", getMonth());
        new Request<StatisticUserResponse>().loadDataPost(HttpConfig.MYBUKAMONTHCOUNT, StatisticUserResponse.class,
                null, params, new Request.OnNetWorkListener<StatisticUserResponse>() {
            @Override
            public void onSuccess(StatisticUserResponse object) {
                setData(object);
            }

            @Override
            public void onError() {
                setData(null);
            }
        });
    }


    @Override
    public boolean onDown(MotionEvent arg0) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * The difference in x between the start and end of the fling chooses the direction. From x 300
     * to 250 gives 50, which is over 20, so the month for monthType "2" is loaded; a left-to-right
     * fling loads "1". Only the animations of viewFlipper1 are set here, and it returns false
     * either way.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1.getX() - e2.getX() > 20) {//move left
            viewFlipper1.setInAnimation(push_right_in);
            viewFlipper1.setOutAnimation(push_right_out);
            getCalendarData("2", getMonth());
        } else if (e1.getX() - e2.getX() < -20) {//move right
            viewFlipper1.setInAnimation(push_left_in);
            viewFlipper1.setOutAnimation(push_left_out);
            getCalendarData("1", getMonth());
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Each touch goes to the detector first, and the children get it only when the detector
        // reports it unhandled, so taps still reach the grid.
        return gd != null && gd.onTouchEvent(e) || super.dispatchTouchEvent(e);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return gd.onTouchEvent(event);
    }

}
