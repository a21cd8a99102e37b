/*
 * Shows a list of contact groups by name and puts a check image on the one whose key id equals the
 * group id set on the adapter. Rows are inflated only when no recycled row is given, and setting
 * the id refreshes the list so the check moves to the new group.
 */
package com.cytalin.instantmessage.ui.addressbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.addressbook.entity.SectionalGroupList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 联系人分组列表，当前所在的分组打勾
 */
public class SectionalizationAdapter extends MyBaseAdapter<SectionalGroupList> {

	private String groupId;

	public SectionalizationAdapter(Context context) {
		super(context);
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
		notifyDataSetChanged();
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.drag_list_item, parent, false);
		}
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
		ImageView iv_selected = ViewHolder.get(convertView, R.id.iv_selected);
		SectionalGroupList group = getItem(position);
		tv_name.setText(group.getGroupName());
		// A group with a null key id is never checked. While no group id has been set, no row is
		// checked either, because equals(null) is false.
		iv_selected.setVisibility(group.getKeyId() != null && group.getKeyId().equals(groupId) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
