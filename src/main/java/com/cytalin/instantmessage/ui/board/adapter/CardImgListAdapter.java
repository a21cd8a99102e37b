/*
 * Shows card photos, loading each photo path into a round image view through ImageLoader. A row
 * view is inflated only when none is available to recycle. The image is rebound on every call.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CardImgListAdapter extends MyBaseAdapter<CardPhoto> {
	public CardImgListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView,
			ViewGroup parent) {

		if (convertView == null) {
			// Passing the parent with false uses its layout parameters without attaching the view,
			// since the list attaches it itself.
			convertView = mInflater.inflate(R.layout.img_item, parent, false);
		}

		CardPhoto photo = getItem(position);
		RoundImageView iv_card_img = ViewHolder.get(convertView,
				R.id.iv_card_img);

		// Uses the card image display options, separate from the avatar and board image options.
		ImageLoader.getInstance().displayImage(photo.getPhotoPath(),
				iv_card_img,
				InstantMessageApplication.cardImgDisplayImgOption);

		return convertView;
	}

}
