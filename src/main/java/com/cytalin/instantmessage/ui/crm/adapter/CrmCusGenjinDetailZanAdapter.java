/*
 * Shows who liked a follow-up detail, one row per ThumbList entry, with only the owner's name
 * written into the row and rewritten on every bind.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.response.CrmCusGenjinDetailResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CrmCusGenjinDetailZanAdapter extends
		MyBaseAdapter<CrmCusGenjinDetailResponse.ThumbList> {

	public CrmCusGenjinDetailZanAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// Inflated against parent without attaching, so the row keeps layout params from the
			// parent.
			convertView = mInflater.inflate(R.layout.crmcusgenjin_detail_zan_list_item, parent,false);
		}
		TextView textName = ViewHolder.get(convertView, R.id.text_name);
		textName.setText(getItem(position).getOwnerName());
		ImageView newFriend = ViewHolder.get(convertView, R.id.new_friend);
		return convertView;
	}
}
