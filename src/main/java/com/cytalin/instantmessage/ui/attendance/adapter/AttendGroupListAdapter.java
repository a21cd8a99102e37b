/*
 * Supplies plain centred TextViews naming each attendance group, with rows sized so that three
 * fill the parent. It also holds a selected group that callers set and read back.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.AttendanceGroupInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.wheelview.TosGallery;

public class AttendGroupListAdapter extends MyBaseAdapter<AttendanceGroupInfo> {

    private AttendanceGroupInfo selectAttendGroup;

    public AttendGroupListAdapter(Context context) {
        super(context);

    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        TextView tv_attend_group_name = null;
        if (convertView == null) {
            convertView = new TextView(mContext);
            // Row height is a third of the parent's current height, e.g. a 600 px parent gives 200
            // px rows. It is fixed when the view is first created and not recomputed for recycled
            // views.
            int viewHeigth = parent.getHeight() / 3;
            TosGallery.LayoutParams params = new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeigth);
            convertView.setLayoutParams(params);
            tv_attend_group_name = (TextView) convertView;
            tv_attend_group_name.setGravity(Gravity.CENTER);
            // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to
            // avoid scaling it twice.
            tv_attend_group_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.DIMEN_16SP));
            tv_attend_group_name.setTextColor(Color.parseColor("#666666"));
        }

        // On a recycled row the local is still null; the row itself is the TextView, so it is cast
        // directly.
        if (tv_attend_group_name == null) {
            tv_attend_group_name = (TextView) convertView;
        }

        AttendanceGroupInfo attendWeek = this.getItem(position);
        tv_attend_group_name.setText(attendWeek.getAttendgroupName());
        return convertView;
    }

    /**
     * Setting the selection calls notifyDataSetChanged so the list rebinds after the change.
     */
    public void setSelectAttendGroup(AttendanceGroupInfo selectAttendGroup) {
        this.selectAttendGroup = selectAttendGroup;
        this.notifyDataSetChanged();
    }

    public AttendanceGroupInfo getSelectAttendGroup() {
        return selectAttendGroup;
    }
}
