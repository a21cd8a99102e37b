/*
 * Shows each ResourceEntity as a single-text row holding its car plate number, inflating
 * resource_item only when no view is offered for reuse.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.ResourceEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class ResourceListAdapter extends MyBaseAdapter<ResourceEntity> {

    public ResourceListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.resource_item, parent, false);

        }
        ResourceEntity resource = getItem(position);


        // The text view is looked up by id on each bind through ViewHolder.get, since this adapter
        // keeps no holder of its own.
        TextView tv_resourece_name = (TextView) ViewHolder.get(convertView, R.id.tv_resourece_name);
        tv_resourece_name.setText(resource.getCarPlateNum());


        return convertView;
    }
}
