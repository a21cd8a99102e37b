/*
 * Shows the comments on a follow-up detail, one row per CommentList entry with its creation time,
 * owner name and content. Rows are inflated once and reused, and their views are found through
 * ViewHolder.get on each bind.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.response.CrmCusGenjinDetailResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CrmCusGenjinDetailCommentAdapter extends
		MyBaseAdapter<CrmCusGenjinDetailResponse.CommentList> {

	public CrmCusGenjinDetailCommentAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.crmcusgenjin_detail_comment_list_item, parent,false);
		}
		CrmCusGenjinDetailResponse.CommentList list = getItem(position);
		ImageView newFriend = ViewHolder.get(convertView, R.id.new_friend);
		TextView text_time = ViewHolder.get(convertView, R.id.text_time);
		TextView text_name = ViewHolder.get(convertView, R.id.text_name);
		TextView text_comment = ViewHolder.get(convertView, R.id.text_comment);
		// All three texts are set on every bind, so a reused row does not keep text from an
		// earlier comment.
		text_time.setText(list.getCreateTime());
		text_name.setText(list.getOwnerName());
		text_comment.setText(list.getContent());


		return convertView;
	}
}
