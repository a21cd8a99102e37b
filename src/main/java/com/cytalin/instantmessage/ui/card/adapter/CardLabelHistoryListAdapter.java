/*
 * List adapter for previously used labels. Each row shows the label title on a background coloured
 * from the label's attribute, a marker when the label is in use, and an edit button. The edit
 * button opens a CardAddLabelDialog for that label; when the dialog calls back, the adapter asks
 * the hosting AddLabelActivity to reload its label list, so the adapter's context must be that
 * activity.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.activity.AddLabelActivity;
import com.cytalin.instantmessage.ui.card.dialog.CardAddLabelDialog;
import com.cytalin.instantmessage.ui.card.entity.LabelHistory;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CardLabelHistoryListAdapter extends MyBaseAdapter<LabelHistory> {

	public CardLabelHistoryListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.card_labelhistory_item, parent, false);
		}
		final LabelHistory label = getItem(position);

		TextView card_label = ViewHolder.get(convertView, R.id.card_label);

		LinearLayout linear_card_label = ViewHolder.get(convertView, R.id.linear_card_label);

		card_label.setText(label.getLabelTitle());

		String labelAttr = label.getLabelAttr();
		if (StringUtils.isEmpty(labelAttr)) {
			// Unlike the other label adapters, a missing attribute defaults to "0" here, which
			// gives colour index -1; "2" gives index 1.
			labelAttr = "0";
		}
		int attr = Integer.valueOf(labelAttr) - 1;

		int colorValue = InstantMessageApplication.getInstance().getColorByArr(mContext, attr);

		// The colour goes on the surrounding layout rather than the text view; mutate() keeps it
		// from recolouring other rows that share the drawable.
		GradientDrawable myGrad = (GradientDrawable) linear_card_label.getBackground().mutate();
		myGrad.setColor(colorValue);
		linear_card_label.setBackgroundDrawable(myGrad);

		ImageView iv_label_status = ViewHolder.get(convertView, R.id.iv_label_status);
		// Only the exact string "1" shows the in-use marker; null or any other value hides it.
		if ("1".equals(label.getUseFlag())) {
			iv_label_status.setVisibility(View.VISIBLE);
		} else {
			iv_label_status.setVisibility(View.GONE);
		}

		ImageView iv_label_edit = ViewHolder.get(convertView, R.id.iv_label_edit);
		iv_label_edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog receives this row's label object as captured at bind time.
				CardAddLabelDialog addLabelDialog = new CardAddLabelDialog(mContext, null, label);
				addLabelDialog.tipShow(new BaseDialog.TipCallBack() {

					// The cast on callback throws ClassCastException if mContext is not an
					// AddLabelActivity.
					@Override
					public void tipCallBack(Object result) {
						((AddLabelActivity) mContext).getcardLabelList();
					}
				});
			}
		});
		return convertView;
	}
}
