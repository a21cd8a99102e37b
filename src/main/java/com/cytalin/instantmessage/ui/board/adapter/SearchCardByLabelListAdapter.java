/*
 * Renders board labels as a colored chip plus a name, turning the label's numeric attribute into a
 * color through the application and falling back to that color's name when the label has no title.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardLabel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class SearchCardByLabelListAdapter extends MyBaseAdapter<BoardLabel> {

	public SearchCardByLabelListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_card_by_label_item,parent, false);
		}
		BoardLabel label = getItem(position);
		
		TextView card_label_color = ViewHolder.get(convertView, R.id.card_label_color);
		String labelAttr = label.getLabelAttr();
		// An empty attribute is treated as "0", which the minus one below turns into index -1;
		// otherwise labelAttr must be numeric text, e.g. "3" gives index 2.
		if(StringUtils.isEmpty(labelAttr)) {
			labelAttr = "0";
		}
		int attr = Integer.valueOf(labelAttr)-1;
		int color = InstantMessageApplication.getInstance().getColorByArr(mContext,attr);
		// mutate gives this row its own drawable state, so recoloring it does not change other
		// views that share the same background resource.
		GradientDrawable myGrad = (GradientDrawable)card_label_color.getBackground().mutate();
		myGrad.setColor(color);
		card_label_color.setBackgroundDrawable(myGrad);
		
		
		
		TextView card_label_name = ViewHolder.get(convertView, R.id.card_label_name);
		String name =label.getLabelTitle();
		if(StringUtils.isEmpty(name)) {
			name = InstantMessageApplication.getInstance().getColorNameByArr(mContext,attr);
		}
		card_label_name.setText(name);
		
		return convertView;
	}



}
