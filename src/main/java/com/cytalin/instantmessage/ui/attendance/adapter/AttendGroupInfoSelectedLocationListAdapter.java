/*
 * Shows the attendance group's chosen locations as a display-only list: each row shows the
 * entity's locationName, and the delete icon in the row layout is always hidden. Rows are reused
 * through a LocationHolderView kept as the view's tag.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.LocationEntity;
import com.cytalin.instantmessagetest.R;

public class AttendGroupInfoSelectedLocationListAdapter extends MyBaseAdapter<LocationEntity> {

    public AttendGroupInfoSelectedLocationListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        LocationHolderView locationHolderView;
        // A row is inflated only when no recycled view is given; a recycled row's holder is read
        // back from getTag.
        if (convertView == null) {
            locationHolderView = new LocationHolderView();
            convertView = mInflater.inflate(R.layout.kaoqin_selected_location_item_layout, null);

            locationHolderView.tv_location_name = (TextView) convertView.findViewById(R.id.tv_location_name);
            locationHolderView.tv_location_desc = (TextView) convertView.findViewById(R.id.tv_location_desc);
            locationHolderView.iv_del_selected = (ImageView) convertView.findViewById(R.id.iv_del_selected);
            convertView.setTag(locationHolderView);
        } else {
            locationHolderView = (LocationHolderView) convertView.getTag();
        }

        // The delete icon is hidden on every bind, so a reused row never shows the delete control.
        locationHolderView.iv_del_selected.setVisibility(View.GONE);

        LocationEntity locationEntity = this.getItem(position);
        locationHolderView.tv_location_name.setText(locationEntity.locationName);

        return convertView;
    }

    private final class LocationHolderView {
        TextView tv_location_name, tv_location_desc;
        ImageView iv_del_selected;
    }
}
