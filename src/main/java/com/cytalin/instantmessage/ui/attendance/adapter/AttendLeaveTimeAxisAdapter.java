/*
 * Binds each leave-request entry to a timeline row that shows a one-character badge from the leave
 * type name, the start and end times, the reason and the approval status text, with the center
 * band always drawn in the leave color.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.LeaveTimeAxisEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

/**
 * 
 * 功能描述:时间轴Adapter
 *
 */
public class AttendLeaveTimeAxisAdapter extends MyBaseAdapter<LeaveTimeAxisEntity> {
	public AttendLeaveTimeAxisAdapter(Context context) {
		super(context);
	}

	/**
	 * Reuses convertView through the holder stored in its tag; each text field is set on every
	 * bind, so recycled rows show no stale values.
	 */
	@Override
	public View convertToView(final int position, View convertView, ViewGroup parent) {
		final LeaveTimeAxisEntity axis = getItem(position);
		AxisViewHolder holder = null;
		if (convertView == null) {
			holder = new AxisViewHolder();
			convertView = mInflater.inflate(R.layout.attend_leave_timeaxis_item, null);
			holder.view_date_bg_top = convertView.findViewById(R.id.view_date_bg_top);
			holder.view_date_bg_center = convertView.findViewById(R.id.view_date_bg_center);
			holder.view_date_bg_bottom = convertView.findViewById(R.id.view_date_bg_bottom);
			holder.linear_axis = (LinearLayout) convertView.findViewById(R.id.linear_axis);
			holder.tv_leave_type = (TextView) convertView.findViewById(R.id.tv_leave_type);
			holder.tv_leave_starttime = (TextView) convertView.findViewById(R.id.tv_leave_starttime);
			holder.tv_leave_endtime = (TextView) convertView.findViewById(R.id.tv_leave_endtime);
			holder.tv_leave_reason = (TextView) convertView.findViewById(R.id.tv_leave_reason);
			holder.tv_leave_status = (TextView) convertView.findViewById(R.id.tv_leave_status);
			convertView.setTag(holder);
		} else {
			holder = (AxisViewHolder) convertView.getTag();
		}
		// The color is set on every bind rather than once at inflation, so a recycled view always
		// gets the leave color.
		holder.view_date_bg_center.setBackgroundColor(mContext.getResources().getColor(R.color.time_axis_leave_light));
		String checkType = axis.getLeaveTypeName();
		String checkTypeStr = "";
		// A null or empty type name leaves the badge empty; otherwise only the first character is
		// shown, whatever the length of the name.
		if (!StringUtils.isEmpty(checkType)) {
			checkTypeStr = checkType.substring(0, 1);
		}
		holder.tv_leave_type.setText(checkTypeStr);
		// The labels are joined with string concatenation, so a null time or reason shows as the
		// text "null".
		holder.tv_leave_starttime.setText("开始时间: " + axis.getStartTime());
		holder.tv_leave_endtime.setText("截止时间: " + axis.getEndTime());
		holder.tv_leave_reason.setText("理由: " + axis.getReason());
		// The status name is shown exactly as the entity holds it.
		String checkStatus = axis.getApplyStatusName();
		holder.tv_leave_status.setText(checkStatus);

		return convertView;
	}

	/**
	 * A static holder keeps no reference to the adapter; it caches the row's subviews found at
	 * inflation.
	 */
	private final static class AxisViewHolder {
		View view_date_bg_top;
		View view_date_bg_center;
		View view_date_bg_bottom;
		LinearLayout linear_axis;
		TextView tv_leave_type;
		TextView tv_leave_starttime;
		TextView tv_leave_endtime;
		TextView tv_leave_reason;
		TextView tv_leave_status;
	}
}
