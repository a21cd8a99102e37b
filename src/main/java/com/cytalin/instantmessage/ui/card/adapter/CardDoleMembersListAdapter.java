/*
 * Adapter that renders each member only as a round avatar, loaded asynchronously from the member's
 * photo address.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardDoleMember;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CardDoleMembersListAdapter extends MyBaseAdapter<CardDoleMember> {

	public CardDoleMembersListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {
		// The member is read before the row is inflated or reused; the order makes no difference
		// here.
		CardDoleMember member = getItem(position);
		if (view == null) {
			// Inflating with a null parent means layout parameters from the item layout's root
			// element are not applied, unlike the other adapters here that pass parent with
			// attachToRoot false.
			view = mInflater.inflate(R.layout.card_member_item2, null);
		}
		RoundImageView card_member_avatar = ViewHolder.get(view, R.id.card_member_avatar);
		ImageLoader.getInstance().displayImage(member.getPhotoPath(), card_member_avatar,
				InstantMessageApplication.userLogoDisplayImgOption);
		return view;
	}
}
