/*
 * Bottom dialog with three cyclic wheels for year, month and day. prepareData fills years from 100
 * before to 100 after the current year, the twelve month labels, and a day list sized to the
 * month. It then selects either today or the date parsed from the time string. Fling-end events
 * update mCurYear, mCurMonth and mCurDate and rebuild the day list when the month length can
 * change. OK passes formatTime's "year-MM-dd" string to tipCloseAndReturn.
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

public class NewSelectDateDialog extends BaseDialog {

	private WheelView mYearWheel;
	private WheelView mMonthWheel;
	private WheelView mDateWheel;
	private List<String> mDates;
	private static final String[] MONTH_NAME = new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
	/**
	 * February's 28 is a default; prepareDayData replaces it with 28 or 29 by the leap-year rule.
	 */
	private static final int[] DAYS_PER_MONTH = new int[] { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	private List<String> mYears;
	private List<String> mMonths;

	/**
	 * Month and date are zero-based wheel indexes; the year is stored as the full year number.
	 */
	private int mCurDate = 0;
	private int mCurMonth = 0;
	private int mCurYear = 0;

	private int year;
	private int month;
	private int day;

	/**
	 * Offset between year-wheel positions and years: position = year - startYear.
	 */
	int startYear;
	int endYear;
	private String time = "";
	private TextView tv_select_time_cancel;
	private TextView tv_select_time_ok;
	private TextView text_title;
	private String title;


	public NewSelectDateDialog(Context context,String title) {
		super(context, R.layout.new_time_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM, false, true);
		this.title=title;
	}
	/**
	 * time preselects a date; an empty string keeps today.
	 */
	public NewSelectDateDialog(Context context,String title,String time) {
		super(context, R.layout.new_time_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM, false, true);
		this.title=title;
		this.time=time;
	}


	private boolean isLeapYear(int year) {
		// Leap when divisible by 4 but not by 100, or divisible by 400; a year divisible by 100
		// but not by 400 is not leap.
		return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
	}

	@Override
	public void initView(View view) {
		tv_select_time_cancel= (TextView) view.findViewById(R.id.tv_select_time_cancel);
		tv_select_time_ok= (TextView) view.findViewById(R.id.tv_select_time_ok);
		text_title= (TextView) view.findViewById(R.id.text_title);
		mYearWheel = (WheelView) view.findViewById(R.id.year);
		mMonthWheel = (WheelView) view.findViewById(R.id.month);
		mDateWheel = (WheelView) view.findViewById(R.id.day);

		mYearWheel.setScrollCycle(true);
		mMonthWheel.setScrollCycle(true);
		mDateWheel.setScrollCycle(true);

		// setListener must run first because it attaches the WheelTextAdapters that prepareData
		// casts and fills; in the other order getAdapter would still return null.
		setListener();
		prepareData();
	}

	private void setListener() {
		TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener() {

			@Override
			public void onEndFling(TosGallery v) {
				// Year positions are offsets from startYear, month positions are zero-based
				// months, and day positions are zero-based dates.
				int pos = v.getSelectedItemPosition();
				if (v == mDateWheel) {
					setDate(pos);
				} else if (v == mMonthWheel) {
					setMonth(pos);
				} else if (v == mYearWheel) {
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
		mDateWheel.setAdapter(new WheelTextAdapter(mContext));
		mMonthWheel.setAdapter(new WheelTextAdapter(mContext));
		mYearWheel.setAdapter(new WheelTextAdapter(mContext));

		// 设置监听事件
		tv_select_time_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns a result only while the dialog is showing.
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
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Full screen width, with height wrapping the wheels.
		params.width = DisplayUtil.widthPixels * 1;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return params;
	}

	// 加载数据
	private void prepareData() {
		text_title.setText(title);
		mYears = new ArrayList<String>();
		mMonths = new ArrayList<String>();
		mDates = new ArrayList<String>();

		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based like the month wheel, while DAY_OF_MONTH is one-based,
		// hence day - 1 below.
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		// 201 years in all, centred on the current year.
		startYear = year - 100;
		endYear = year + 100;

		for (int i = startYear; i <= endYear; i++) {
			mYears.add(String.valueOf(i));
		}

		for (int i = 0; i < MONTH_NAME.length; i++) {
			mMonths.add(MONTH_NAME[i]);
		}

		((WheelTextAdapter) mYearWheel.getAdapter()).setData(mYears);
		((WheelTextAdapter) mMonthWheel.getAdapter()).setData(mMonths);
		// The first day list is sized for today's month, so the date wheel has rows before
		// setSelectDate selects in it.
		prepareDayData(year, month, day - 1);

		// Runs after the wheels are filled. A non-empty time overrides year, month and day.
		setSelectDate(time);
		// Rebuilt because the parsed date may fall in a month of another length; a February date
		// then gets 28 or 29 rows before day - 1 is selected.
		prepareDayData(year, month, day - 1);
		mDateWheel.setSelection(day - 1);

		// These indexes are what formatTime and getCurrentTimeString read if no wheel is flung.
		mCurYear = year;
		mCurMonth = month;
		mCurDate = day - 1;
	}

	private void prepareDayData(int year, int month, int curDate) {
		mDates.clear();
		// month is an index from 0 to 11; index 1 is February and follows the leap-year rule.
		int days = DAYS_PER_MONTH[month];
		if (1 == month) {
			if (isLeapYear(year)) {
				days = 29;
			} else {
				days = 28;
			}
		}

		// Days 1 to 9 are zero-padded: i = 8 gives "09", i = 9 gives "10".
		for (int i = 0; i < days; i++) {
			if (i < 9) {
				mDates.add("0" + String.valueOf(i + 1));
			} else {
				mDates.add(String.valueOf(i + 1));
			}

		}
		((WheelTextAdapter) mDateWheel.getAdapter()).setData(mDates);
		// Clamps when the new month is shorter: position 30 (the 31st) moved into a 30-day month
		// becomes 29, and setDate then records it.
		int pos = mDateWheel.getSelectedItemPosition();
		if (pos >= mDates.size()) {
			pos = mDates.size() - 1;
			mDateWheel.setSelection(pos);
		}
		setDate(pos);
	}

	public String getCurrentTimeString() {
		// mCurMonth 和 mCurDate 都是从 0 开始的下标
		return String.format("%d-%02d-%02d", mCurYear, mCurMonth + 1, mCurDate + 1);
	}

	// 设置滚轮选中的日期
	public void setSelectDate(String string) {
		// CalendarUtil.getMonth is treated as one-based, hence the -1; an empty string keeps the
		// values prepareData set from today.
		if (!StringUtils.isEmpty(string)) {
			year = CalendarUtil.getYear(string);
			month = CalendarUtil.getMonth(string) - 1;
			day = CalendarUtil.getDay(string);
		}
		mYearWheel.setSelection(year - startYear);
		mMonthWheel.setSelection(month);
		mDateWheel.setSelection(day - 1);
	}

	private void setDate(int date) {
		if (date != mCurDate) {
			mCurDate = date;
		}
	}

	private void setYear(int year) {
		if (year != mCurYear) {
			mCurYear = year;
		}
		// Only February's length depends on the year, so the day list is rebuilt only when month
		// index 1 is current.
		if (mCurMonth == 1) {
			int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			prepareDayData(mCurYear, mCurMonth, date);
		}
	}

	private void setMonth(int month) {
		// A new month can change the number of days, so the day list is rebuilt.
		if (month != mCurMonth) {
			mCurMonth = month;
			int date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			prepareDayData(mCurYear, mCurMonth, date);
		}
	}

	/**
	 * Wheel adapter over plain strings; setData keeps the given list reference and refreshes.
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
			return mData == null ? 0 : mData.size();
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
			// A new cell is sized to a third of the wheel's height so three rows fit; a recycled
			// cell keeps the styling it already has.
			if (convertView == null) {
				convertView = new TextView(mContext);
				int h = parent.getHeight() / 3;
				TosGallery.LayoutParams lp = new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
				convertView.setLayoutParams(lp);
				textView = (TextView) convertView;
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				textView.setTextColor(Color.parseColor("#666666"));
			}
			if (textView == null) {
				textView = (TextView) convertView;
			}
			String info = mData.get(position);
			textView.setText(info);

			return convertView;
		}

	}

	/**
	 * Month and day come from the padded label lists, so mCurMonth 2 and mCurDate 4 give "-03-05".
	 */
	private String formatTime() {
		String year = mCurYear + "";
		String month = mMonths.get(mCurMonth);
		String day = mDates.get(mCurDate);
		String timeFormat = year + "-" + month + "-" + day;
		return timeFormat;
	}
}
