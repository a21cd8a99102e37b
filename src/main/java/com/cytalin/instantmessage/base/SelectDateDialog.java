/*
 * A bottom-anchored dialog with five wheels for year, month, day, hour and minute. When OK is
 * pressed, it returns the chosen moment as a "yyyy-MM-dd HH:mm:00" string through
 * tipCloseAndReturn. initView binds the wheels, setListener gives each one a text adapter and one
 * shared end-of-fling listener, and prepareData then fills the lists from the current clock or
 * from the time string given to the constructor. The mCur fields hold the chosen year and the
 * 0-based positions of the other wheels, and they are updated when a fling ends. A change of month
 * or year rebuilds the day list, so each month shows the right number of days.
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
 * 时间选择对话框
 */
public class SelectDateDialog extends BaseDialog {
	private TextView tv_select_time_cancel, tv_select_time_ok, text_title;

	private WheelView mYearWheel = null;
	private WheelView mMonthWheel = null;
	private WheelView mDateWheel = null;
	private WheelView mHourWheel = null;
	private WheelView mMinuteWheel = null;

	private List<String> mYears = null;
	private List<String> mMonths = null;
	private List<String> mDates = null;
	private List<String> mHour = null;
	private List<String> mMinute = null;

	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;

	private int mCurDate = 0;
	private int mCurMonth = 0;
	private int mCurYear = 0;
	private int mCurHour = 0;
	private int mCurMinute = 0;
	private String title;
	private String time = "";

	/**
	 * Set in prepareData to the current year minus and plus 100, so the year wheel has 201 rows
	 * and a year's position is year - startYear.
	 */
	int startYear;
	int endYear;

	/**
	 * Indexed by the 0-based month; February's 28 is replaced by the leap-year check in
	 * prepareDayData.
	 */
	private static final int[] DAYS_PER_MONTH = new int[] { 31, 28, 31, 30,
			31, 30, 31, 31, 30, 31, 30, 31 };

	/**
	 * The index matches Calendar's 0-based month, so mCurMonth selects the label directly.
	 */
	private static final String[] MONTH_NAME = new String[] { "01", "02", "03",
			"04", "05", "06", "07", "08", "09", "10", "11", "12" };

	/**
	 * 构造方法
	 *
	 * @param context
	 */
	public SelectDateDialog(Context context, String title) {
		super(context, R.layout.time_dialog, R.style.dialog_bottom_in,
				Gravity.BOTTOM, false, true);
		this.title = title;
	}

	public SelectDateDialog(Context context, String title, String time) {
		super(context, R.layout.time_dialog, R.style.dialog_bottom_in,
				Gravity.BOTTOM, false, true);
		this.title = title;
		this.time = time;
	}

	/**
	 * 是否是闰年
	 *
	 * @param year
	 */
	private boolean isLeapYear(int year) {
		// A year divisible by 4 but not by 100, or divisible by 400: 1900 gives false and 2000
		// gives true.
		return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
	}

	@Override
	public void initView(View view) {
		tv_select_time_cancel = (TextView) view
				.findViewById(R.id.tv_select_time_cancel);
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
		setListener();
		prepareData();
	}

	private void setListener() {
		// One listener serves all five wheels and tells them apart by identity.
		TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener() {
			@Override
			public void onEndFling(TosGallery v) {
				int pos = v.getSelectedItemPosition();
				if (v == mDateWheel) {
					setDate(pos);
				} else if (v == mMonthWheel) {
					setMonth(pos);
				} else if (v == mYearWheel) {
					// The year wheel reports a position, so startYear is added back; position 100
					// is the current year.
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

		// Each wheel gets its own adapter, and prepareData later casts getAdapter() back to
		// WheelTextAdapter, so these must be set before prepareData runs.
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
		tv_select_time_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tipClose();
			}
		});
	}

	@Override
	public WindowManager.LayoutParams getParams() {
		android.view.WindowManager.LayoutParams params = getWindow()
				.getAttributes();
		params.width = DisplayUtil.widthPixels * 1;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return params;
	}

	private void prepareData() {
		text_title.setText(title);
		mYears = new ArrayList<String>();
		mMonths = new ArrayList<String>();
		mDates = new ArrayList<String>();
		mHour = new ArrayList<String>();
		mMinute = new ArrayList<String>();

		// Calendar.MONTH is 0-based, which matches the MONTH_NAME index and the month wheel
		// position.
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);

		startYear = year - 100;
		endYear = year + 100;

		for (int i = startYear; i <= endYear; i++) {
			String yearStr = String.valueOf(i);
			mYears.add(yearStr);
		}

		for (int i = 0; i < MONTH_NAME.length; i++) {
			mMonths.add(MONTH_NAME[i]);
		}

		// Two-digit labels whose index equals the value, so the hour and minute wheel positions
		// are the hour and minute themselves.
		for (int i = 0; i < 24; i++) {
			if (i < 10) {
				mHour.add("0" + i);
			} else {
				mHour.add("" + i);
			}
		}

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

		// 初始化时需要配置默认日的信息
		prepareDayData(year, month, day - 1);
		// With an empty time string this only moves the wheels to the clock values read above.
		setSelectDate(time);

		// Runs after setSelectDate, so when a time string was given these take the parsed values
		// rather than the clock.
		mCurYear = year;
		mCurMonth = month;
		mCurDate = day - 1;
		mCurHour = hour;
		mCurMinute = minute;
	}

	private void prepareDayData(int year, int month, int curDate) {
		mDates.clear();
		// Month 3 gives 30; for month 1 the entry is replaced below, so the year 2000 gives 29.
		int days = DAYS_PER_MONTH[month];
		if (1 == month) {
			if (isLeapYear(year)) {
				days = 29;
			} else {
				days = 28;
			}
		}

		// The test is i < 9 because the label is i + 1, which gives "01" to "09" and then "10"
		// onward.
		for (int i = 0; i < days; i++) {
			if (i < 9) {
				mDates.add("0" + String.valueOf(i + 1));
			} else {
				mDates.add(String.valueOf(i + 1));
			}
		}
		((WheelTextAdapter) mDateWheel.getAdapter()).setData(mDates);

		// 更新滚动列表
		int pos = Math.min(mDateWheel.getSelectedItemPosition(), mDates.size() - 1);
		// This clamps the previous selection to the new length. For example, index 30 (day 31)
		// becomes 29 when moving to a 30-day month, and setDate keeps mCurDate in step.
		mDateWheel.setSelection(pos);
		setDate(pos);
	}

	/**
	 * Adds 1 to the 0-based month and day; unlike formatTime, it has no seconds.
	 */
	public String getCurrentTimeString() {
		return String.format("%d-%02d-%02d %02d:%02d", mCurYear, mCurMonth + 1,
				mCurDate + 1, mCurHour, mCurMinute);
	}

	/**
	 * 设置选择时间
	 *
	 * @param string
	 */
	public void setSelectDate(String string) {
		if (!StringUtils.isEmpty(string)) {
			// 解析传入的时间
			year = CalendarUtil.getYear(string);
			// CalendarUtil's month is moved to 0-based to match the wheel positions.
			month = CalendarUtil.getMonth(string) - 1;// 0-11
			day = CalendarUtil.getDay(string);// 1-31
			hour = CalendarUtil.getHour(string);// 0-23
			minute = CalendarUtil.getMinute(string);// 0-59
			// Rebuilds the day list for the parsed month before the day wheel is positioned below.
			prepareDayData(year, month, day - 1);
		}
		mYearWheel.setSelection(year - startYear);
		mMonthWheel.setSelection(month);
		mDateWheel.setSelection(day - 1);
		mHourWheel.setSelection(hour);
		mMinuteWheel.setSelection(minute);
	}

	/**
	 * Stores the 0-based day position, not the day of the month.
	 */
	private void setDate(int date) {
		if (date != mCurDate) {
			mCurDate = date;
		}
	}

	private void setYear(int year) {
		if (year != mCurYear) {
			mCurYear = year;
		}

		// Only February's length depends on the year, so the days are recounted only while
		// February is selected.
		if (mCurMonth == 1) // 如果是2月则需要更新天数
		{
			int date = Calendar.getInstance().get(Calendar.DATE);
			prepareDayData(mCurYear, mCurMonth, date);
		}
	}

	/**
	 * For example, moving from January to February cuts 31 rows to 28 or 29, and the day selection
	 * is clamped.
	 */
	private void setMonth(int month) {
		if (month != mCurMonth) {
			mCurMonth = month;
			int date = Calendar.getInstance().get(Calendar.DATE);
			prepareDayData(mCurYear, mCurMonth, date);
		}
	}

	private void setHour(int hour) {
		if (hour != mCurHour) {
			mCurHour = hour;
			Calendar.getInstance().get(Calendar.MINUTE);
			// Year and month are unchanged, so the day count stays the same and only the day
			// selection is re-clamped.
			prepareDayData(mCurYear, mCurMonth, mCurDate);
		}
	}

	private void setMinute(int minute) {
		if (minute != mCurMinute) {
			mCurMinute = minute;
			prepareDayData(mCurYear, mCurMonth, mCurDate);
		}
	}

	/**
	 * 格式化日期
	 */
	private String formatTime() {
		// The month, day, hour and minute come from the padded labels and the seconds are fixed.
		// For example, positions 0, 4, 9 and 5 give "-01-05 09:05:00" after the year.
		String year = "" + mCurYear;
		String month = mMonths.get(mCurMonth);
		String day = mDates.get(mCurDate);
		String hour = mHour.get(mCurHour);
		String minute = mMinute.get(mCurMinute);
		String timeFormat = year + "-" + month + "-" + day + " " + hour + ":"
				+ minute + ":00";
		return timeFormat;
	}

	/**
	 * WheelAdapter
	 */
	protected class WheelTextAdapter extends BaseAdapter {
		/**
		 * Holds the caller's list itself, so prepareDayData's clear and refill of mDates changes
		 * these rows; setData then calls notifyDataSetChanged.
		 */
		List<String> mData = null;
		Context mContext = null;

		public WheelTextAdapter(Context ctx) {
			mContext = ctx;
		}

		public void setData(List<String> data) {
			mData = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Reports no rows until setData has been called.
			return mData != null ? mData.size() : 0;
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
				// 动态设置TextView.Layout高度
				int h = parent.getHeight() / 3;
				TosGallery.LayoutParams lp = new TosGallery.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, h);
				convertView.setLayoutParams(lp);
				textView = (TextView) convertView;
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				textView.setTextColor(Color.parseColor("#666666"));
			}

			// Reached when a recycled view is passed in; its existing styling and layout are kept
			// and only the text changes.
			if (textView == null) {
				textView = (TextView) convertView;
			}

			String info = mData.get(position);
			textView.setText(info);
			return convertView;
		}
	}
}
