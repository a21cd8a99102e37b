/*
 * Binds card members to rows that show the member's real name and an avatar. The avatar is loaded
 * through ImageLoader with the application-wide user logo options, and a recycled row is reused
 * when one is offered.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.Member;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BoardCardMembersListAdapter extends MyBaseAdapter<Member> {

	public BoardCardMembersListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		final Member member = getItem(position);
		View view ;
		if (convertView == null) {
			view = mInflater.inflate(R.layout.card_member_item, null);
		} else {
			view = convertView;
		}
		final RoundImageView card_member_avatar = (RoundImageView) ViewHolder.get(view,
				R.id.card_member_avatar);
		final TextView board_member_name = (TextView) ViewHolder.get(view, R.id.board_member_name);
		
		//默认显示名字
		board_member_name.setText(member.getRealName());
		// Visibility is set on every bind so a reused row always shows the name, whatever its
		// previous row did.
		board_member_name.setVisibility(View.VISIBLE);
		// The photo path goes straight to ImageLoader, which loads it asynchronously into the
		// round avatar view.
		ImageLoader.getInstance().displayImage(member.getPhotoPath(), card_member_avatar,
				InstantMessageApplication.userLogoDisplayImgOption);

		return view;
	}
}
