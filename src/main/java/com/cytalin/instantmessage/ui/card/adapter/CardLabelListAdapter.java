/*
 * List adapter that shows each card label title on a badge whose colour is chosen from the label's
 * numeric attribute.
 */
package com.cytalin.instantmessage.ui.card.adapter;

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

public class CardLabelListAdapter extends MyBaseAdapter<CardLabel> {

	public CardLabelListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.card_label_item, parent, false);
		}
		CardLabel label = getItem(position);

		TextView card_label = ViewHolder.get(convertView, R.id.card_label);
		card_label.setText(label.getLabelTitle());

		String labelAttr = label.getLabelAttr();
		// An empty attribute falls back to "1", which is colour index 0, while "4" would give
		// index 3; Integer.valueOf throws on non-numeric text.
		if (StringUtils.isEmpty(labelAttr)) {
			labelAttr = "1";
		}
		int attr = Integer.valueOf(labelAttr) - 1;

		int colorValue = InstantMessageApplication.getInstance().getColorByArr(mContext, attr);

		// mutate() gives this row's badge its own drawable, so colouring it leaves the badges of
		// other rows unchanged.
		GradientDrawable myGrad = (GradientDrawable) card_label.getBackground().mutate();
		myGrad.setColor(colorValue);
		card_label.setBackgroundDrawable(myGrad);

		return convertView;
	}
}
