/*
 * Edits a weekly attendance schedule with one row per WeekDayEntity. Each row shows the weekday,
 * its shift (banci) name and time ranges, a workday check and an edit button. Tapping a row flips
 * that item's workday flag in place and redraws, so the list items themselves hold the edited
 * state. Tapping edit opens AttendanceBanciSettingActivity for a result with the row position as
 * the request code, so the result can be matched back to a day.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.activity.AttendanceBanciSettingActivity;
import com.cytalin.instantmessage.ui.attendance.entity.BanCiEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WeekDayEntity;
import com.cytalin.instantmessage.ui.attendance.entity.WorkrankTimeEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class WeekDayLocalListAdapter extends MyBaseAdapter<WeekDayEntity> {


    public WeekDayLocalListAdapter(Context context) {
        super(context);
    }

    /**
     * Caches a row's child views. It is stored as the row tag and taken back when the list reuses
     * the view.
     */
    private static final class WeekDayLocalViewHolder {


        TextView tv_week;
        TextView tv_banci_name;
        TextView tv_banci_time;
        ImageView iv_edit_banci;
        ImageView iv_select;
    }

    @Override
    public View convertToView(final int position, View view, final ViewGroup parent) {
        WeekDayLocalViewHolder viewHolder;
        if (view == null) {
            viewHolder = new WeekDayLocalViewHolder();
            view = mInflater.inflate(R.layout.kaoqin_date_setting_item_view, null);
            viewHolder.tv_week = (TextView) view.findViewById(R.id.tv_week);
            viewHolder.tv_banci_name = (TextView) view.findViewById(R.id.tv_banci_name);
            viewHolder.tv_banci_time = (TextView) view.findViewById(R.id.tv_banci_time);
            viewHolder.iv_edit_banci = (ImageView) view.findViewById(R.id.iv_edit_banci);
            viewHolder.iv_select = (ImageView) view.findViewById(R.id.iv_select);
            view.setTag(viewHolder);
        } else {
            viewHolder = (WeekDayLocalViewHolder) view.getTag();
        }

        final WeekDayEntity weekDay = getItem(position);
        viewHolder.tv_week.setText("星期" + weekDay.getWeek());

        String banciTimeStr = "";
        //判读是否有班次
        final BanCiEntity banci = weekDay.getBanci();
        if (banci != null) {
            viewHolder.tv_banci_name.setVisibility(View.VISIBLE);
            viewHolder.tv_banci_time.setVisibility(View.VISIBLE);
            viewHolder.iv_edit_banci.setVisibility(View.VISIBLE);


            viewHolder.tv_banci_name.setText(banci.getWorkrankName());

            // Each time range is appended as "、start-end", and then the leading separator is cut
            // off. For example, ranges 09:00-12:00 and 13:00-18:00 build
            // "、09:00-12:00、13:00-18:00", which becomes "09:00-12:00、13:00-18:00". With no ranges
            // the string stays empty.
            if (banci.getWorkrankTimeList() != null)
                for (WorkrankTimeEntity workRankTime : banci.getWorkrankTimeList()) {
                    banciTimeStr = banciTimeStr + "、" + workRankTime.getTimeStart() + "-" + workRankTime.getTimeEnd();
                }
            if (!StringUtils.isEmpty(banciTimeStr))
                banciTimeStr = banciTimeStr.substring(banciTimeStr.indexOf("、") + 1);

            // A non-workday keeps its shift but shows the rest text. The name is INVISIBLE rather
            // than GONE, so the row keeps its layout.
            if ("1".equals(weekDay.getWorkdayFlag())) {
                viewHolder.tv_banci_name.setVisibility(View.VISIBLE);
                viewHolder.tv_banci_time.setText(banciTimeStr);
            } else {
                viewHolder.tv_banci_name.setVisibility(View.INVISIBLE);
                //休息
                viewHolder.tv_banci_time.setText("休息");
            }
        } else {
            // With no shift, the name, the time and the edit button are all removed from the
            // layout.
            viewHolder.tv_banci_name.setVisibility(View.GONE);
            viewHolder.tv_banci_time.setVisibility(View.GONE);
            viewHolder.iv_edit_banci.setVisibility(View.GONE);
        }
        // Only a flag of "1" counts as a workday for the check image.
        viewHolder.iv_select.setSelected("1".equals(weekDay.getWorkdayFlag()));
        // The listeners are set again on every bind because they capture this bind's item and
        // position; a reused row would otherwise act on an earlier item. Any flag other than "1",
        // null included, becomes "1", and notifyDataSetChanged runs the binding again to redraw
        // the row.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("1".equals(weekDay.getWorkdayFlag())) {
                    weekDay.setWorkdayFlag("0");
                } else {
                    weekDay.setWorkdayFlag("1");
                }
                notifyDataSetChanged();
            }
        });
        // mContext is cast to Activity, so this adapter needs an Activity context. Passing banci
        // as an extra requires BanCiEntity to be Serializable or Parcelable.
        viewHolder.iv_edit_banci.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity) mContext).startActivityForResult(new Intent(mContext, AttendanceBanciSettingActivity.class)
                        .putExtra("currentBanci", banci), position);
            }
        });

        return view;
    }


}
