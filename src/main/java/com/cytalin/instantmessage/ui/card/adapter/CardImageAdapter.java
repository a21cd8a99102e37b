/*
 * Adapter that shows card photos as round images with a computed width and a fixed height, loaded
 * asynchronously with the card image display options.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CardImageAdapter extends MyBaseAdapter<CardPhoto> {

	public CardImageAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.img_item, parent, false);
		}
		// The DIMEN_5DP value is multiplied by five and converted with dip2px before it is
		// subtracted; for example, if that comes to 75 px on a 1080 px wide screen, each image is
		// (1080 - 75) / 3 = 335 px wide.
		int width = (DisplayUtil.widthPixels - DisplayUtil.dip2px(mContext, DisplayUtil.getDimen(mContext, R.dimen.DIMEN_5DP) * 5)) / 3;

		// Height is a fixed 200 pixels, whatever the width or screen density.
		int height = 200;

		CardPhoto photo = getItem(position);

		RoundImageView iv_card_img = ViewHolder.get(convertView, R.id.iv_card_img);
		// New layout params are set on every bind; RelativeLayout params fit a RelativeLayout
		// parent in img_item.
		RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(width, height);
		iv_card_img.setLayoutParams(l);

		ImageLoader.getInstance().displayImage(photo.getPhotoPath(), iv_card_img,
				InstantMessageApplication.cardImgDisplayImgOption);

		return convertView;
	}
}
