/*
 * Renders board labels as chips. Each row shows the BoardLabel title on a background tinted with
 * the color getColorByArr returns for the label's attribute.
 */
package com.cytalin.instantmessage.ui.compass.adapter;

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

public class CompassProgrammeLabelListAdapter extends MyBaseAdapter<BoardLabel>{
	
	public CompassProgrammeLabelListAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.card_detail_label_item, parent, false);
		}
		
		final BoardLabel label = getItem(position);
		TextView card_label = ViewHolder.get(convertView, R.id.card_label);
		card_label.setText(label.getLabelTitle());
		
		String labelAttr = label.getLabelAttr();
		// A missing attribute is treated as "1", so the first color index, 0, is used; "2" gives
		// index 1, and non-numeric text throws NumberFormatException.
		if(StringUtils.isEmpty(labelAttr)){
			labelAttr = "1";
		}
		int attr = Integer.valueOf(labelAttr) - 1;
		int colorValue = InstantMessageApplication.getInstance().getColorByArr(mContext, attr);
		// mutate keeps this recolor local to this chip instead of changing every view built from
		// the same background resource; the layout's background must be a GradientDrawable.
		GradientDrawable myGrad = (GradientDrawable) card_label.getBackground().mutate();
		myGrad.setColor(colorValue);
		card_label.setBackgroundDrawable(myGrad);
		
		return convertView;
	}
}
