/*
 * Supplies a fixed list of six group-file rows with no backing data, each carrying a menu icon.
 * Taps on the icon are passed, with the row position and the icon view, to the one registered
 * setongroupfile listener.
 */
package com.cytalin.instantmessage.ui.groupchat.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessagetest.R;

/**
 * 群文件
 */
public class GroupfileAdapter extends BaseAdapter {
	private Context context;
	private setongroupfile onclicklistener;

	public GroupfileAdapter(Context context) {
		this.context = context;

	}

	public void setOnclicklistener(setongroupfile onclicklistener) {
		this.onclicklistener = onclicklistener;
	}

	@Override
	public int getCount() {
		// The row count is fixed at six; getItem and getItemId return null and 0 for every
		// position.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ViewHolder viewholder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.groupfile_list_item, null);
			viewholder.iv_menu = (ImageView) convertView.findViewById(R.id.iv_menu);
			// The position is stored in the tag and refreshed when the row is recycled. This way
			// the single click listener created at inflation reports the row currently shown.
			viewholder.iv_menu.setTag(position);
			viewholder.iv_menu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With no listener registered, taps are ignored.
					if (onclicklistener!=null) {
						onclicklistener.setonclicklistener((Integer) v.getTag(), v);	
					}
				}
			});
			convertView.setTag(viewholder);
		} else {
			ViewHolder viewholder = (ViewHolder) convertView.getTag();
			viewholder.iv_menu.setTag(position);
		}
		return convertView;
	}

	static final class ViewHolder {
		ImageView iv_view;
		TextView tv_view;
		TextView tv_name;
		TextView tv_time;
		TextView tv_info;
		ImageView iv_menu;
	}

	/**
	 * Row-menu callback; v is the tapped icon and can serve as a popup anchor.
	 */
	public interface setongroupfile {
		public void setonclicklistener(int position, View v);
	}
}
