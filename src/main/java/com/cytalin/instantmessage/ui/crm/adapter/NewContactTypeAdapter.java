/*
 * Displays each AddContactModel as a type label beside its description, shown inside an EditText
 * that is made non-editable, reusing rows through a holder kept in the view tag.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.AddContactModel;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;

public class NewContactTypeAdapter extends MyBaseAdapter<AddContactModel> {

	public NewContactTypeAdapter(Context mContext) {
		super(mContext);
	}

	public class MyViewHodler {

		public EditText edit;
		public TextView textView;
		public View gap;
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		MyViewHodler viewHodler = null;
		if (convertView==null) {
			convertView = View.inflate(mContext,R.layout.show_item_contact_type_adapter,null);
			viewHodler = new MyViewHodler();
			viewHodler.edit = (EditText) convertView.findViewById(R.id.edit);
			viewHodler.textView = (TextView) convertView.findViewById(R.id.text);
			viewHodler.gap = convertView.findViewById(R.id.gap);
			convertView.setTag(viewHodler);
		}
		viewHodler = (MyViewHodler)convertView.getTag();
		AddContactModel addContactModel = getItem(position);
		SelectType type = addContactModel.getType();
		
		// A model without a type shows an empty label instead of the previous row's.
		viewHodler.textView.setText(type!=null ? type.getLabelName() : "");

		// An empty description clears the text and shows the input hint instead.
		if (!TextUtils.isEmpty(addContactModel.discrption)) {
			viewHodler.edit.setText(addContactModel.discrption);
		}else {
			viewHodler.edit.setText("");
			viewHodler.edit.setHint("请输入内容");
		}
		// Turning off focus and clicks on every bind keeps the field display-only in this list, so
		// it cannot be typed into from here.
		viewHodler.edit.setFocusable(false);
		viewHodler.edit.setClickable(false);
		return convertView;
	}

}
