/*
 * Shows a full-width bottom dialog with cyclic year, month and day wheels and returns the pick as
 * a "year-month-day" string. initView installs the adapters and listeners and records the stored
 * date (the preset time or today) in prepareData. It then fills the years and cascades through
 * prepareMonthData into prepareDayData. With the limit on, the year list ends at the stored year,
 * the month list at the stored month and the day list at the stored day, so no later date can be
 * picked. setYear and setMonth switch the limit off for other years and months and restore it for
 * the stored ones.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;
import com.cytalin.unificationmanagement.library.customview.wheelview.WheelView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择对话框
 */
public class SelectDateToTodayDialog extends BaseDialog {
    private WheelView mDateWheel, mMonthWheel, mYearWheel;
    private List<String> mDates, mMonths, mYears;
    // 每月的天数（平年）
    private final int DAYS_PER_MONTH[] = {31, 28, 31, 30, 31, 30, 31, 31,
            30, 31, 30, 31};
    private final String MONTH_NAME[] = {"01", "02", "03", "04", "05", "06",
            "07", "08", "09", "10", "11", "12"};
    /**
     * Preset date; only the constructor that takes a time fills it.
     */
    private String time = "";
    private String title;
    /**
     * Limit currently in force. setYear and setMonth toggle it as the wheels move, while
     * limitToToday keeps the value chosen at construction.
     */
    private boolean todayFlagd = false;
    // The limit chosen at construction, restored whenever the stored year is selected again.
    private boolean limitToToday = false;
    private TextView tv_select_time_cancel, tv_select_time_ok, text_title;

    public SelectDateToTodayDialog(Context context, String title) {
        super(context, R.layout.new_time_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM, false, true);
        this.title = title;
    }

    public SelectDateToTodayDialog(Context context, String title, String time) {
        super(context, R.layout.new_time_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM, false, true);
        this.title = title;
        this.time = time;
    }

    /**
     * 判断当前年份是否为闰年
     */
    private boolean isLeapYear(int year) {
        // Gregorian rule, so 2000 is a leap year and 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }

    /**
     * Chains to the title-only constructor, so time stays empty and any limit ends at the current
     * date.
     */
    public SelectDateToTodayDialog(Context context, String title, boolean todayFlagd) {
        this(context, title);
        this.todayFlagd = todayFlagd;
        this.limitToToday = todayFlagd;
    }

    @Override
    public void initView(View view) {
        tv_select_time_cancel = (TextView) view.findViewById(R.id.tv_select_time_cancel);
        tv_select_time_ok = (TextView) view.findViewById(R.id.tv_select_time_ok);
        text_title = (TextView) view.findViewById(R.id.text_title);

        mYearWheel = (WheelView) view.findViewById(R.id.year);
        mMonthWheel = (WheelView) view.findViewById(R.id.month);
        mDateWheel = (WheelView) view.findViewById(R.id.day);

        mYearWheel.setScrollCycle(true);
        mMonthWheel.setScrollCycle(true);
        mDateWheel.setScrollCycle(true);

        setListener();
        // prepareData must come first, because it sets startYear and the stored year, month and
        // day that bound the lists built here.
        prepareData();

        prepareYearData();
    }


    /**
     * 注册回调，监听滚动结束事件
     */
    private void setListener() {
        TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener() {

            @Override
            public void onEndFling(TosGallery v) {
                int pos = v.getSelectedItemPosition();
                // A day change needs no follow-up, because formatTime reads the day wheel's
                // position on confirm.
                if (v == mDateWheel) {
                    // 日滚轮无需处理
                } else if (v == mMonthWheel) {
                    setMonth(pos);
                } else if (v == mYearWheel) {
                    // The position is an offset, so with startYear at Y-100, position 100 is Y.
                    setYear(startYear + pos);
                }
            }
        };

        mYearWheel.setOnEndFlingListener(mListener);
        mMonthWheel.setOnEndFlingListener(mListener);
        mDateWheel.setOnEndFlingListener(mListener);

        mDateWheel.setSoundEffectsEnabled(true);
        mMonthWheel.setSoundEffectsEnabled(true);
        mYearWheel.setSoundEffectsEnabled(true);

        // Adapters must be in place before prepareYearData casts and fills them.
        mDateWheel.setAdapter(new WheelTextAdapter(mContext));
        mMonthWheel.setAdapter(new WheelTextAdapter(mContext));
        mYearWheel.setAdapter(new WheelTextAdapter(mContext));

        tv_select_time_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isShowing()) {
                    tipCloseAndReturn(formatTime());
                }

            }
        });


        tv_select_time_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Cancel closes without passing a result, unlike the confirm button.
                tipClose();


            }
        });
    }

    /**
     * Stored date: month is zero-based and day one-based, as Calendar returns them or
     * setSelectDate sets them.
     */
    private int year, month, day;
    private int startYear;
    private int endYear;

    /**
     * 准备好数据，年、月。
     */
    private void prepareData() {
        text_title.setText(title);

        mYears = new ArrayList<String>();
        mMonths = new ArrayList<String>();
        mDates = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);


        // 一百年前
        startYear = year - 100;
        // A non-empty preset replaces today's year, month and day as the stored date; endYear is
        // set later in prepareYearData.
        setSelectDate(time);
    }

    private void prepareYearData() {
        // Limited, the list holds 101 years ending at the stored year; otherwise 201 years ending
        // 100 years after it.
        if (todayFlagd) {
            // 今天
            endYear = year;
        } else {
            // 一百年后
            endYear = year + 100;
        }

        // 年
        for (int i = startYear; i <= endYear; i++) {
            mYears.add(String.valueOf(i));
        }
        ((WheelTextAdapter) mYearWheel.getAdapter()).setData(mYears);
        prepareMonthData();
    }

    private void prepareMonthData() {
        mMonths.clear();
        // 月
        for (int i = 0; i < MONTH_NAME.length; i++) {
            mMonths.add(MONTH_NAME[i]);
            // Stops after adding the stored month, so stored month index 4 leaves "01" to "05".
            if (todayFlagd && month == i) {
                break;
            }
        }
        ((WheelTextAdapter) mMonthWheel.getAdapter()).setData(mMonths);
        prepareDayData();
    }


    /**
     * 准备每月的日数
     */
    private void prepareDayData() {
        mDates.clear();
        // Month and year come from the wheel positions rather than the fields, so the count
        // follows the current selection; February of a leap year gets 29.
        int days = DAYS_PER_MONTH[mMonthWheel.getSelectedItemPosition()];
        if (1 == mMonthWheel.getSelectedItemPosition()) {
            if (isLeapYear(startYear + mYearWheel.getSelectedItemPosition())) {
                days = 29;
            } else {
                days = 28;
            }
        }
        // When the stored day is the month's last, such as 31, i never reaches it and the whole
        // month stays.
        for (int i = 0; i < days; i++) {
            if (i < 9) {
                mDates.add("0" + String.valueOf(i + 1));
            } else {
                mDates.add(String.valueOf(i + 1));
            }
            // The entry after the stored day is added and then removed. So in the stored month
            // day 15 leaves 01 to 15, and the list never goes past that day.
            if (todayFlagd && day == i && mMonthWheel.getSelectedItemPosition() == month) {
                mDates.remove(i);
                break;
            }
        }

        ((WheelTextAdapter) mDateWheel.getAdapter()).setData(mDates);

        int pos = mDateWheel.getSelectedItemPosition();
    }


    /**
     * Updates the stored date as well as the wheels, and takes only year, month and day from the
     * string. The year position uses startYear, so prepareData must have set it.
     */
    public void setSelectDate(String string) {
        if (!StringUtils.isEmpty(string)) {
            year = CalendarUtil.getYear(string);
            month = CalendarUtil.getMonth(string) - 1;
            day = CalendarUtil.getDay(string);
        }

        mYearWheel.setSelection(year - startYear);
        mMonthWheel.setSelection(month);
        mDateWheel.setSelection(day - 1);
    }


    private void setYear(int year) {
        // The limit applies only when the stored year is selected; any other year gets all twelve
        // months. The stored year gets back the limit the constructor set.
        if (mYearWheel.getSelectedItemPosition() == (this.year - startYear)) {
            todayFlagd = limitToToday;
        } else {
            todayFlagd = false;
        }

        // Rebuilding the months also rebuilds the days, so both lists follow the new limit.
        prepareMonthData();
    }

    private void setMonth(int month) {

        // The limit returns only when both wheels sit on the stored month and year. Only the day
        // list is rebuilt here, because the month list depends on the year alone.
        if (mMonthWheel.getSelectedItemPosition() == this.month
                && mYearWheel.getSelectedItemPosition() == (this.year - startYear)) {
            todayFlagd = limitToToday;
        } else {
            todayFlagd = false;
        }

        prepareDayData();
    }


    private String formatTime() {

        // Each part comes from the wheel's current position: month position 2 and day position 8
        // give "03" and "09", and no time part is added.
        String year = "" + mYears.get(mYearWheel.getSelectedItemPosition());
        String month = mMonths.get(mMonthWheel.getSelectedItemPosition());
        String day = mDates.get(mDateWheel.getSelectedItemPosition());
        String timeFormat = year + "-" + month + "-" + day;
        return timeFormat;
    }


    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full screen width; the height wraps the content.
        params.width = DisplayUtil.widthPixels * 1;//对话框占满屏幕宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }


    /**
     * Same label adapter as in the centered dialog: it keeps the list passed to setData and
     * reports no rows until then.
     */
    protected class WheelTextAdapter extends BaseAdapter {
        List<String> mData = null;
        Context mContext = null;

        public WheelTextAdapter(Context context) {
            mContext = context;
        }

        public void setData(List<String> data) {
            mData = data;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return (mData != null) ? mData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView textView = null;
            if (convertView == null) {
                convertView = new TextView(mContext);
                // Each row is a third of the wheel's height, so three rows fill it.
                int h = parent.getHeight() / 3;

                TosGallery.LayoutParams lp = new TosGallery.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, h);
                convertView.setLayoutParams(lp);

                textView = (TextView) convertView;
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setTextColor(Color.parseColor("#666666"));
            }

            if (textView == null)
                textView = (TextView) convertView;

            String info = mData.get(position);
            textView.setText(info);

            return convertView;

        }
    }
}
