/*
 * Shows each meeting-usage entry as a list row with its meeting name and time. Rows inflated once
 * are reused: the holder stored in the view's tag keeps the two text views, so later binds skip
 * the lookups.
 */
package com.cytalin.instantmessage.ui.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.meeting.entity.MeetUsedStausModel;
import com.cytalin.instantmessagetest.R;

public class MeetUsedDetailAdapter extends MyBaseAdapter<MeetUsedStausModel.MeetingManageList> {
    public MeetUsedDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        MyHolder holder = null;
        if (convertView == null) {
            // The layout is inflated with no parent, so the row's root layout parameters from the
            // XML are not applied against the list.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_meetuserdetail, null);
            holder = new MyHolder();
            holder.meetingName = (TextView) convertView.findViewById(R.id.meetingName);
            holder.meetingTime = (TextView) convertView.findViewById(R.id.meetingTime);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        // The row's data comes from the base adapter's getItem, and both text fields are copied
        // into the row exactly as stored.
        MeetUsedStausModel.MeetingManageList meetingManageList = getItem(position);
        holder.meetingName.setText(meetingManageList.meetingName);
        holder.meetingTime.setText(meetingManageList.meetingTime);
        return convertView;
    }


    /**
     * Caches the two text views of one inflated row so rebinding does not call findViewById again.
     */
    public class MyHolder {
        TextView meetingName, meetingTime;
    }
}
