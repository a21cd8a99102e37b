/*
 * Shows a dialog anchored at the bottom with a single year wheel, and returns the chosen year
 * followed by a fixed "-01-01 01:01:01". prepareData builds labels for the 100 years before and
 * after the current year, and wheel position p stands for startYear + p. The fling listener
 * converts positions to years, and setSelectDate converts years back to positions. mCurYear always
 * holds a year, not a position, and formatTime appends the fixed month, day and time to it.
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

public class SelectYearDialog extends BaseDialog{

	private TextView tv_select_time_cancel;
	private TextView tv_select_time_ok;

	private TextView text_title;

	private WheelView mYearWheel =null; 
	/**
	 * Holds the chosen year itself, not a wheel position.
	 */
	private int mCurYear  = 0;//当前用户选择的年
	private List<String> mYears = null;
	private String time = "";

	// 当前得到的日历
	private int year;

	// 当前年的前后一百年
	int startYear, endYear;

	private String title;

	public SelectYearDialog(Context context,String title) {
		super(context, R.layout.select_year_time_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM,false,true);
		this.title = title;
	}
	public SelectYearDialog(Context context,String title,String time) {
		super(context, R.layout.select_year_time_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM,false,true);
		this.title = title;
		this.time = time;
	}

	@Override
	public void initView(View view) {
		tv_select_time_cancel = (TextView)view.findViewById(R.id.tv_select_time_cancel);
		tv_select_time_ok = (TextView)view.findViewById(R.id.tv_select_time_ok);

		text_title = (TextView)view.findViewById(R.id.text_title);

		mYearWheel = (WheelView)view.findViewById(R.id.year);

		mYearWheel.setScrollCycle(true);

		setListener();
		// Runs after setListener, which installs the adapter that prepareData casts and fills.
		prepareData();
	}
	private void setListener(){
		TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener(){

			@Override
			public void onEndFling(TosGallery v) {
				int pos = v.getSelectedItemPosition();
				if(v == mYearWheel){
					// Converts a position to a year: with startYear at Y-100, position 100 is Y.
					setYear(startYear+pos);
				}
			}
		};

		mYearWheel.setOnEndFlingListener(mListener);
		mYearWheel.setSoundEffectsEnabled(true);
		mYearWheel.setAdapter(new WheelTextAdapter(mContext));

		tv_select_time_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isShowing()){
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
		params.width = DisplayUtil.widthPixels*1;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return params;
	}

	//----------------------------------------------------------------------------------------------
	private void prepareData(){
		text_title.setText(title);
		mYears = new ArrayList<String>();
		this.year = Calendar.getInstance().get(Calendar.YEAR);
		
		// The range is inclusive, 201 years: if the current year is Y, index 0 is Y-100 and index
		// 200 is Y+100.
		startYear = year-100;
		endYear = year+100;
		for(int i=startYear;i <= endYear; i ++){
			mYears.add(String.valueOf(i));
		}
		

		((WheelTextAdapter)mYearWheel.getAdapter()).setData(mYears);
		// An empty time leaves year at the current year, so the wheel opens on index 100.
		setSelectDate(time);
		mCurYear =year;
	}
	
	/**
	 * Returns only the year digits, without the suffix that formatTime adds.
	 */
	public String getCurrentTimeString(){
		return String.format("%d", this.mCurYear);
	}
	/**
	 * For a date that StringUtils does not report as empty, CalendarUtil parses the year;
	 * otherwise the stored year is kept. It then selects position year - startYear and stores the
	 * year as the current choice, e.g. startYear Y-100 and a parsed year of Y-5 give position 95.
	 */
	public void setSelectDate(String date){
		if(!StringUtils.isEmpty(date)){
			this.year = CalendarUtil.getYear(date);
		}
		mYearWheel.setSelection(year - startYear);
		this.mCurYear = year;
	}
	
	/**
	 * Receives a year, already converted from the position by the fling listener.
	 */
	private void setYear(int pos){
		if(pos != this.mCurYear){
			this.mCurYear = pos;
		}
	}


	/**
	 * E.g. mCurYear Y gives "Y-01-01 01:01:01"; only the year part comes from the wheel.
	 */
	private String formatTime(){
		String year = mCurYear+"";

		String timeFormat =year+"-01-01 01:01:01";
		return timeFormat;
	}
	//----------------------------------------------------------------------------------------------
	protected class WheelTextAdapter extends BaseAdapter{

		List<String> mData = null;
		Context mContext = null;

		public WheelTextAdapter(Context context){
			mContext = context;
		}

		public void setData(List<String> data){
			mData = data;
			this.notifyDataSetChanged();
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
			if(convertView == null){
				convertView = new TextView(mContext);
				// Row height is a third of the wheel's height, so three rows fill it.
				int h = parent.getHeight() / 3;
				TosGallery.LayoutParams lp = new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
				convertView.setLayoutParams(lp);
				textView = (TextView)convertView;

				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
				textView.setTextColor(Color.parseColor("#666666"));
			}
			
			// Recycled rows skip the setup above, so the cast is done here.
			if(textView == null){
				textView = (TextView)convertView;
			}

			String info = mData.get(position);
			textView.setText(info);
			return convertView;
		}
	}
}
