/*
 * Renders each mission member as a row with the member's name and an image loaded from the
 * member's photo path by Universal Image Loader, using the application's shared user-logo display
 * options. A recycled row is reused when one is passed in, and a new one is inflated only
 * otherwise.
 */
package com.cytalin.instantmessage.ui.newmission.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.newmission.entity.MissionMemberList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MissionDetailAdapter extends MyBaseAdapter<MissionMemberList> {

	public MissionDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Inflated against the parent with attachToRoot false, so the row gets layout params
			// from the list while the list itself attaches the row.
			convertView = mInflater.inflate(R.layout.mission_member_list_item, parent, false);
		}
		final MissionMemberList memberList = getItem(position);

		ImageView riv_tou = ViewHolder.get(convertView, R.id.riv_tou);
		TextView text_name = ViewHolder.get(convertView, R.id.text_name);
		text_name.setText(memberList.getRealName().toString());
		ImageLoader.getInstance().displayImage(memberList.getPhotoPath(), riv_tou,
				InstantMessageApplication.userLogoDisplayImgOption);

		return convertView;
	}

}
