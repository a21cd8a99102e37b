/*
 * Renders member rows for a statistics list, each with an avatar, the member name, the department
 * and a trailing arrow. The avatar is loaded by Universal Image Loader using the display options
 * held by InstantMessageApplication.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.MemStatisticEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StatisticsMonthAdapter extends MyBaseAdapter<MemStatisticEntity> {

    public StatisticsMonthAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.peopleattendanceadapter_list_item, parent, false);
        }
        // Each item is a MemStatisticEntity, despite the local name month.
        MemStatisticEntity month = getItem(position);
        ImageView riv_one = ViewHolder.get(view, R.id.riv_one);
        TextView text_name = ViewHolder.get(view, R.id.text_name);
        TextView text_deparment = ViewHolder.get(view, R.id.text_deparment);
        ImageView iv_arrow = ViewHolder.get(view, R.id.iv_arrow);
        // The arrow is set visible on every bind, so a recycled row cannot carry over a hidden
        // arrow.
        iv_arrow.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(month.memberPhoto, riv_one, InstantMessageApplication.userLogoDisplayImgOption);
        text_name.setText(month.memberName);
        text_deparment.setText("部门: " + month.organName);
        return view;
    }

}
