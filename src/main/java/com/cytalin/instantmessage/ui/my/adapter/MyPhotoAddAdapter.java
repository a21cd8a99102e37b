/*
 * Backs a grid of picked images that ends in an "add" cell. The count is the list size plus one,
 * capped at 10, and the last position is always the add cell: it has a null item and view type 0.
 * Both kinds of cell use one layout and switch between the add button and the image tile by
 * visibility. Tapping add calls the registered listener, or shows a toast once the count passes 9.
 * Tapping a tile's delete icon removes that image through deleteObj.
 */
package com.cytalin.instantmessage.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.ImageList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyPhotoAddAdapter extends MyBaseAdapter<ImageList> {

	public MyPhotoAddAdapter(Context context) {
		super(context);
	}

	public void setonclicklistener(onaddclickListener oncListener) {
		this.oncListener = oncListener;
	}

	/**
	 * Three images give 4 cells. Twelve images give 10 cells, so only the first nine are shown
	 * before the add cell. A null list gives 1 cell, the add button alone.
	 */
	@Override
	public int getCount() {
		if (null != list) {
			int size = list.size();
			if (size <= 9) {
				return list.size() + 1;
			} else {
				return 10;
			}
		} else {
			return 1;
		}
	}

	@Override
	public ImageList getItem(int position) {
		// The last index is the add cell even when the list holds more items, so callers must
		// check the view type before using the item.
		if (position == getCount()-1) {
			return null;
		}

		return list.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 marks the add cell and type 1 an image, matching the two types declared above.
		return position == getCount()-1 ? 0 : 1;
	}

	@Override
	public View convertToView(final int position, View convertView, ViewGroup parent) {
		final int type = getItemViewType(position);

		// Both types share one layout, so a recycled view of either type can be reused; the
		// visibility calls below decide what it shows.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.add_photo, parent, false);
		}

		final ImageView imageViewadd = ViewHolder.get(convertView, R.id.im_add);
		final RelativeLayout relat_app = ViewHolder.get(convertView, R.id.relat_app);
		if (type == 0) {
			imageViewadd.setVisibility(View.VISIBLE);
			relat_app.setVisibility(View.INVISIBLE);
			imageViewadd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (oncListener != null) {
						// With nine images the count is 10 and the toast shows; with eight it is 9
						// and the listener runs.
						if (getCount() > 9) {
							ToastUtil.getInstance((Activity) mContext).show("最多只能添加9张图片");
						} else {
							oncListener.setonclicklistener();
						}
					}
				}
			});
		} else {
			imageViewadd.setVisibility(View.GONE);
			relat_app.setVisibility(View.VISIBLE);
			final ImageView appIcon = ViewHolder.get(convertView, R.id.iv_app_icon);
			final ImageView iv_app_icon_del = ViewHolder.get(convertView, R.id.iv_app_icon_del);
			final TextView appName = ViewHolder.get(convertView, R.id.tv_app_name);
			final ImageList photo = getItem(position);
			appName.setText(photo.getFileName());
			// An image without a path falls back to a default drawable instead of loading.
			if (TextUtils.isEmpty(photo.getFilePath())) {
				appIcon.setImageResource(R.drawable.signin_local_gallry);
			} else {
				ImageLoader.getInstance().displayImage(photo.getFilePath(), appIcon,
						InstantMessageApplication.userLogoDisplayImgOption);
			}
			// The listener is set on every bind so a recycled view deletes the image now at this
			// position, not the one it showed before.
			iv_app_icon_del.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteObj(photo);
				}
			});
		}
		return convertView;
	}

	/**
	 * While this is null, taps on the add cell do nothing.
	 */
	private onaddclickListener oncListener;

	public interface onaddclickListener {
		public void setonclicklistener();
	}

}
