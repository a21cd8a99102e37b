/*
 * Renders each ApprovalBoardList entry as a list row by inflating approvalboard_list_item when no
 * row is handed in for reuse, then writing the entry's title into tv_board_name.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.response.ApprovalBoardList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class ApprovalBoardListAdapter extends MyBaseAdapter<ApprovalBoardList> {

	public ApprovalBoardListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		// A reused row already holds the inflated layout, so inflation runs only when the list
		// passes no view to recycle; each child view is then looked up by id through
		// ViewHolder.get.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.approvalboard_list_item, parent, false);
		}
		
		ApprovalBoardList boardlist = getItem(position);
		
		TextView tvTitle = ViewHolder.get(convertView, R.id.tv_board_name);
		
		TextView textView = ViewHolder.get(convertView, R.id.text_view);
		ImageView imageView = ViewHolder.get(convertView, R.id.image_view);
		
		tvTitle.setText(boardlist.getTitle());
		return convertView;
	}
	
	
}
