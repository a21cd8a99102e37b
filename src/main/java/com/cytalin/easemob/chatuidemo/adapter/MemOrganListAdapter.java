/*
 * Fills each row of a member's organization list with the company, organization and position names
 * of one MemOrganInfo entry.
 */
package com.cytalin.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.easemob.applib.model.MemOrganInfo;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 成员机构列表适配器
 *
 */
public class MemOrganListAdapter extends MyBaseAdapter<MemOrganInfo>{

	public MemOrganListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		
		// A row layout is inflated only when no recycled view is passed in; child views are then
		// looked up through ViewHolder.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.mem_organ_list_item, null);
		}
		
		TextView companyName = (TextView) ViewHolder.get(convertView, R.id.companyName);
		TextView tv_member_organ_name = (TextView) ViewHolder.get(convertView, R.id.tv_member_organ_name);
		TextView position_ame = (TextView) ViewHolder.get(convertView, R.id.position_ame);
		
		// Entry is taken by position; all three texts are set on every call, so recycled rows keep
		// no old text.
		final MemOrganInfo organInfo = getItem(position);
		
		companyName.setText(organInfo.getCompanyName());
		tv_member_organ_name.setText(organInfo.getOrganName());
		position_ame.setText(organInfo.getPositionName());
		
		return convertView;
	}
	
	
}
