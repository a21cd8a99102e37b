/*
 * Binds out-of-office timeline entries. Each entry is a start marker or an end marker, chosen by
 * its startOrEndFlag. Start rows show the start time, reason and location, and end rows show only
 * the end time. The row's place in the list decides the decorations: the first row shows a top
 * cap, the last row shows a bottom cap and hides the connecting line below it.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.OutTimeAxisEntity;
import com.cytalin.instantmessagetest.R;

/**
 * 
 * 功能描述:时间轴Adapter
 *
 */
public class AttendOutTimeAxisAdapter extends MyBaseAdapter<OutTimeAxisEntity> {
	public AttendOutTimeAxisAdapter(Context context) {
		super(context);
	}

	/**
	 * The deprecation warning is suppressed for the single-argument getColor call on Resources
	 * used below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View convertToView(final int position, View convertView, ViewGroup parent) {
		final OutTimeAxisEntity axis = getItem(position);
		AxisViewHolder holder = null;
		if (convertView == null) {
			holder = new AxisViewHolder();
			convertView = mInflater.inflate(R.layout.attend_out_timeaxis_item, null);
			holder.view_date_bg_top = convertView.findViewById(R.id.view_date_bg_top);
			holder.view_date_bg_center = convertView.findViewById(R.id.view_date_bg_center);
			holder.view_date_bg_bottom = convertView.findViewById(R.id.view_date_bg_bottom);
			holder.linear_axis = (LinearLayout) convertView.findViewById(R.id.linear_axis);
			holder.tv_out_type = (TextView) convertView.findViewById(R.id.tv_out_type);
			holder.tv_out_starttime = (TextView) convertView.findViewById(R.id.tv_out_starttime);
			holder.tv_out_endtime = (TextView) convertView.findViewById(R.id.tv_out_endtime);
			holder.tv_out_reason = (TextView) convertView.findViewById(R.id.tv_out_reason);
			holder.tv_out_location = (TextView) convertView.findViewById(R.id.tv_out_location);
			holder.tv_out_status = (TextView) convertView.findViewById(R.id.tv_out_status);
			holder.view_line_check = convertView.findViewById(R.id.view_line_check);
			convertView.setTag(holder);
		} else {
			holder = (AxisViewHolder) convertView.getTag();
		}
		convertView.measure(0, 0);
		int height = convertView.getMeasuredHeight();
		// The axis is forced visible on every bind so that a recycled row always shows it.
		holder.linear_axis.setVisibility(View.VISIBLE);
		holder.view_date_bg_center.setBackgroundColor(mContext.getResources().getColor(R.color.time_axis_out_light));
		String startOrEndFlag = axis.getStartOrEndFlag();
		// A flag other than "start" or "end", including null, enters neither branch, so the text
		// fields keep the visibility and text of whatever entry this recycled view last showed.
		if ("start".equals(startOrEndFlag)) {
			holder.tv_out_starttime.setVisibility(View.VISIBLE);
			holder.tv_out_reason.setVisibility(View.VISIBLE);
			holder.tv_out_location.setVisibility(View.VISIBLE);
			holder.tv_out_endtime.setVisibility(View.GONE);
			holder.tv_out_starttime.setText("开始时间: " + axis.getStartTime());
			holder.tv_out_reason.setText("理由: " + axis.getReason());
			holder.tv_out_location.setText("出差地点: " + axis.getLocationName());
			
		} else if ("end".equals(startOrEndFlag)) {
			holder.tv_out_starttime.setVisibility(View.GONE);
			holder.tv_out_reason.setVisibility(View.GONE);
			holder.tv_out_location.setVisibility(View.GONE);
			holder.tv_out_endtime.setVisibility(View.VISIBLE);
			holder.tv_out_endtime.setText("截止时间: " + axis.getEndTime());
		}

		// Only the last row hides the connecting line, so the line stops at the final entry.
		if (position == getCount() - 1) {
			holder.view_line_check.setVisibility(View.GONE);
		} else {
			holder.view_line_check.setVisibility(View.VISIBLE);
		}

		// Position 0 is tested first, so a list of one item (count 1) shows only the top cap and
		// hides the bottom cap, although that row is also the last.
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
	 * Caches the row's subviews so that rebinding a recycled view skips the lookups.
	 */
	private final static class AxisViewHolder {
		View view_date_bg_top;
		View view_date_bg_center;
		View view_date_bg_bottom;
		LinearLayout linear_axis;
		TextView tv_out_type;
		TextView tv_out_starttime;
		TextView tv_out_endtime;
		TextView tv_out_reason;
		TextView tv_out_location;
		TextView tv_out_status;
		View view_line_check;
	}
}
