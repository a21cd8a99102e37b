/*
 * Binds each GroupConfirmList member to a row showing photo, name and confirmation time. The row
 * layout is inflated only when the list supplies no recycled view. Photo loading goes to the
 * Universal Image Loader singleton with the application's shared display options, so the image may
 * arrive after the row is returned.
 */
package com.cytalin.instantmessage.ui.groupsend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.groupsend.entity.GroupConfirmList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GroupConfirmAdapter extends MyBaseAdapter<GroupConfirmList> {

	public GroupConfirmAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is a recycled row of this same layout, so only its children need
		// rebinding.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.group_send_confirm_item,parent, false);
		}
		ImageView image_photo = ViewHolder.get(convertView, R.id.image_photo);
		TextView text_name=ViewHolder.get(convertView, R.id.text_name);
		TextView text_time=ViewHolder.get(convertView, R.id.text_time);
		GroupConfirmList  member=getItem(position);
		
		 // All three fields are set on every call, because a recycled row still shows the previous
		 // member's photo, name and time until overwritten.
		 ImageLoader.getInstance().displayImage(member.getMemberPhoto(), image_photo, InstantMessageApplication.imgDisplayImgOption);
		 text_name.setText(member.getMemberName());
		 text_time.setText(member.getConfirmTime());
		return convertView;
	}
}
