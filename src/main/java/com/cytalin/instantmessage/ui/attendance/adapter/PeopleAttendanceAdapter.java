/*
 * Binds MemStatisticEntity members to rows showing a photo, the member name and the organization
 * name, reading the entity's public fields directly. A row is inflated only when no view is
 * offered for reuse.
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

public class PeopleAttendanceAdapter extends MyBaseAdapter<MemStatisticEntity> {

    public PeopleAttendanceAdapter(Context context){
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.peopleattendanceadapter_list_item,parent,false);
        }
        MemStatisticEntity item=getItem(position);
        ImageView riv_one = ViewHolder.get(convertView, R.id.riv_one);
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        TextView text_deparment = ViewHolder.get(convertView, R.id.text_deparment);

        ImageLoader.getInstance().displayImage(item.memberPhoto,riv_one,InstantMessageApplication.userLogoDisplayImgOption);

        text_name.setText(item.memberName);
        // The organization text gets a fixed label prefix by string concatenation, so a null
        // organName shows as the prefix followed by "null".
        text_deparment.setText("部门: "+item.organName);
        return convertView;
    }
}
