/*
 * Lists approval types, with each row showing its model name and a category icon loaded by
 * ImageLoader using the application's approval-type display options. The row count and the item
 * lookup come from MyBaseAdapter, and the row views are found through the library ViewHolder
 * helper.
 */
package com.cytalin.instantmessage.ui.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.approval.entity.ApprovalTypeEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ApprovalTypeListAdapter extends MyBaseAdapter<ApprovalTypeEntity> {

	public ApprovalTypeListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.approvaltype_list_item, parent, false);
		}
		ImageView iv_approval_type_icon = ViewHolder.get(convertView, R.id.iv_approval_type_icon);
		TextView tv_approval_type_name = ViewHolder.get(convertView, R.id.tv_approval_type_name);

		ApprovalTypeEntity approvalType = this.getItem(position);

		tv_approval_type_name.setText(approvalType.getModelName());
		// ImageLoader loads the icon asynchronously from the category icon address, so the image
		// may appear after the row is already on screen.
		ImageLoader.getInstance().displayImage(approvalType.getCategoryIcon(), iv_approval_type_icon, InstantMessageApplication.approvalTypeLogoDisplayImgOption);

		return convertView;
	}

}
