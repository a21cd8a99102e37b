/*
 * Binds business-trip timeline entries, splitting each trip into a start row and an end row chosen
 * by startOrEndFlag. Start rows show the formatted start time, reason, location and day count. End
 * rows show only the formatted end time. The first row gets a top cap, the last row gets a bottom
 * cap, and every row but the last draws a connecting line.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.TripTimeAxisEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

/**
 * 
 * 功能描述:时间轴Adapter
 *
 */
public class AttendTripTimeAxisAdapter extends MyBaseAdapter<TripTimeAxisEntity> {
	public AttendTripTimeAxisAdapter(Context context) {
		super(context);
	}

	/**
	 * The holder from the convertView tag is reused, and every visibility that can differ between
	 * start and end rows is set again on each bind.
	 */
	@Override
	public View convertToView(final int position, View convertView, ViewGroup parent) {
		final TripTimeAxisEntity axis = getItem(position);
		AxisViewHolder holder = null;
		if (convertView == null) {
			holder = new AxisViewHolder();
			convertView = mInflater.inflate(R.layout.attend_trip_timeaxis_item, null);
			holder.view_date_bg_top = convertView.findViewById(R.id.view_date_bg_top);
			holder.view_date_bg_center = convertView.findViewById(R.id.view_date_bg_center);
			holder.view_date_bg_bottom = convertView.findViewById(R.id.view_date_bg_bottom);
			holder.linear_axis = (LinearLayout) convertView.findViewById(R.id.linear_axis);
			holder.tv_trip_type = (TextView) convertView.findViewById(R.id.tv_trip_type);
			holder.tv_trip_starttime = (TextView) convertView.findViewById(R.id.tv_trip_starttime);
			holder.tv_trip_endtime = (TextView) convertView.findViewById(R.id.tv_trip_endtime);
			holder.tv_trip_reason = (TextView) convertView.findViewById(R.id.tv_trip_reason);
			holder.tv_trip_location = (TextView) convertView.findViewById(R.id.tv_trip_location);
			holder.tv_trip_days = (TextView) convertView.findViewById(R.id.tv_trip_days);
			holder.tv_trip_status = (TextView) convertView.findViewById(R.id.tv_trip_status);
			holder.view_line_check = convertView.findViewById(R.id.view_line_check);
			convertView.setTag(holder);
		} else {
			holder = (AxisViewHolder) convertView.getTag();
		}
		// The axis is made visible on every bind so that recycled rows never keep a hidden state.
		holder.linear_axis.setVisibility(View.VISIBLE);
		// The trip color is applied to the center band on every bind, whichever kind of row this
		// is.
		holder.view_date_bg_center.setBackgroundColor(mContext.getResources().getColor(R.color.time_axis_trip_light));
		String startOrEndFlag = axis.getStartOrEndFlag();
		// Any other flag value, including null, changes nothing here, so a recycled view keeps the
		// fields and text from its previous entry.
		if ("start".equals(startOrEndFlag)) {
			holder.tv_trip_starttime.setVisibility(View.VISIBLE);
			holder.tv_trip_reason.setVisibility(View.VISIBLE);
			holder.tv_trip_location.setVisibility(View.VISIBLE);
			holder.tv_trip_days.setVisibility(View.VISIBLE);
			holder.tv_trip_endtime.setVisibility(View.GONE);
			// CalendarUtil reformats the raw start time into the "MM-dd HH:mm" pattern, so the
			// year and seconds are not shown.
			holder.tv_trip_starttime.setText("开始时间: "+ CalendarUtil.StringFormat(axis.getStartTime(),"MM-dd HH:mm"));
			holder.tv_trip_reason.setText("理由: " + axis.getReason());
			holder.tv_trip_location.setText("出差地点: " + axis.getLocationName());
			// The day count is concatenated as is, so a null value reads "天数: null".
			holder.tv_trip_days.setText("天数: " + axis.getDays());
		} else if ("end".equals(startOrEndFlag)) {
			holder.tv_trip_starttime.setVisibility(View.GONE);
			holder.tv_trip_reason.setVisibility(View.GONE);
			holder.tv_trip_location.setVisibility(View.GONE);
			holder.tv_trip_days.setVisibility(View.GONE);
			holder.tv_trip_endtime.setVisibility(View.VISIBLE);
			holder.tv_trip_endtime.setText("截止时间: " + CalendarUtil.StringFormat(axis.getEndTime(),"MM-dd HH:mm"));
		}

		// Hiding the line on the last row ends the timeline at the final marker.
		if (position == getCount() - 1) {
			holder.view_line_check.setVisibility(View.GONE);
		} else {
			holder.view_line_check.setVisibility(View.VISIBLE);
		}

		// Because position 0 is checked first, a single-entry list shows the top cap and not the
		// bottom cap.
		if (position == 0) {
			holder.view_date_bg_top.setVisibility(View.VISIBLE);
			holder.view_date_bg_bottom.setVisibility(View.GONE);
		} else if (position == getCount() - 1) {
			holder.view_date_bg_top.setVisibility(View.GONE);
			holder.view_date_bg_bottom.setVisibility(View.VISIBLE);
		} else {
			holder.view_date_bg_top.setVisibility(View.GONE);
			holder.view_date_bg_bottom.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Caches the row's subviews, including the type and status fields, after the first inflation.
	 */
	private final static class AxisViewHolder {
		View view_date_bg_top;
		View view_date_bg_center;
		View view_date_bg_bottom;
		LinearLayout linear_axis;
		TextView tv_trip_type;
		TextView tv_trip_starttime;
		TextView tv_trip_endtime;
		TextView tv_trip_reason;
		TextView tv_trip_location;
		TextView tv_trip_days;
		TextView tv_trip_status;
		View view_line_check;
	}
}
