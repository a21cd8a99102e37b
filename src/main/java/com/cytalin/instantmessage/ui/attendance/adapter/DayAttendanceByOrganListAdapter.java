/*
 * Lists each organization's attendance for a day as a progress row. Each row parses the total and
 * attended counts from strings and gives them to a ProgressBarView as its maximum and progress,
 * with the organization name as its left label. The row also shows the counts as "attended/total"
 * text and the average value with an hours suffix.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.DayOrganList;
import com.cytalin.instantmessage.ui.attendance.view.ProgressBarView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

/**
 * 一级列表
 */
public class DayAttendanceByOrganListAdapter extends MyBaseAdapter<DayOrganList> {

    public DayAttendanceByOrganListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View convertToView(final int position, View convertView,
                              ViewGroup parent) {

        AttendanceHolder attendanceHolder;
        // The holder is built once per inflated row and kept in its tag, so recycled rows skip
        // findViewById.
        if (null == convertView) {
            attendanceHolder = new AttendanceHolder();
            convertView = mInflater.inflate(R.layout.dayfragment_adapter_list_item, parent, false);
            attendanceHolder.text_count = (TextView) convertView.findViewById(R.id.text_count);
            attendanceHolder.text_hour = (TextView) convertView.findViewById(R.id.text_hour);
            attendanceHolder.attendance_dept = (ProgressBarView) convertView.findViewById(R.id.attendance_dept);
            convertView.setTag(attendanceHolder);
        } else {
            attendanceHolder = (AttendanceHolder) convertView.getTag();
        }

        // The right label is hidden on every bind; the text_count view shows the counts instead.
        attendanceHolder.attendance_dept.setVisibleRightLabel(false);


        DayOrganList daylist = getItem(position);

        int totalCount = 0;
        String totalStr = daylist.getAllCount();
        // A null or empty count is treated as 0; non-numeric text makes parseInt throw
        // NumberFormatException.
        if (!StringUtils.isEmpty(totalStr)) {
            totalCount = Integer.parseInt(totalStr);
        }
        attendanceHolder.attendance_dept.setProgressMax(totalCount);

        int attendCount = 0;
        String attendCountStr = daylist.getAttendCount();
        if (!StringUtils.isEmpty(attendCountStr)) {
            attendCount = Integer.parseInt(attendCountStr);
        }
        attendanceHolder.attendance_dept.setProgress(attendCount);
        // E.g. attended "8" and total "10" give the text "8/10" and a bar with progress 8 of 10.
        attendanceHolder.text_count.setText(attendCount + "/" + totalCount);
        attendanceHolder.attendance_dept.setLeftLabel(daylist.getOrganName());
        // getAvgMin is shown unconverted, followed by the hours suffix.
        attendanceHolder.text_hour.setText(daylist.getAvgMin() + "小时");

        return convertView;
    }

    private static final class AttendanceHolder {
        public ProgressBarView attendance_dept;
        public TextView text_count;
        public TextView text_hour;
    }
}
