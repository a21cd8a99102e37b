/*
 * Binds child organizations as rows showing each organization's name and member count. It also
 * holds an edit listener that callers set and read through its accessors.
 */
package com.cytalin.instantmessage.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.organ.bean.Memberlist;
import com.cytalin.instantmessage.ui.organ.bean.OrganInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 组织下一级列表适配器
 */
public class OrganChildListAdapter extends MyBaseAdapter<OrganInfo> {

	/**
	 * Callback that receives one member; whoever owns the adapter supplies the implementation.
	 */
	public interface EditOrganMemInfoListener {
		void editMemInfo(Memberlist contact);
	}

	/**
	 * Stays null until setEditOrganMemInfoListener is called.
	 */
	private EditOrganMemInfoListener editOrganMemInfoListener;

	public OrganChildListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.organ_child_manage_item, null);
		}
		TextView tv_organ_name = ViewHolder.get(convertView, R.id.tv_organ_name);
		TextView tv_organ_child_mem_count = ViewHolder.get(convertView, R.id.tv_organ_child_mem_count);
		OrganInfo organ = getItem(position);
		tv_organ_name.setText(organ.getOrganName());
		// The count is the size of the member list, so an organization with three members shows
		// 3人.
		tv_organ_child_mem_count.setText(organ.getMemberList().size() + "人");
		return convertView;
	}

	public EditOrganMemInfoListener getEditOrganMemInfoListener() {
		return editOrganMemInfoListener;
	}

	public void setEditOrganMemInfoListener(
			EditOrganMemInfoListener editOrganMemInfoListener) {
		this.editOrganMemInfoListener = editOrganMemInfoListener;
	}
}
