/*
 * Supplies rows for a list of plain Objects by inflating the contact row layout once per recycled
 * view and returning it. The two name views are found with ViewHolder.get and keep the text the
 * layout gives them.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CrmCusLianXiRenAdapter extends MyBaseAdapter<Object> {

	public CrmCusLianXiRenAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.activity_crm_cus_lianxiren_list, parent,false);
		}
		TextView textLianxirenName = ViewHolder.get(convertView, R.id.text_lianxiren_name);
		TextView textLianxiren= ViewHolder.get(convertView, R.id.text_lianxiren);

		return convertView;
	}

}
