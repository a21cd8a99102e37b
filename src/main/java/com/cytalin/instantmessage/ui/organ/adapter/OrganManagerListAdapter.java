/*
 * Binds each organization entry to a list row. It inflates organmanager_list_item when no recycled
 * view is given and writes the entry's organ name into the row's text1 view.
 */
package com.cytalin.instantmessage.ui.organ.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.organ.neworgan.entity.OrganManagerList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class OrganManagerListAdapter extends MyBaseAdapter<OrganManagerList> {

	public OrganManagerListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, so any view this method sets must be set again on
		// every call.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.organmanager_list_item,parent, false);
		}

		OrganManagerList list = getItem(position);
		TextView text1 = ViewHolder.get(convertView, R.id.text1);
		
		text1.setText(list.getOrganName());

		return convertView;
	}
}
