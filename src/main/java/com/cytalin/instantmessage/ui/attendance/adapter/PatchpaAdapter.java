/*
 * Renders each RsList application record as a list row showing the creator's photo, name, reason,
 * status name, an optional leave type label and a creation time. The photo is loaded through
 * ImageLoader with the application-wide user logo options. The time is formatted against the
 * current date from CalendarUtil, and the status text is tinted by the raw apply status code. Row
 * views are inflated once and then reused, and ViewHolder.get fetches the children by id on every
 * bind.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.RsList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PatchpaAdapter extends MyBaseAdapter<RsList> {

    public PatchpaAdapter(Context context){
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.patchpa_list_item,parent,false);
        }
        RsList attend=getItem(position);
        TextView text_reason = ViewHolder.get(convertView, R.id.text_reason);
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        TextView text_time = ViewHolder.get(convertView, R.id.text_time);
        TextView text_type = ViewHolder.get(convertView, R.id.text_type);
        ImageView image_photo = ViewHolder.get(convertView, R.id.image_photo);
        TextView text_apply_type= ViewHolder.get(convertView, R.id.text_apply_type);

        ImageLoader.getInstance().displayImage(attend.getCreatePhoto(),image_photo,InstantMessageApplication.userLogoDisplayImgOption);
        String date2=attend.getCreateTime();
        // An empty creation time blanks the field. If the current date string comes back empty,
        // the time view keeps whatever text it already had.
        if(StringUtils.isEmpty(date2)){
            text_time.setText("");
        }else{
            String date1= CalendarUtil.getCurrentByString();
            if(!StringUtils.isEmpty(date1)) {
                // today shows only the time, other days only the date
                if (CalendarUtil.isSameDate(date1, date2)) {
                    text_time.setText(CalendarUtil.toHHMM(CalendarUtil.YYYYMMDDHHMMSSToCalendar(date2)));
                } else {
                    text_time.setText(CalendarUtil.toYYYYMMDD(CalendarUtil.YYYYMMDDHHMMSSToCalendar(date2)));
                }
            }
        }
        text_name.setText(attend.getCreateName());
        text_reason.setText(attend.getReason());
        text_type.setText(attend.getApplyStatusName());

        // The leave type label is removed from the layout when empty and made visible again
        // otherwise, because a reused row may still be in either state.
        if(StringUtils.isEmpty(attend.getLeaveTypeName())){
            text_apply_type.setVisibility(View.GONE);
        }else {
            text_apply_type.setVisibility(View.VISIBLE);
            text_apply_type.setText(attend.getLeaveTypeName());
        }
        String status=attend.getApplyStatus();
        // Grey fallback for any status other than "1", "2" or "3", including null, which the
        // constant-first equals() calls accept without throwing.
        String color="#d3c8c4";

        if("1".equals(status)){
            color="#FFB365";
        }else if("2".equals(status)){
            color="#17C959";
        }else if("3".equals(status)){
            color="#DD4844";
        }

        text_type.setTextColor(Color.parseColor(color));

        return convertView;
    }
}
