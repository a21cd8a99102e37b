/*
 * List adapter that renders one activity entry per row: the member's avatar loaded asynchronously
 * from a photo address, the activity text and its time. Each row is bound in convertToView, which
 * reuses the recycled row the list passes in when there is one and inflates a new one otherwise,
 * then finds child views through ViewHolder.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.ActivityEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ActivityListAdapter extends MyBaseAdapter<ActivityEntity> {

	public ActivityListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		// A non-null convertView is a recycled row and is refilled in place; inflating with
		// attachToRoot false leaves adding the row to the list itself.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_list_item, parent, false);
		}
		ActivityEntity actEntity = getItem(position);

		RoundImageView card_activity_avator = ViewHolder.get(convertView, R.id.card_activity_avator);
		// The image loads asynchronously with the application-wide avatar display options.
		ImageLoader.getInstance().displayImage(actEntity.getMemberPhoto(), card_activity_avator,
				InstantMessageApplication.userLogoDisplayImgOption);

		TextView tv_card_activity_content = ViewHolder.get(convertView, R.id.tv_card_activity_content);
		tv_card_activity_content.setText(actEntity.getContent());

		TextView tv_card_activity_time = ViewHolder.get(convertView, R.id.tv_card_activity_time);
		tv_card_activity_time.setText(actEntity.getActivityTime());
		return convertView;
	}
}
