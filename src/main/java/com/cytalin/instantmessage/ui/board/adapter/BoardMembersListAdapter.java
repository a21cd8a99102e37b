/*
 * Shows at most the first ten board members, each as a name and a round avatar loaded through
 * ImageLoader. The count cap in getCount means entries past index nine are never bound.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BoardMembersListAdapter extends MyBaseAdapter<BoardMemberEntity> {
	
	public BoardMembersListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// For example, 15 members give 10 rows, 4 members give 4, and a null list gives 0.
		return list == null ? 0 : list.size() > 10 ? 10 : list.size();
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {
		
		// Positions stay below the capped count, so this always reads within the first ten
		// entries.
		BoardMemberEntity member=getItem(position);
		if (view == null) {
			view = mInflater.inflate(R.layout.board_member_item, null);
		}
		
		TextView board_member_name=ViewHolder.get(view, R.id.board_member_name);
		RoundImageView board_member_avatar=ViewHolder.get(view, R.id.board_member_avatar);
		
		board_member_name.setText(member.getRealName());
		// Uses the application's shared avatar display options, the same ones the other member
		// adapters use.
		ImageLoader.getInstance().displayImage(member.getPhotoPath(),
				board_member_avatar,
				InstantMessageApplication.userLogoDisplayImgOption);

		return view;
	}
}
