/*
 * Lists search results with name, phone and avatar. Each row shows a friend marker or an invite
 * button, chosen by its friend flag. Tapping invite passes that row's Huanxin id to the listener
 * set through SetListener. setlist and updateListView both replace the whole list and redraw.
 */
package com.cytalin.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.addressbook.entity.SearchList;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
	/**
	 * Stays null until setlist or updateListView is called, and getCount reads its size, so a list
	 * must be set before the adapter is shown.
	 */
	private List<SearchList> list = null;
	/**
	 * Must be set before the first invite tap, because the click handler calls it directly.
	 */
	private searchlistlistener onclicklistener;
	private Context mContext;

	public interface searchlistlistener {
		public void setonclicklistener(String str);
	}

	public SearchAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void SetListener(searchlistlistener listener) {
		this.onclicklistener = listener;
	}

	public void setlist(List<SearchList> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void updateListView(List<SearchList> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * Rows have no stable id, so the position is used as the id.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final SearchList mContent = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.addfirend_adapter_item, null);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.name);
			viewHolder.tvPhone = (TextView) view.findViewById(R.id.phone);
			viewHolder.yaoqing = (TextView) view.findViewById(R.id.yaoqing);
			viewHolder.isfriend = (TextView) view.findViewById(R.id.isfriend);
			viewHolder.iv_head = (ImageView) view.findViewById(R.id.iv_head);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		} 
		if(list != null && list.size() > 0){
			// A flag of "1" marks someone who is already a friend, so no invite is offered; any
			// other value, null included, shows the invite button.
			if("1".equals(list.get(position).getFriendFlag())){
				viewHolder.isfriend.setVisibility(View.VISIBLE);
				viewHolder.yaoqing.setVisibility(View.GONE);
			}else{
				viewHolder.isfriend.setVisibility(View.GONE);
				viewHolder.yaoqing.setVisibility(View.VISIBLE);
			}
			ImageLoader.getInstance().displayImage((list.get(position).getPhotoPath()), viewHolder.iv_head,InstantMessageApplication.userLogoDisplayImgOption);
			// Replaced on every bind so that it captures this row's position, not the one the
			// reused view had before.
			viewHolder.yaoqing.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onclicklistener.setonclicklistener(	list.get(position).getHuanxinId());
				}
			});
		} 
		// Name and phone are set outside the branch above, so a reused view always shows the
		// current row's text.
		viewHolder.tvPhone.setText(list.get(position).getMobile());
		viewHolder.tvTitle.setText(list.get(position).getRealName());
		return view;
	}

	static final class ViewHolder {
		TextView tvTitle;
		TextView tvPhone;
		TextView yaoqing;
		TextView isfriend;
		ImageView iv_head;
	}
}
