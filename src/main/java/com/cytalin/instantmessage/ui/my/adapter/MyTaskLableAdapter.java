/*
 * Shows card labels as chips whose background is tinted by a color chosen from the label's
 * attribute number.
 */
package com.cytalin.instantmessage.ui.my.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardLabel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class MyTaskLableAdapter extends MyBaseAdapter<CardLabel> {

	public MyTaskLableAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mytasklable_item, parent, false);
		}
		CardLabel label = getItem(position);
		TextView card_label = ViewHolder.get(convertView, R.id.card_label);
		card_label.setText(label.getLabelTitle());
		String labelAttr = label.getLabelAttr();
		// An empty attribute falls back to "1", which maps to color index 0.
		if (StringUtils.isEmpty(labelAttr)) {
			labelAttr = "1";
		}
		// Turns the 1-based attribute into a 0-based index, so "3" becomes 2. Non-numeric text
		// makes Integer.valueOf throw NumberFormatException.
		int attr = Integer.valueOf(labelAttr) - 1;
		int colorValue = InstantMessageApplication.getInstance().getColorByArr(mContext, attr);
		// mutate gives this chip its own drawable state, so tinting it does not recolor other
		// chips that share the same background resource. The cast requires a GradientDrawable
		// background.
		GradientDrawable myGrad = (GradientDrawable) card_label.getBackground().mutate();
		myGrad.setColor(colorValue);
		card_label.setBackgroundDrawable(myGrad);
		return convertView;
	}

}
