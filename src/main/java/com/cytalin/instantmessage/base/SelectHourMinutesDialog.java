/*
 * Shows a dialog anchored at the bottom with two wheels, hours 00 to 23 and minutes 00 to 59, and
 * returns the chosen time as an "HH:mm" string. initView sets up the listeners and adapters first,
 * then fills the wheels. A wheel's item position equals its numeric value, so the fling listener
 * stores positions straight into mCurHour and mCurMinute. The wheels start at the time passed to
 * the constructor, or at the current clock time when none is given; OK formats the stored indexes
 * and returns them, and Cancel closes without a value.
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

public class SelectHourMinutesDialog extends BaseDialog{

	private TextView tv_select_time_cancel;
	private TextView tv_select_time_ok;

	private TextView text_title;

	private WheelView mHourWheel =null; 
	private WheelView mMinuteWheel =null;
	
	/**
	 * These are indexes into mHour and mMinute, and they are also the hour and minute values,
	 * because both lists start at 0. formatTime reads them.
	 */
	private int mCurHour = 0;//当前用户选择的小时
	private int mCurMinute = 0;//当前用户选择的分钟
	private List<String> mHour = null;
	private List<String> mMinute = null;
	/**
	 * Optional starting time; when it is left empty, the wheels open at the current hour and
	 * minute.
	 */
	private String time = "";

	// 当前得到的日历
	private int hour;
	private int minute;

	private String title;

	public SelectHourMinutesDialog(Context context,String title) {
		super(context, R.layout.select_hour_minutes_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM,false,true);
		this.title = title;
	}
	
	public SelectHourMinutesDialog(Context context,String title,String time) {
		super(context, R.layout.select_hour_minutes_dialog, R.style.dialog_bottom_in, Gravity.BOTTOM,false,true);
		this.title = title;
		this.time = time;
	}

	@Override
	public void initView(View view) {
		tv_select_time_cancel = (TextView)view.findViewById(R.id.tv_select_time_cancel);
		tv_select_time_ok = (TextView)view.findViewById(R.id.tv_select_time_ok);

		text_title = (TextView)view.findViewById(R.id.text_title);

		mHourWheel = (WheelView)view.findViewById(R.id.hour);
		mMinuteWheel = (WheelView)view.findViewById(R.id.minute);


		mHourWheel.setScrollCycle(true);
		mMinuteWheel.setScrollCycle(true);


		// setListener must run before prepareData, because it installs the WheelTextAdapter
		// instances that prepareData casts and fills.
		setListener();
		this.prepareData();
	}
	private void setListener(){
		TosGallery.OnEndFlingListener mListener = new TosGallery.OnEndFlingListener(){

			@Override
			public void onEndFling(TosGallery v) {
				// The position is the value itself, e.g. position 7 is hour 7, shown as "07".
				int pos = v.getSelectedItemPosition();
				if(v == mHourWheel){
					setHour(pos);
				}else if(v == mMinuteWheel){
					setMinute(pos);
				}
			}
		};

		mHourWheel.setOnEndFlingListener(mListener);
		mMinuteWheel.setOnEndFlingListener(mListener);


		mHourWheel.setSoundEffectsEnabled(true);
		mMinuteWheel.setSoundEffectsEnabled(true);

		mHourWheel.setAdapter(new WheelTextAdapter(mContext));
		mMinuteWheel.setAdapter(new WheelTextAdapter(mContext));


		tv_select_time_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The formatted time is returned only while the dialog is showing.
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
		// Width is DisplayUtil.widthPixels and height wraps the layout, giving a full-width sheet
		// at the bottom.
		params.width = DisplayUtil.widthPixels*1;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return params;
	}

	//----------------------------------------------------------------------------------------------
	private void prepareData(){
		text_title.setText(title);
		this.mHour = new ArrayList<String>();
		this.mMinute = new ArrayList<String>();

		// The current clock time is the default starting point; setSelectDate replaces it when
		// time is not empty.
		Calendar calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);


		// Labels are padded to two digits (00..23) while each list index stays equal to its hour.
		for(int i = 0; i < 24; i ++){
			if(i < 10){
				this.mHour.add("0" + i);
			}
			else{
				this.mHour.add("" + i);
			}
		}
		for(int i = 0; i < 60; i ++){
			if(i < 10){
				this.mMinute.add("0" + i);
			}
			else{
				this.mMinute.add("" + i);
			}
		}

		((WheelTextAdapter)mHourWheel.getAdapter()).setData(this.mHour);
		((WheelTextAdapter)mMinuteWheel.getAdapter()).setData(this.mMinute);
		setSelectDate(time);
		// Seed the stored selection from the starting time, so pressing OK without any fling
		// returns that time.
		mCurHour = hour;
		mCurMinute = minute;
	}
	/**
	 * For a date that StringUtils does not report as empty, CalendarUtil parses the hour and
	 * minute; otherwise the stored values are kept. Because positions equal values, the numbers
	 * are used directly as wheel positions. Only the wheels move here; mCurHour and mCurMinute are
	 * set in prepareData or by a fling.
	 */
	public void setSelectDate(String date){
		if(!StringUtils.isEmpty(date)){
			this.hour = CalendarUtil.getHour(date);
			this.minute = CalendarUtil.getMinute(date);
		}
		mHourWheel.setSelection(hour);
		mMinuteWheel.setSelection(minute);
	}
	private void setHour(int pos){
		if(pos != this.mCurHour){
			this.mCurHour = pos;
		}
	}
	private void setMinute(int pos){
		if(pos != this.mCurMinute){
			this.mCurMinute = pos;
		}
	}

	/**
	 * Looks up the padded labels by index, e.g. mCurHour 9 and mCurMinute 5 give "09:05".
	 */
	private String formatTime(){
		String hour = this.mHour.get(this.mCurHour);
		String minute = this.mMinute.get(this.mCurMinute);

		String timeFormat =hour+":"+minute;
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
				// Each row is a third of the wheel's height, so three rows fill it; a 300 px wheel
				// gives 100 px rows.
				int h = parent.getHeight() / 3;
				TosGallery.LayoutParams lp = new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
				convertView.setLayoutParams(lp);
				textView = (TextView)convertView;

				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				textView.setTextColor(Color.parseColor("#666666"));
			}
			
			// A recycled row skips the setup above, so it is cast here; every row this adapter
			// builds is a TextView.
			if(textView == null){
				textView = (TextView)convertView;
			}

			String info = mData.get(position);
			textView.setText(info);
			return convertView;
		}
	}
}
