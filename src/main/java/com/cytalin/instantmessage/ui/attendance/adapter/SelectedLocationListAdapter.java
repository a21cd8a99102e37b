/*
 * Shows the chosen attendance locations followed by one trailing row that opens
 * AttAddressListActivity. getCount adds that row, getItemViewType gives it type 0 and every data
 * row type 1, and convertToView builds and binds each layout to match. The child views found at
 * inflation are kept in a LocationHolderView tag.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.activity.AttAddressListActivity;
import com.cytalin.instantmessage.ui.attendance.entity.LocationEntity;
import com.cytalin.instantmessagetest.R;

public class SelectedLocationListAdapter extends MyBaseAdapter<LocationEntity> {

	public SelectedLocationListAdapter(Context context) {
		super(context);
	}

	// one extra row at the end for the "add location" entry
	@Override
	public int getCount() {
		return list == null ? 1 : list.size() + 1;
	};

	@Override
	public int getViewTypeCount() {
		// Two view types make the list recycle each layout only into rows of the same type, so the
		// holder taken from the tag matches the inflated layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// With two locations the count is 3: positions 0 and 1 are type 1 and position 2 is type
		// 0. With a null list, position 0 is the only row and it is the add row.
		return position == getCount() - 1 ? 0 : 1;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		LocationHolderView locationHolderView = null;
		if (convertView == null){
			locationHolderView = new LocationHolderView();
			if ( type == 1 ){
				convertView = mInflater.inflate(R.layout.kaoqin_selected_location_item_layout, null);
				locationHolderView.tv_location_name =(TextView) convertView.findViewById(R.id.tv_location_name);
				locationHolderView.tv_location_desc =(TextView) convertView.findViewById(R.id.tv_location_desc);
				locationHolderView.iv_del_selected = (ImageView)convertView.findViewById(R.id.iv_del_selected);
			}else{
				convertView = mInflater.inflate(R.layout.kaoqin_selected_location_item_add_layout, null);
				locationHolderView.linear_add_attendance_location = (LinearLayout)convertView.findViewById(R.id.linear_add_attendance_location);
			}
			convertView.setTag(locationHolderView);
		}else{
			locationHolderView = (LocationHolderView) convertView.getTag();
		}

		if (type == 1){
			// Only type 1 rows read from the list, so getItem is never asked for the extra last
			// position.
			LocationEntity location = getItem(position);
			locationHolderView.tv_location_name.setText(location.locationName);
        }else{
			locationHolderView.linear_add_attendance_location.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent it = new Intent(mContext, AttAddressListActivity.class);
					mContext.startActivity(it);
				}
			});
        }

		return convertView;
	}

	private final class LocationHolderView {
		TextView tv_location_name;
		TextView tv_location_desc;
		ImageView iv_del_selected;
		LinearLayout linear_add_attendance_location;
	}

}
