/*
 * Shows picked images plus a trailing add cell, using the same count rules as the nine-image
 * adapter but a separate layout per view type. A ViewHolder kept in each view's tag stores the
 * child views found at inflation. The add cell's click listener is attached once, at inflation.
 * Image cells are rebound on every call with name, thumbnail and delete handler. The add tap calls
 * the listener only while the list is empty; otherwise it shows a toast.
 */
package com.cytalin.instantmessage.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.ImageList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyPhotoAddAdapter2 extends MyBaseAdapter<ImageList> {
	private onaddclickListener oncListener;

	public MyPhotoAddAdapter2(Context context) {
		super(context);
	}

	public void setonclicklistener(onaddclickListener oncListener) {
		this.oncListener = oncListener;
	}

	/**
	 * A null list yields only the add cell.
	 */
	@Override
	public int getCount() {
		if (null != list) {
			int size = list.size();
			// Up to nine images give size plus one for the add cell; beyond that the count is fixed
			// at 10.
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
		// The add cell has no backing image, so it returns null.
		if (position == getCount() - 1) {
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
		return position == getCount() - 1 ? 0 : 1;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		// The type picks the layout; with two view types declared, a recycled view always comes
		// from the same type, so its tag holds a holder whose matching fields are filled.
		final int type = getItemViewType(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if (type == 0) {
				convertView = mInflater.inflate(R.layout.add_imageview, parent, false);
				viewHolder.imageViewadd = (ImageView) convertView.findViewById(R.id.im_add);
				// Attached only once, at inflation, but it reads getCount at click time, so it
				// sees the current list size.
				viewHolder.imageViewadd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (oncListener != null) {
							// With no image the count is 1 and the listener runs; with one image
							// the count is 2 and the toast shows.
							if (getCount() >= 2) {
								ToastUtil.getInstance((Activity) mContext).show("最多只能添加1张图片");
							} else {
								oncListener.setonclicklistener();
							}
						}
					}
				});
			} else {
				convertView = mInflater.inflate(R.layout.assit_add_item, parent, false);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.im_view);
				viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.im_view = (ImageView) convertView.findViewById(R.id.im_view_del);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The add cell needs no rebinding after inflation.
		if (type == 1) {
			final ImageList photo = getItem(position);
			viewHolder.name.setText(photo.getFileName());
			if (TextUtils.isEmpty(photo.getFilePath())) {
				viewHolder.imageView.setImageResource(R.drawable.signin_local_gallry);
			} else {
				ImageLoader.getInstance().displayImage(photo.getFilePath(), viewHolder.imageView,
						InstantMessageApplication.userLogoDisplayImgOption);
			}
			// Set again on each bind so a recycled row deletes its current image.
			viewHolder.im_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					deleteObj(photo);
				}
			});
		}
		return convertView;
	}

	public interface onaddclickListener {
		public void setonclicklistener();
	}

	/**
	 * Only the fields for the inflated type are set; the others stay null.
	 */
	public static class ViewHolder {
		ImageView imageView;
		TextView name;
		ImageView imageViewadd;
		ImageView im_view;
	}

}
