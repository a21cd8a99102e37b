/*
 * Lists the days of a group's work schedule, with one text row per AttGroupWorkTimeList showing
 * its day of week.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.AttGroupWorkTimeList;
import com.cytalin.instantmessagetest.R;

public class WeekListAdapter extends MyBaseAdapter<AttGroupWorkTimeList> {
    public WeekListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        // Reuses SettingListAdapter.ViewHolder as the row tag and fills only its text_week field,
        // which is bound to the layout's text_name view. A recycled row takes its holder back from
        // the tag.
        SettingListAdapter.ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new SettingListAdapter.ViewHolder();
            view = mInflater.inflate(R.layout.newattendance_add_member, parent, false);
            viewHolder.text_week = (TextView) view.findViewById(R.id.text_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SettingListAdapter.ViewHolder) view.getTag();
        }
        AttGroupWorkTimeList info = getItem(position);
        viewHolder.text_week.setText(info.getDayOfWeek());
        return view;
    }

}
