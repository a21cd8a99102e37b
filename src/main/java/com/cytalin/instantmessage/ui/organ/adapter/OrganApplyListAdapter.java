/*
 * Binds one row per organization, showing its name and the count the item carries.
 */
package com.cytalin.instantmessage.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.organ.bean.OrganApply;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 加入组织记录列表适配器
 */

public class OrganApplyListAdapter extends MyBaseAdapter<OrganApply> {

	public OrganApplyListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is offered; both text views are reset on every
			// bind.
			convertView = mInflater.inflate(R.layout.organ_count_list_item,
					null);
		}
        TextView tv_approval_organ_name = ViewHolder.get(convertView,
				R.id.tv_approval_organ_name);
        TextView tv_add_organ_count = ViewHolder.get(convertView,
				R.id.tv_add_organ_count);
		OrganApply organ = getItem(position);
		tv_approval_organ_name.setText(organ.getOrganName());
		// Appending an empty string makes the count plain text, so setText cannot take a number as
		// a string resource id.
		tv_add_organ_count.setText(organ.getCount() + "");
		return convertView;
	}
}
