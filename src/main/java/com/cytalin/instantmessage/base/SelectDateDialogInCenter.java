/*
 * Shows a centered dialog with five cyclic wheels for year, month, day, hour and minute, and
 * returns the picked moment as a string. initView looks up the wheels and calls setListener, which
 * installs one shared fling listener, the adapters and the button handlers. prepareData then fills
 * the lists and positions the wheels from the preset time or the current clock. Each fling end
 * passes the wheel's position to a setter that updates the mCur* indexes, and year or month
 * changes rebuild the day list so its length fits the month. The confirm button hands formatTime's
 * string to tipCloseAndReturn, and the back button hands it null.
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
import android.widget.ImageView;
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
 * 日期时间选择对话框
 */
public class SelectDateDialogInCenter extends BaseDialog {
    private WheelView mDateWheel, mMonthWheel, mYearWheel;
    private List<String> mDates, mMonths, mYears;
    // 每月的天数（平年）
    private static final int DAYS_PER_MONTH[] = {31, 28, 31, 30, 31, 30, 31, 31,
            30, 31, 30, 31};
    private static final String MONTH_NAME[] = {"01", "02", "03", "04", "05", "06",
            "07", "08", "09", "10", "11", "12"};
    /**
     * Selection state read by formatTime and getCurrentTimeString: mCurYear holds the real year,
     * while mCurMonth and mCurDate are zero-based indexes into mMonths and mDates, so March 5 is
     * stored as 2 and 4.
     */
    private int mCurDate = 0, mCurMonth = 0, mCurYear = 0;
    /**
     * Hour and minute positions equal their values because mHour and mMinute start at "00".
     */
    private int mCurHour = 0;
    private int mCurMinute = 0;
    /**
     * Preset moment parsed by setSelectDate through CalendarUtil; when it is empty the wheels open
     * on the current date and time.
     */
    private String time = "";
    private String title;
    private TextView tv_select_time_ok, text_title;
    private ImageView iv_back;

    public SelectDateDialogInCenter(Context context, String title) {
        super(context, R.layout.time_dialog_in_center, R.style.gray_bg_style_no_animation, Gravity.CENTER, false, true);
        this.title = title;
    }


    public SelectDateDialogInCenter(Context context, String title, String time) {
        super(context, R.layout.time_dialog_in_center, R.style.gray_bg_style_no_animation, Gravity.CENTER, false, true);
        this.title = title;
        this.time = time;
    }

    /**
     * 判断当前年份是否为闰年
     */
    private boolean isLeapYear(int year) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400, so 2000 is a leap
        // year and 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
    }


    @Override
    public void initView(View view) {

        iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_select_time_ok = (TextView) view.findViewById(R.id.tv_select_time_ok);

        text_title = (TextView) view.findViewById(R.id.text_title);

        mYearWheel = (WheelView) view.findViewById(R.id.year);
        mMonthWheel = (WheelView) view.findViewById(R.id.month);
        mDateWheel = (WheelView) view.findViewById(R.id.day);
        mHourWheel = (WheelView) view.findViewById(R.id.hour);
        mMinuteWheel = (WheelView) view.findViewById(R.id.minute);

        mYearWheel.setScrollCycle(true);
        mMonthWheel.setScrollCycle(true);
        mDateWheel.setScrollCycle(true);
        mHourWheel.setScrollCycle(true);
        mMinuteWheel.setScrollCycle(true);

        // setListener must run first, because it installs the WheelTextAdapter instances that
        // prepareData casts and fills.
        setListener();
        prepareData();

    }


    /**
     * 注册回调，监听滚动结束事件
     */
    private void setListener() {
        // One listener serves all five wheels; it tells them apart by identity and passes on the
        // position where the wheel settled.
        TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener() {
            @Override
            public void onEndFling(TosGallery v) {
                int pos = v.getSelectedItemPosition();
                if (v == mDateWheel) {
                    setDate(pos);
                } else if (v == mMonthWheel) {
                    setMonth(pos);
                } else if (v == mYearWheel) {
                    // The year wheel's position is an offset from startYear, so with a list from
                    // Y-100 to Y+100, position 100 maps back to Y.
                    setYear(startYear + pos);
                } else if (v == mHourWheel) {
                    setHour(pos);
                } else if (v == mMinuteWheel) {
                    setMinute(pos);
                }
            }
        };

        mYearWheel.setOnEndFlingListener(mListener);
        mMonthWheel.setOnEndFlingListener(mListener);
        mDateWheel.setOnEndFlingListener(mListener);
        mHourWheel.setOnEndFlingListener(mListener);
        mMinuteWheel.setOnEndFlingListener(mListener);
        mDateWheel.setSoundEffectsEnabled(true);
        mMonthWheel.setSoundEffectsEnabled(true);
        mYearWheel.setSoundEffectsEnabled(true);
        mHourWheel.setSoundEffectsEnabled(true);
        mMinuteWheel.setSoundEffectsEnabled(true);

        // Each wheel gets its own adapter, so setData on one wheel never changes another.
        mDateWheel.setAdapter(new WheelTextAdapter(mContext));
        mMonthWheel.setAdapter(new WheelTextAdapter(mContext));
        mYearWheel.setAdapter(new WheelTextAdapter(mContext));
        mHourWheel.setAdapter(new WheelTextAdapter(mContext));
        mMinuteWheel.setAdapter(new WheelTextAdapter(mContext));

        tv_select_time_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (isShowing()) {
                    tipCloseAndReturn(formatTime());
                }

            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                tipCloseAndReturn(null);

            }
        });
    }


    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080-pixel-wide screen gives a 918-pixel dialog; the int cast drops any
        // fraction.
        params.width = (int) (DisplayUtil.widthPixels * 0.85);//对话框占屏幕宽度85%
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    private int year, month, day;
    private int hour, minute;
    private WheelView mHourWheel, mMinuteWheel;
    private List<String> mHour, mMinute;

    /**
     * 准备好数据，年、月、日、时、分。
     */
    private void prepareData() {
        text_title.setText(title);

        mYears = new ArrayList<String>();
        mMonths = new ArrayList<String>();
        mDates = new ArrayList<String>();
        mHour = new ArrayList<String>();
        mMinute = new ArrayList<String>();
        // Calendar.MONTH is zero-based and DATE is one-based, which is why day - 1 is used as the
        // date index below.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DATE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);


        // 一百年前
        startYear = year - 100;
        // 一百年后
        endYear = year + 100;
        // 年
        for (int i = startYear; i <= endYear; i++) {
            // Adds startYear through endYear inclusive: 201 entries, with the current year at
            // index 100.
            mYears.add(String.valueOf(i));
        }

        // 月
        for (int i = 0; i < MONTH_NAME.length; i++) {
            mMonths.add(MONTH_NAME[i]);
        }

        // 时
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                // Zero-padded so 7 shows as "07" while its index still equals the hour.
                mHour.add("0" + i);
            } else {
                mHour.add("" + i);
            }

        }

        // 分
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                mMinute.add("0" + i);
            } else {
                mMinute.add("" + i);
            }

        }


        ((WheelTextAdapter) mYearWheel.getAdapter()).setData(mYears);
        ((WheelTextAdapter) mMonthWheel.getAdapter()).setData(mMonths);
        ((WheelTextAdapter) mHourWheel.getAdapter()).setData(mHour);
        ((WheelTextAdapter) mMinuteWheel.getAdapter()).setData(mMinute);
        // Fills mDates for the current month; setSelectDate rebuilds it for the preset month when
        // one is given.
        prepareDayData(year, month, day - 1);

        // Moves every wheel to the preset time, or to the current clock when time is empty, since
        // year through minute already hold those values.
        setSelectDate(time);

        // Copied after setSelectDate so the mCur* state matches what the wheels show, whether that
        // is the preset time or now.
        mCurYear = year;
        mCurMonth = month;
        mCurDate = day - 1;
        mCurHour = hour;
        mCurMinute = minute;
    }

    /**
     * 准备每月的日数
     */
    private void prepareDayData(int year, int month, int curDate) {
        // The same list object is cleared and refilled, and setData then notifies the wheel of the
        // change.
        mDates.clear();
        // month is a zero-based index into the table; for February the entry is replaced by 28 or
        // 29 from isLeapYear.
        int days = DAYS_PER_MONTH[month];
        if (1 == month) {
            if (isLeapYear(year)) {
                days = 29;
            } else {
                days = 28;
            }
        }
        for (int i = 0; i < days; i++) {
            if (i < 9) {
                // The label is i + 1, so i < 9 pads days 1 to 9 as "01" to "09".
                mDates.add("0" + String.valueOf(i + 1));
            } else {
                mDates.add(String.valueOf(i + 1));

            }

        }

        ((WheelTextAdapter) mDateWheel.getAdapter()).setData(mDates);

        // Clamps a selection that would fall past the new month's end: day 31 (position 30) moving
        // to April's 30 days becomes position 29. setDate then copies the clamped position into
        // mCurDate.
        int pos = Math.min(mDateWheel.getSelectedItemPosition(), mDates.size() - 1);
        mDateWheel.setSelection(pos);
        setDate(pos);
    }


    // 返回格式：年-月-日 时:分
    public String getCurrentTimeString() {
        // With mCurMonth 0, mCurDate 4, mCurHour 9 and mCurMinute 5 the tail reads "-01-05 09:05";
        // unlike formatTime, no seconds are added.
        return String.format("%d-%02d-%02d %02d:%02d", mCurYear,
                mCurMonth + 1, mCurDate + 1, mCurHour, mCurMinute);
    }

    /**
     * Needs initView to have run, because it uses the wheels and startYear. Parsed values
     * overwrite the year through minute fields and move the wheels; mCurYear, mCurMonth, mCurHour
     * and mCurMinute follow only through prepareData's later assignments or a fling.
     */
    public void setSelectDate(String string) {
        if (!StringUtils.isEmpty(string)) {
            year = CalendarUtil.getYear(string);
            // Converts CalendarUtil's month to the zero-based index that the month wheel and
            // DAYS_PER_MONTH use.
            month = CalendarUtil.getMonth(string) - 1;
            day = CalendarUtil.getDay(string);
            hour = CalendarUtil.getHour(string);
            minute = CalendarUtil.getMinute(string);
        }

        mYearWheel.setSelection(year - startYear);
        mMonthWheel.setSelection(month);
        // The day list is rebuilt for the target month before the day wheel is positioned, so day
        // 29 in a leap-year February has an entry to select.
        prepareDayData(year, month, day - 1);
        mDateWheel.setSelection(day - 1);
        mHourWheel.setSelection(hour);
        mMinuteWheel.setSelection(minute);
    }

    private void setDate(int date) {
        if (date != mCurDate) {
            mCurDate = date;
        }
    }


    private int startYear, endYear;

    /**
     * Receives the real year, already offset by startYear in the listener. Only February's length
     * depends on the year, so only then is the day list rebuilt and the day reclamped: day 29 in a
     * leap year drops to 28 in a common year.
     */
    private void setYear(int year) {
        if (year != mCurYear) {
            mCurYear = year;
        }
        if (mCurMonth == 1) { // 月份为2月
            int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            prepareDayData(mCurYear, mCurMonth, date);
        }
    }

    /**
     * A month change always rebuilds the day list, so the 31st selected in January ends as the
     * 28th or 29th in February, and mCurDate follows through setDate.
     */
    private void setMonth(int month) {

        if (month != mCurMonth) {
            mCurMonth = month;
            int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
            prepareDayData(mCurYear, mCurMonth, date);
        }
    }


    /**
     * Besides storing the hour, it rebuilds the day list for the current month, which reads the
     * day wheel's position into mCurDate again.
     */
    private void setHour(int hour) {
        if (hour != mCurHour) {
            mCurHour = hour;

            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            prepareDayData(mCurYear, mCurMonth, mCurDate);
        }
    }

    /**
     * Same pattern as setHour: store the minute, then rebuild the day list and resync mCurDate.
     */
    private void setMinute(int minute) {
        if (minute != mCurMinute) {
            mCurMinute = minute;
            prepareDayData(mCurYear, mCurMonth, mCurDate);
        }
    }

    /**
     * Looks up the padded labels by the mCur* indexes, so mCurMonth 1 and mCurDate 8 give "02" and
     * "09", and appends ":00" seconds, as in "-02-09 14:30:00". prepareDayData clamps mCurDate
     * whenever the day list is rebuilt.
     */
    private String formatTime() {


        String year = mCurYear + "";
        String month = mMonths.get(mCurMonth);
        String day = mDates.get(mCurDate);
        String hour = mHour.get(mCurHour);
        String minute = mMinute.get(mCurMinute);
        String timeFormat = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":00";
        return timeFormat;
    }


    /**
     * Serves a list of labels to one wheel. It keeps the reference passed to setData, so a wheel
     * is updated by refilling its list and calling setData again.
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
            // Reports no rows until setData has been called.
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
            // Rows are built and styled only when no recycled view is offered; a reused
            // convertView only gets new text.
            if (convertView == null) {
                convertView = new TextView(mContext);
                // Each row is a third of the wheel's height, so three rows fill it.
                int h = parent.getHeight() / 3;

                TosGallery.LayoutParams lp = new TosGallery.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, h);
                convertView.setLayoutParams(lp);

                textView = (TextView) convertView;
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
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
