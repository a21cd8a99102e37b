/*
 * Binds group announcements to list rows, showing the title, creation time, content and an
 * optional image for each entry. Rows are recycled through a ViewHolder kept in the view's tag,
 * and the row data comes from MyBaseAdapter through getItem.
 */
package com.cytalin.instantmessage.ui.groupchat.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.groupchat.group.entity.GroupResultList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 群通知列表
 */
public class GroupBoticeAdapter extends MyBaseAdapter<GroupResultList> {

	public GroupBoticeAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			// mInflater is inherited from MyBaseAdapter; the row is inflated with no parent.
			convertView = mInflater.inflate(R.layout.group_ontice_list_item, null);
			viewholder.tv_view = (TextView) convertView.findViewById(R.id.tv_view);
			viewholder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewholder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
			viewholder.iv_view = (ImageView) convertView.findViewById(R.id.iv_view);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		GroupResultList groupResultList = getItem(position);
		viewholder.tv_view.setText(groupResultList.getAnnoTitle());
		viewholder.tv_time.setText(groupResultList.getCreateTime());
		viewholder.tv_info.setText(groupResultList.getAnnoContent());
		// Visibility is set in both branches because a recycled row may still show the previous
		// entry's image. With no path, GONE removes the image from the layout.
		if (!StringUtils.isEmpty(groupResultList.getImgPath())) {
			viewholder.iv_view.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(groupResultList.getImgPath(), viewholder.iv_view, InstantMessageApplication.userLogoDisplayImgOption);
		} else {
			viewholder.iv_view.setVisibility(View.GONE);
		}
		return convertView;
	}

	static final class ViewHolder {
		TextView tv_view;// 公告标题
		TextView tv_time;// 公告时间
		TextView tv_info;// 公告内容
		ImageView iv_view;// 图标
	}

}
