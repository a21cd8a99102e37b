/*
 * Lists member photos below a fixed header row at position 0, which shifts every photo one place
 * down. setShowTimeList must run after the photo list is set and before photo rows are drawn. It
 * builds timeList, one date label per photo, and stores type. Type decides whether the header
 * shows an add button that calls the Myphotoclick listener.
 */
package com.cytalin.instantmessage.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.my.entity.MemBerPhototList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyPhotoAdapter extends MyBaseAdapter<MemBerPhototList> {
	/**
	 * Runs parallel to list: entry i is the label for the photo at row i+1, and it is empty when
	 * that photo shares the previous photo's day.
	 */
	private List<String> timeList;
	private String time = "";
	private String type;
	private Myphotoclick onclicMyphotoclick;

	public MyPhotoAdapter(Context context) {
		super(context);
	}

	public void Myphotoclick(Myphotoclick listener) {
		onclicMyphotoclick = listener;
	}

	public interface Myphotoclick {
		public void setMyphotoclick();
	}

	/**
	 * Only neighbouring photos are compared, so the list needs to be ordered by day. Example:
	 * photos from 03-01, 03-01, 03-02 and 03-01 give "03-01", "", "03-02" and "03-01". time is
	 * reset first so a date left from an earlier call cannot blank the first label.
	 */
	public void setShowTimeList(String type) {
		timeList = new ArrayList<String>();
		time = "";

		// 同一天的照片只在第一张显示日期
		for (MemBerPhototList photo : list) {
			if (time.equals(CalendarUtil.StringFormat(photo.getCreateTime(), "MM-dd"))) {
				timeList.add("");
			} else {
				time = CalendarUtil.StringFormat(photo.getCreateTime(), "MM-dd");
				timeList.add(time);
			}
		}
		this.type = type;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		// Adds one row for the header, so a null list shows only the header.
		return list == null ? 1 : list.size() + 1;
	}

	@Override
	public MemBerPhototList getItem(int position) {
		return position == 0 ? null : list.get(position - 1);
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		int viewtype = getItemViewType(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if (viewtype == 0) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.myphoto_list_item2, null);
				viewHolder.tv_addtime = (TextView) convertView.findViewById(R.id.tv_addtime);
				viewHolder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
				viewHolder.add = (RelativeLayout) convertView.findViewById(R.id.relat_add);
				viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relat);
			} else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.myphoto_list_item, null);
				viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
				viewHolder.tv_view = (TextView) convertView.findViewById(R.id.tv_view);
				viewHolder.iv_view = (ImageView) convertView.findViewById(R.id.iv_photo);
				viewHolder.relativeLayout = (RelativeLayout) convertView.findViewById(R.id.relat);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (viewtype == 0) {
			// A null or empty type hides the add button, so the header stays empty until
			// setShowTimeList receives a non-empty type.
			if (type == null || "".equals(type)) {
				viewHolder.add.setVisibility(View.GONE);
			} else {
				viewHolder.add.setVisibility(View.VISIBLE);
				viewHolder.iv_add.setBackgroundResource(R.drawable.zhaopian);
				viewHolder.iv_add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (onclicMyphotoclick != null) {
							onclicMyphotoclick.setMyphotoclick();
						}

					}
				});
			}

		} else {
			MemBerPhototList list = getItem(position);
			// The index is shifted by one for the header. timeList must be as long as list, or
			// ArrayList.get throws for photos added since the last setShowTimeList call.
			viewHolder.tv_time.setText(timeList.get(position - 1));
			viewHolder.tv_view.setText(list.getPhotoDesc());

			ImageLoader.getInstance().displayImage(list.getPhotolPath(), viewHolder.iv_view, InstantMessageApplication.imgDisplayImgOption);
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView iv_view;
		ImageView iv_add;
		TextView tv_time;
		TextView tv_view;
		TextView tv_addtime;
		ListView listview;
		RelativeLayout relativeLayout;
		RelativeLayout photo;
		RelativeLayout add;
	}
}
