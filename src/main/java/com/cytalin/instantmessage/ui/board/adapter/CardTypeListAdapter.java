/*
 * A single-choice list of card types. Each row shows the type title, plus a check mark for the
 * selected entry. setCurrentSelected selects by type value and redraws.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardType;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CardTypeListAdapter extends MyBaseAdapter<CardType> {
	public CardTypeListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {
		CardType type = getItem(position);

		if (view == null) {
			view = mInflater.inflate(R.layout.board_type_item, null);
		}
		
		TextView tvTitle = ViewHolder.get(view, R.id.tv_board_type);
		ImageView iv_selected = ViewHolder.get(view, R.id.iv_selected);
		
		// Both branches set visibility, so a recycled row shows the check only when its own type
		// is selected.
		if (type.isSelect()) {
			iv_selected.setVisibility(View.VISIBLE);
		} else {
			iv_selected.setVisibility(View.GONE);
		}

		tvTitle.setText(type.getTypeTitle());

		return view;
	}

	/**
	 * Selects every type whose value equals value and clears the others. No match leaves nothing
	 * selected. The list and each type value must be non-null.
	 */
	public void setCurrentSelected(String value) {
		for (CardType type : list) {
			if (type.getTypeValue().equals(value)) {
				type.setSelect(true);
			} else {
				type.setSelect(false);
			}
		}
		// The redraw makes the new selection visible.
		notifyDataSetChanged();
	}
}
