/*
 * Backs a grid of picked files followed by one trailing add tile, with two view types so file
 * tiles and the add tile are recycled separately. The base adapter's list holds the files. Tapping
 * the add tile asks the registered listener to pick another file unless three files are already
 * present. Each file tile's delete icon passes its file to deleteObj.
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
import com.cytalin.instantmessage.ui.card.entity.FileList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyFileAddAdapter extends MyBaseAdapter<FileList> {

	public MyFileAddAdapter(Context context) {
		super(context);
	}

	private onaddfileclickListener oncListener;

	public void setonclicklistener(onaddfileclickListener listener) {
		oncListener = listener;
	}

	public interface onaddfileclickListener {
		public void setonclicklistener();
	}

	@Override
	public int getCount() {
		// Rows are the files plus one add tile, capped at four. A null list gives 1 row and two
		// files give 3. Four or more files give 4 rows, the add tile takes position 3, and the
		// fourth file onward has no row.
		return (list != null) ? ((list.size() <= 3) ? list.size() + 1 : 4) : 1;
	}

	@Override
	public FileList getItem(int position) {
		// The last position is the add tile, so it returns null there; file positions index the
		// list directly.
		return position == getCount() - 1 ? null : list.get(position);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// 最后一项为添加按钮
		return position == getCount() - 1 ? 0 : 1;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;
		int viewType = getItemViewType(position);
		// A quarter of the parent's width bounds each file image, and it is applied only when a
		// file tile is first inflated.
		int w = parent.getWidth() / 4;

		if (convertView == null) {
			viewHolder = new ViewHolder();
			if (viewType == 0) {
				convertView = mInflater.inflate(R.layout.add_imageview, parent, false);
				viewHolder.imageViewadd = (ImageView) convertView.findViewById(R.id.im_add);
				viewHolder.imageViewadd.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads the list at tap time, so one listener set at inflation stays
						// correct after the list changes. The toast casts mContext to Activity, so
						// the adapter must be built with an Activity context.
						if (list != null && list.size() >= 3) {
							ToastUtil.getInstance((Activity) mContext).show("最多只能添加3个文件");
						} else if (oncListener != null) {
							oncListener.setonclicklistener();
						}
					}
				});
			} else {
				convertView = mInflater.inflate(R.layout.assit_add_item, parent, false);
				viewHolder.imageView = (ImageView) convertView.findViewById(R.id.im_view);
				viewHolder.im_view = (ImageView) convertView.findViewById(R.id.im_view_del);
				viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.imageView.setMaxHeight(w);
				viewHolder.imageView.setMaxWidth(w);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (viewType == 1) {
			final FileList file = getItem(position);
			viewHolder.name.setText(file.getFileName());
			if (TextUtils.isEmpty(file.getFilePath())) {
				viewHolder.imageView.setImageResource(R.drawable.signin_local_gallry);
			} else {
				ImageLoader.getInstance().displayImage(file.getFilePath(), viewHolder.imageView, InstantMessageApplication.userLogoDisplayImgOption);
			}
			// Set again on every bind because a recycled tile would otherwise delete the file it
			// showed before.
			viewHolder.im_view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					deleteObj(file);
				}
			});
		}
		return convertView;
	}

	public final class ViewHolder {
		ImageView imageViewadd;
		ImageView imageView;
		ImageView im_view;
		TextView name;
	}

}
