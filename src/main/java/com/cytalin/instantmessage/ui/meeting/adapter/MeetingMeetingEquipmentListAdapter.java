/*
 * Lists meeting equipment, one name per row, with a divider under every row except the last. Rows
 * are reused through a holder kept in the view tag, and the divider's visibility is recomputed on
 * every bind.
 */
package com.cytalin.instantmessage.ui.meeting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.meeting.entity.MeetingEquipmentEntity;
import com.cytalin.instantmessagetest.R;

public class MeetingMeetingEquipmentListAdapter extends MyBaseAdapter<MeetingEquipmentEntity> {

    public MeetingMeetingEquipmentListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View contentView, ViewGroup parent) {
        MyViewHodler hodler = null;
        if (contentView == null) {
            contentView = View.inflate(mContext, R.layout.meeting_meetingequipment_item, null);
            hodler = new MyViewHodler();
            hodler.textView = (TextView) contentView.findViewById(R.id.text);
            hodler.line = contentView.findViewById(R.id.line);
            contentView.setTag(hodler);
        } else {
            hodler = (MyViewHodler) contentView.getTag();
        }
        MeetingEquipmentEntity type = getItem(position);
        // The row text is only the equipment name from the entity.
        hodler.textView.setText(type.getEquipmentName());

        // With three items, position 2 hides its divider while positions 0 and 1 show theirs. The
        // else branch is required because a reused row that was last before would otherwise keep
        // its hidden divider.
        if (position == getCount() - 1) {
            hodler.line.setVisibility(View.GONE);
        } else {
            hodler.line.setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    /**
     * Keeps the row's text view and divider so neither has to be looked up again on reuse.
     */
    private static class MyViewHodler {
        public TextView textView;
        public View line;
    }
}
