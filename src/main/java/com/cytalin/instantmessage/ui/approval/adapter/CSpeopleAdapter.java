/*
 * Shows the people in a list of CCList entries as read-only cells, each with a photo loaded by
 * ImageLoader and a name. The count and item lookup come from MyBaseAdapter.
 */
package com.cytalin.instantmessage.ui.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.approval.entity.CCList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @Description: 人员加载
 */
public class CSpeopleAdapter extends MyBaseAdapter<CCList>{


	public CSpeopleAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.assit_add_item,parent, false);
		}
		CCList info = getItem(position);
		
		ImageView im_view = ViewHolder.get(convertView, R.id.im_view);
		ImageView im_view_del = ViewHolder.get(convertView, R.id.im_view_del);
		// The shared cell layout also has a delete icon; hiding it on each bind keeps every cell,
		// new or recycled, without a delete control.
		im_view_del.setVisibility(View.GONE);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		// The photo loads asynchronously, so it can show up after the name is already set.
		ImageLoader.getInstance().displayImage(info.getCcUserPhoto(), im_view, InstantMessageApplication.getInstance().imgDisplayImgOption);
		tv_name.setText(info.getCcUserName());
		
		return convertView;
	}

}
