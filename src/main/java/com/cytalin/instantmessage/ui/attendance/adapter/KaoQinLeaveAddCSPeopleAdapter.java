/*
 * Backs a list of chosen address-book Nodes followed by one trailing add tile. Tapping the add
 * tile calls the registered onCSListener. Tapping a person's icon removes that person from the
 * adapter and also from ApprovalLeave_Activity.leave_cs_NodeMap. Whoever adds people therefore has
 * to keep the adapter list and that map in step.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attendance.activity.ApprovalLeave_Activity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class KaoQinLeaveAddCSPeopleAdapter extends MyBaseAdapter<Node> {

	public KaoQinLeaveAddCSPeopleAdapter(Context context) {
		super(context);

	}

	private onCSListener oncListener;

	public void setonclicklistener(onCSListener l) {
		this.oncListener = l;
	}

	@Override
	public int getCount() {
		// The extra slot is the add tile, so a null or empty list still shows one tile. For
		// example, three people give a count of 4, with the tile at position 3.
		if (null == list) {
			return 1;
		} else {
			return list.size() + 1;
		}

	}

	@Override
	public Node getItem(int position) {

		// The add-tile position has no Node, so it returns null; convertToView only calls this
		// method for person rows.
		return position == getCount() - 1 ? null : list.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the trailing add tile and type 1 is a person, which matches the 2 returned by
		// getViewTypeCount.
		if (position == getCount() - 1) {
			return 0;
		}
		return 1;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {

		int viewType = getItemViewType(position);

		if (convertView == null) {
			// Both types inflate the same add_people layout and only switch which part is visible.
			// A recycled view of either type can therefore be rebound as the other.
			convertView = mInflater.inflate(R.layout.add_people, parent, false);

		}
		ImageView imageViewadd = ViewHolder.get(convertView, R.id.im_add);
		RelativeLayout relat_app = ViewHolder.get(convertView, R.id.relat_app);
		if (viewType == 0) {
			imageViewadd.setVisibility(View.VISIBLE);
			relat_app.setVisibility(View.INVISIBLE);
			// The click listener is set again on every bind because views are recycled. If no
			// listener is registered, the tap does nothing.
			imageViewadd.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					if (oncListener != null) {
						oncListener.setonCSListener();

					}
				}

			});

		} else {
			imageViewadd.setVisibility(View.GONE);
			relat_app.setVisibility(View.VISIBLE);
			ImageView appIcon = ViewHolder.get(convertView, R.id.iv_app_icon);
			TextView appName = ViewHolder.get(convertView, R.id.tv_app_name);
			final Node photo = getItem(position);
			appName.setText(photo.getName());

			if (TextUtils.isEmpty(photo.getPhoto())) {
				appIcon.setImageResource(R.drawable.signin_local_gallry);

			} else {
				ImageLoader.getInstance().displayImage(photo.getPhoto(), appIcon,
						InstantMessageApplication.userLogoDisplayImgOption);
			}
			
			appIcon.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Drops the node from the adapter's list and removes its member id from the
					// activity's static map, so the shown list and the map stay in agreement.
					deleteObj(photo);
					ApprovalLeave_Activity.leave_cs_NodeMap.remove(photo.getMemberId());

				}
				
			});
		}

		return convertView;
	}

	public interface onCSListener{
		void setonCSListener();
	}
}
