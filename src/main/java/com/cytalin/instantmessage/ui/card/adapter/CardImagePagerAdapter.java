/*
 * Pager adapter that turns a list of card photos into one ImageView page each and opens
 * PictureActivity when a page is tapped. setData builds the image views and starts their loading
 * up front, and it stores the photo list. getCount, instantiateItem, destroyItem and
 * getItemPosition all work on the stored views list by position or identity. A tap passes the
 * whole photo list and the tapped index to PictureActivity.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.attachment.activity.PictureActivity;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardImagePagerAdapter extends PagerAdapter {

	private OnDeletephoto onDeletephoto;
	private Context context;
	/**
	 * Pages are built once in setData and reused by the pager; setData appends to this list
	 * without clearing it.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	/**
	 * Kept only so it can be handed to PictureActivity on a tap.
	 */
	private List<CardPhoto> list = new ArrayList<CardPhoto>();

	public CardImagePagerAdapter(Context context) {
		this.context = context;
	}

	public void SetOnDeletephoto(OnDeletephoto ondeletephoto) {
		this.onDeletephoto = ondeletephoto;
	}

	@Override
	public int getCount() {
		return views == null ? 0 : views.size();
	}

	public void setData(List<CardPhoto> list) {
		this.list = list;
		for (int i = 0; i < list.size(); i++) {
			ImageView iv = setImg(list.get(i).getPhotoPath());
			views.add(iv);
		}
	}

	/**
	 * 根据图片地址设置图片
	 */
	private ImageView setImg(String url) {
		ImageView iv = new ImageView(context);
		// Each side is dip2px of (widthPixels - 300) / 3 in integer math; for example, a 1080 px
		// wide screen gives 260, which dip2px then scales by density.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtil.dip2px(context, (DisplayUtil.widthPixels - 300) / 3), DisplayUtil.dip2px(context, (DisplayUtil.widthPixels - 300) / 3));
		iv.setLayoutParams(params);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(url, iv, InstantMessageApplication.cardImgDisplayImgOption);
		return iv;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// Positions beyond the views list are ignored, and the cast requires the pager to be a
		// NoScrollViewPager.
		if (position < views.size()) {
			((NoScrollViewPager) container).removeView(views.get(position));
		}

	}

	@Override
	public int getItemPosition(Object object) {
		// indexOf returns -1 for an object that is not in views, which equals
		// PagerAdapter.POSITION_UNCHANGED.
		return views.indexOf(object);
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		// An out-of-range position returns null, and isViewFromObject never matches null with a
		// page.
		if (position < views.size()) {
			ImageView imageView = views.get(position);
			((NoScrollViewPager) container).addView(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(context, PictureActivity.class);
					// The photo list goes out as a Serializable extra under "listUrl", and the
					// tapped index goes under "position"; the cast requires the list passed to
					// setData to be serializable, as ArrayList is.
					it.putExtra("listUrl", (Serializable) list);
					it.putExtra("position", position);
					context.startActivity(it);
				}
			});
			return views.get(position);
		}
		return null;
	}

	public interface OnDeletephoto {
		public void OnDeletephotoListener(int position);
	}
}
