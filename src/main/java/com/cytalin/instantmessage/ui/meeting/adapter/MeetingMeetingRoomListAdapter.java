/*
 * Lists meeting rooms, one room name per row, with a divider under every row except the last. Rows
 * are reused through a holder stored in the view tag, and each bind resets both the text and the
 * divider state.
 */
package com.cytalin.instantmessage.ui.meeting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingMeetingRoomEntity;
import com.cytalin.instantmessagetest.R;

/**
 * 会议室的列表
 */
public class MeetingMeetingRoomListAdapter extends MyBaseAdapter<MeetingMeetingRoomEntity> {

    public MeetingMeetingRoomListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View contentView, ViewGroup parent) {
        MyViewHodler hodler = null;
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.meeting_meetingroom_item, null);
            hodler = new MyViewHodler();
            hodler.textView = (TextView) contentView.findViewById(R.id.text);
            hodler.line = contentView.findViewById(R.id.line);
            contentView.setTag(hodler);
        } else {
            hodler = (MyViewHodler) contentView.getTag();
        }
        MeetingMeetingRoomEntity type = getItem(position);
        // Only the room name is shown. Other room fields are not bound to the row.
        hodler.textView.setText(type.getRoomName());

        // If getCount is 4, only position 3 hides its line. Setting the line VISIBLE in the else
        // branch undoes a GONE left on a recycled row that was previously last.
        if (position == getCount() - 1) {
            hodler.line.setVisibility(View.GONE);
        } else {
            hodler.line.setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    /**
     * Holds the row's text view and divider for reuse across binds.
     */
    private static class MyViewHodler {
        public TextView textView;
        public View line;
    }
}
