/*
 * Binds member search results, each a tree Node, as rows with an avatar, name and position name.
 * It reuses the looked-up views through a ViewHolder kept in the row's tag.
 */
package com.cytalin.instantmessage.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.organ.bean.Node;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 组织管理中搜索成员的适配器
 */
public class OrganManageSearchMemAdapter extends MyBaseAdapter<Node> {
	public OrganManageSearchMemAdapter(Context context) {
		super(context);
	}

	private final class ViewHolder {
		TextView tv_view;
		LinearLayout linear_board_mem;
		LinearLayout linear_card_mem;
		ImageView iv_view;
		TextView catalog;
		TextView tv_contact_status_normal;
		TextView tv_contact_status_selected;
		ImageView checkBox;
		TextView tv_card_member_status;
		TextView tv_card_member_status_del;
		TextView tv_card_member_status_add;
		TextView tv_card_member_create;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup Parent) {
		// Read before the holder branch, so both paths bind the same item.
		final Node memlist = getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.organ_manage_search_mem_item,
					null);
			// Field names do not match the ids here: catalog shows the member name and tv_view
			// shows the position name.
			viewHolder.iv_view = (ImageView) convertView
					.findViewById(R.id.iv_mem_avator);
			viewHolder.catalog = (TextView) convertView
					.findViewById(R.id.tv_mem_name);
			viewHolder.tv_view = (TextView) convertView
					.findViewById(R.id.tv_mem_positionname);
			convertView.setTag(viewHolder); // 绑定ViewHolder对象
		} else {
			viewHolder = (ViewHolder) convertView.getTag(); // 取出ViewHolder对象
		}

		// The else branch sets empty text to clear whatever a recycled row showed; a position "经理"
		// displays as (经理).
		if (!StringUtils.isEmpty(memlist.getPositionName())) {
			viewHolder.tv_view.setText("(" + memlist.getPositionName() + ")");
		} else {
			viewHolder.tv_view.setText("");
		}

		viewHolder.catalog.setText(memlist.getName());
		// Uses the general image option rather than the user-logo option the other member lists
		// use.
		ImageLoader.getInstance().displayImage(memlist.getPhoto(),
				viewHolder.iv_view, InstantMessageApplication.imgDisplayImgOption);
		return convertView;
	}

}
