/*
 * Binds each ReplyList entry to a row showing the replier's photo, name, reply time and reply
 * text, reusing recycled rows when the list offers one. The image request is handed to the
 * Universal Image Loader singleton with the application-wide display options, while the text
 * fields are set directly on each call.
 */
package com.cytalin.instantmessage.ui.groupsend.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.groupsend.entity.ReplyList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GroupDetailListAdapter extends MyBaseAdapter<ReplyList> {

	public GroupDetailListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflation happens only for a fresh row; recycled rows keep their layout and just get
			// new values.
			convertView = mInflater.inflate(R.layout.groupdetaillistitem,parent, false);
		}
		ReplyList reply=getItem(position);
		ImageView image_photo = ViewHolder.get(convertView, R.id.image_photo);
		TextView text_name=ViewHolder.get(convertView, R.id.text_name);
		TextView text_time=ViewHolder.get(convertView, R.id.text_time);
		TextView text_content=ViewHolder.get(convertView, R.id.text_content);
		
		 // Every child view is rewritten for each position so that no text or photo from an
		 // earlier reply stays on a reused row.
		 ImageLoader.getInstance().displayImage(reply.getMemberPhoto(), image_photo, InstantMessageApplication.imgDisplayImgOption);
		 text_name.setText(reply.getMemberName());
		 text_time.setText(reply.getReplyTime());
		 text_content.setText(reply.getReplyContent());
		return convertView;
	}
}
