/*
 * Shows each AddContactModel as a row with its type's label and its description, reusing row views
 * through a holder stored as the view tag. The caller sets editPosition and later reads that row's
 * model back with getEditModel.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.AddContactModel;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;

public class NewContactAddressAdapter extends MyBaseAdapter<AddContactModel> {

	public NewContactAddressAdapter(Context mContext) {
		super(mContext);
	}

	public class MyViewHodler {

		public TextView tv_address;
		public TextView textView;
		public View gap;
	}
	public int editPosition;

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		MyViewHodler viewHodler = null;
		if (convertView==null) {
			convertView = View.inflate(mContext,R.layout.show_item_contact_address_adapter,null);
			viewHodler = new MyViewHodler();
			viewHodler.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			viewHodler.textView = (TextView) convertView.findViewById(R.id.text);
			viewHodler.gap = convertView.findViewById(R.id.gap);
			convertView.setTag(viewHodler);
		}
			// The holder is read from the tag on both paths; a newly inflated view was tagged just
			// above.
			viewHodler = (MyViewHodler)convertView.getTag();

		AddContactModel addContactModel = getItem(position);
		SelectType type = addContactModel.getType();

		// Both texts are reset on every bind because a reused row would otherwise keep the
		// previous item's label or description.
		if(type!=null)
		viewHodler.textView.setText(type.getLabelName());
		else
		viewHodler.textView.setText("");
		if (!TextUtils.isEmpty(addContactModel.discrption)) {
			viewHodler.tv_address.setText(addContactModel.discrption);
		}else {
			viewHodler.tv_address.setText("");
			viewHodler.tv_address.setHint("请输入内容");
		}

		return convertView;
	}

	/**
	 * Returns the item at editPosition, which is 0 until a caller sets it.
	 */
	public AddContactModel getEditModel(){
		return getItem(editPosition);
	}

}
