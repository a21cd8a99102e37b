/*
 * Shows a bottom dialog with year and month wheels and returns the picked value as a "year-MM"
 * string. initView wires the listeners and adapters first. prepareData then fills 201 years around
 * the current year plus the twelve months, and moves both wheels to a preset time or to now. When
 * a fling ends, the wheel's position is copied into mCurYear or mCurMonth, and OK closes the
 * dialog, handing formatTime's string back through tipCloseAndReturn.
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

public class MonthSelectDateDialog extends BaseDialog {

	/**
	 * Zero-padded month labels. Wheel position i shows MONTH_NAME[i], and formatTime reuses the
	 * same text, so position 0 returns 01.
	 */
	private static final String[] MONTH_NAME = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };

	private WheelView mMonthWheel;
	private WheelView mYearWheel;

	private List<String> mMonths;
	private List<String> mYears;
	/**
	 * These hold the selection that OK returns: mCurMonth is a zero-based wheel position and
	 * mCurYear is a real year.
	 */
	private int mCurMonth = 0;
	private int mCurYear = 0;

	private TextView text_title, tv_select_time_cancel, tv_select_time_ok;

	/**
	 * Preset value parsed by CalendarUtil in setSelectDate; an empty value means the wheels start
	 * at the current year and month.
	 */
	private String time = "";
	private String title;

	public MonthSelectDateDialog(Context context, String title) {
		super(context, R.layout.month_time_dialog, R.style.dialog_bottom_in,
				Gravity.BOTTOM, false, true);
		this.title=title;
	}

	public MonthSelectDateDialog(Context context, String title, String time) {
		super(context, R.layout.month_time_dialog, R.style.dialog_bottom_in,
				Gravity.BOTTOM, false, true);
		this.title=title;
		this.time=time;
	}

	@Override
	public void initView(View view) {
		tv_select_time_cancel = (TextView) view
				.findViewById(R.id.tv_select_time_cancel);
		tv_select_time_ok = (TextView) view
				.findViewById(R.id.tv_select_time_ok);
		text_title = (TextView) view.findViewById(R.id.text_title);
		mYearWheel = (WheelView) view.findViewById(R.id.year);
		mMonthWheel = (WheelView) view.findViewById(R.id.month);

		setListener();
		// Must follow setListener, because prepareData casts the adapters that setListener
		// installs.
		prepareData();
	}

	private void setListener() {
		TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener() {
			@Override
			public void onEndFling(TosGallery v) {
				int pos = v.getSelectedItemPosition();
				if (v == mMonthWheel) {
					setMonth(pos);
				} else if (v == mYearWheel) {
					// Year positions are offsets from startYear, so position 100 is the current
					// year.
					setYear(pos + startYear);
				}
			}
		};

		mYearWheel.setOnEndFlingListener(mListener);
		mMonthWheel.setOnEndFlingListener(mListener);

		mMonthWheel.setSoundEffectsEnabled(true);
		mYearWheel.setSoundEffectsEnabled(true);

		mMonthWheel.setAdapter(new WheelTextAdapter(mContext));
		mYearWheel.setAdapter(new WheelTextAdapter(mContext));

		tv_select_time_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ignores clicks that arrive once the dialog is no longer showing.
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
		params.width = DisplayUtil.widthPixels * 1;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;

		return params;
	}

	private int year;
	private int month;
	/**
	 * First and last years on the year wheel, set in prepareData.
	 */
	int startYear;
	int endYear;

	private void prepareData() {
		text_title.setText(title);
		mYears = new ArrayList<String>();
		mMonths = new ArrayList<String>();
		// 当前时间 年 月 初始值
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		// 前后100年时间 初始值
		startYear = year - 100;
		endYear = year + 100;
		// With current year Y, this adds Y-100 through Y+100, 201 entries in total.
		for (int i = startYear; i <= endYear; i++) {
			mYears.add(String.valueOf(i));
		}
		for (int i = 0; i < MONTH_NAME.length; i++) {
			mMonths.add(MONTH_NAME[i]);
		}

		((WheelTextAdapter) mYearWheel.getAdapter()).setData(mYears);
		((WheelTextAdapter) mMonthWheel.getAdapter()).setData(mMonths);

		setSelectDate(time);

		// Copies the preselected year and month into the returned selection; without this, OK
		// before any fling would give "0-01".
		mCurYear = year;
		mCurMonth = month;
	}

	public String getCurrentTimeString() {

		// Gives the same text as formatTime: it adds 1 to the zero-based month and pads it to two
		// digits.
		return String.format("%d-%02d", mCurYear, mCurMonth + 1);

	}

	public void setSelectDate(String string) {
		if (!StringUtils.isEmpty(string)) {
			year =CalendarUtil.getYear(string);
			// Subtracting 1 turns the month into the zero-based index the month wheel uses.
			month = CalendarUtil.getMonth(string) - 1;
		}
		// Converts the year to its wheel position; a year outside startYear..endYear gives a
		// position outside the list.
		mYearWheel.setSelection(year - startYear);
		// month is used directly as a wheel position, zero-based like Calendar.MONTH.
		mMonthWheel.setSelection(month);
	}

	private void setYear(int year) {
		if (year != mCurYear) {
			mCurYear = year;
		}
	}

	private void setMonth(int month) {
		if (month != mCurMonth) {
			mCurMonth = month;
		}
	}

	protected class WheelTextAdapter extends BaseAdapter {
		List<String> mData = null;
		Context mContext = null;

		public WheelTextAdapter(Context context) {
			mContext = context;
		}

		public void setData(List<String> data) {
			mData = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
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
				// Each row is a third of the wheel's height, so three rows fill it.
				int h = parent.getHeight() / 3;
				TosGallery.LayoutParams lp = new TosGallery.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,  h);
				convertView.setLayoutParams(lp);
				textView = (TextView) convertView;
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				textView.setTextColor(Color.parseColor("#666666"));
			}
			// A recycled view skips the styling above and is only cast and given new text.
			if (textView == null) {
				textView = (TextView) convertView;
			}

			String info = mData.get(position);
			textView.setText(info);

			return convertView;
		}
	}

	private String formatTime() {
		String year = "" + mCurYear;
		String month = mMonths.get(mCurMonth);

		String timeFormat = year + "-" + month;
		return timeFormat;
	}
}
