/*
 * List adapter for contacts sorted by header letter, inflating the row layout given to the
 * constructor. A header appears only on the first row whose header starts with that character,
 * found by a linear scan in getPositionForSection.
 */
package com.cytalin.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.domain.User;
import com.cytalin.instantmessagetest.R;

import java.util.List;

/**
 * 按首字母（header）排好序的联系人列表，每组第一行显示字母（没有header时不显示）；头像由子类显示
 */
public class ContactAdapter extends ArrayAdapter<User> {
	private final int resource;

	public ContactAdapter(Context context, int resource, List<User> users) {
		super(context, resource, users);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		User user = getItem(position);
		TextView header = (TextView) convertView.findViewById(R.id.header);
		header.setText(user.getHeader());
		// Example: for rows A, A, B, rows 0 and 2 show their letter and row 1 hides it. Each row
		// scans from the top, so the cost grows with the list size.
		header.setVisibility(user.getHeader() != null && position == getPositionForSection(user.getHeader().charAt(0)) ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.name)).setText(user.getUsername());
		return convertView;
	}

	/**
	 * 首字母为 section 的第一行，没有时为 -1
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// Compares only the first character and skips rows with a null header. It expects
			// sorted input, so that equal letters are adjacent.
			if (getItem(i).getHeader() != null && getItem(i).getHeader().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}
}
