/*
 * Binds FunctionItem rows into a list, and each row shows text, an icon and an optional count
 * badge.
 */
package com.cytalin.instantmessage.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class FunctionAdapter extends MyBaseAdapter<FunctionItem> {

	public FunctionAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is passed in; attachToRoot is false because the list
		// adds the row itself.
		if (convertView == null)
			convertView = mInflater.inflate(R.layout.task_function_item, parent, false);

		TextView text = ViewHolder.get(convertView, R.id.text);
		ImageView icon = ViewHolder.get(convertView, R.id.icon);
		TextView tv_count = ViewHolder.get(convertView, R.id.tv_count);

		FunctionItem item = getItem(position);
		text.setText(item.getText());
		icon.setImageResource(item.getDrawable());
		// The badge is set to VISIBLE or GONE in both branches because a recycled row may still
		// carry the previous item's state.
		if(item.isShowCircle()){
			tv_count.setVisibility(View.VISIBLE);
			tv_count.setText(item.getCicleValue());
		}else{
			tv_count.setVisibility(View.GONE);
		}
		return convertView;
	}
}
