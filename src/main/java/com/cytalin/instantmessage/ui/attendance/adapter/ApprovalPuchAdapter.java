/*
 * Shows overtime rules from ApprovalJiabanRuleResponse as a selectable list. Each row gets
 * ruleName and holidayTypeName, and a check mark is visible only when the item's setlect flag is
 * true. getView and getCount simply defer to MyBaseAdapter.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.attendance.response.ApprovalJiabanRuleResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class ApprovalPuchAdapter extends MyBaseAdapter<ApprovalJiabanRuleResponse.JiaBanRuleList> {

	public ApprovalPuchAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.approvalpuch_list_item, parent, false);
		}
		
		TextView text_jiaban_coument = ViewHolder.get(convertView, R.id.text_jiaban_coument);
		TextView text_jiaban_rule = ViewHolder.get(convertView, R.id.text_jiaban_rule);
		ImageView iv_free_selected = ViewHolder.get(convertView, R.id.iv_free_selected);
		
		ApprovalJiabanRuleResponse.JiaBanRuleList list = getItem(position);
		text_jiaban_coument.setText(list.ruleName);
		text_jiaban_rule.setText(list.holidayTypeName);
		
		// INVISIBLE rather than GONE keeps the check mark's space reserved, so the row layout
		// stays put as selection changes. Selection lives on the data item, so a change to setlect
		// shows up on the next bind.
		if (list.setlect) {
			iv_free_selected.setVisibility(View.VISIBLE);
		} else {
			iv_free_selected.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
