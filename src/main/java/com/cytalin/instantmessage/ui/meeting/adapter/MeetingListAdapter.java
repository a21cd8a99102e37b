/*
 * Backs the meeting-management list. Each MeetingMeetingEntity fills one row with six text fields:
 * name, type name, room name, time, participants and status name. Views are inflated through the
 * base adapter's mInflater only when no recycled row is passed in. A static holder in the row's
 * tag keeps the six text views for later binds.
 */
package com.cytalin.instantmessage.ui.meeting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingMeetingEntity;
import com.cytalin.instantmessagetest.R;

/**
 * 会议管理列表Adapter
 */

public class MeetingListAdapter extends MyBaseAdapter<MeetingMeetingEntity> {

    public MeetingListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        MyHolder mHolder = null;
        if (convertView == null) {
            // The inflater comes from the base adapter. With a null parent, the row's root layout
            // parameters from the XML are not applied.
            convertView = mInflater.inflate(R.layout.meeting_list_item_layout, null);
            mHolder = new MyHolder();
            mHolder.meeting_meeting_name = (TextView) convertView.findViewById(R.id.meeting_meeting_name);
            mHolder.meeting_meeting_type = (TextView) convertView.findViewById(R.id.meeting_meeting_type);
            mHolder.meeting_meeting_address = (TextView) convertView.findViewById(R.id.meeting_meeting_address);
            mHolder.meeting_meeting_time = (TextView) convertView.findViewById(R.id.meeting_meeting_time);
            mHolder.meeting_meeting_members = (TextView) convertView.findViewById(R.id.meeting_meeting_members);
            mHolder.meeting_meeting_status = (TextView) convertView.findViewById(R.id.meeting_meeting_status);
            convertView.setTag(mHolder);
        } else {
            // A recycled row always carries a holder, because every freshly inflated row gets one
            // set as its tag before it is returned.
            mHolder = (MyHolder) convertView.getTag();
        }

        // Every field is overwritten on each bind, so a reused row never shows values left from
        // the meeting it displayed before.
        MeetingMeetingEntity meetingEntity = getItem(position);
        mHolder.meeting_meeting_name.setText(meetingEntity.getMeetingName());
        mHolder.meeting_meeting_type.setText(meetingEntity.getMeetingTypeName());
        // The address field shows the meeting room's name, not a separate address value.
        mHolder.meeting_meeting_address.setText(meetingEntity.getMeetingRoomName());
        mHolder.meeting_meeting_time.setText(meetingEntity.getMeetingTime());
        mHolder.meeting_meeting_members.setText(meetingEntity.getMeetingJoins());
        mHolder.meeting_meeting_status.setText(meetingEntity.getStatusName());
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter. It is built once per inflated row and then
     * reused.
     */
    private static class MyHolder {

        TextView meeting_meeting_name;
        TextView meeting_meeting_type;
        TextView meeting_meeting_address;
        TextView meeting_meeting_time;
        TextView meeting_meeting_members;
        TextView meeting_meeting_status;
    }

}
