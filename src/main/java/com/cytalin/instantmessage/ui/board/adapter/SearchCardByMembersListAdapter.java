/*
 * Shows each BoardMemberEntity as a row with its real name in the title color, inflating
 * searchcard_bymember_item only when no recycled view is given.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class SearchCardByMembersListAdapter extends MyBaseAdapter<BoardMemberEntity> {
	
	    public SearchCardByMembersListAdapter(Context context) {
			super(context);
		}

		@Override
		public View convertToView(int position, View convertView, ViewGroup parent) {
			BoardMemberEntity member = getItem(position);
			View view;
			if (convertView == null) {
				view = mInflater.inflate(R.layout.searchcard_bymember_item, null);
			} else {
				view = convertView;
			}
			TextView board_member_name = ViewHolder.get(view, R.id.board_member_name);
			// The text color is reapplied on every bind, so a recycled row always ends up in the
			// title color whatever it showed before.
			board_member_name.setTextColor(mContext.getResources().getColor(R.color.titlecolor));
			board_member_name.setText(member.getRealName());
			

			return view;
		}

}
