/*
 * Reports a fixed count of ten rows, whatever data it holds, and inflates the member row layout
 * for each without binding any entity fields; recycled views are returned as they are.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.base.BaseEntity;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessagetest.R;

public class AttendGroupMemberListAdapter extends MyBaseAdapter<BaseEntity> {

    public AttendGroupMemberListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return 10;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.attendgroup_member_item, null);
        }
        return convertView;
    }
}
