/*
 * Lists CardMoveList targets by title and shows a check icon on any entry marked selected;
 * setCurrentSelected changes which entries are marked and redraws the list.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardMoveList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 移动列表适配器
 */
public class MoveListItemListAdapter extends MyBaseAdapter<CardMoveList> {

	public MoveListItemListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {
		CardMoveList move = getItem(position);
		if (view == null) {
			view = mInflater.inflate(R.layout.board_type_item, null);
		}
		TextView tvTitle = ViewHolder.get(view, R.id.tv_board_type);
		ImageView iv_selected = ViewHolder.get(view, R.id.iv_selected);
		// Visibility is set in both branches because a recycled row may still show the icon from
		// an earlier item.
		if(move.isSelected()) {
			iv_selected.setVisibility(View.VISIBLE);
		}else {
			iv_selected.setVisibility(View.GONE);
		}
		tvTitle.setText(move.getTitle());
		return view;
	}
	
	/**
	 * Marks every entry whose keyId equals id and clears all the rest, so an id with no match
	 * leaves nothing selected; the list is redrawn afterwards.
	 */
	public void setCurrentSelected(String id) {
		for (CardMoveList cardMoveList : list) {
			if (cardMoveList.getKeyId().equals(id)) {
				cardMoveList.setSelected(true);
			}else {
				cardMoveList.setSelected(false);
			}
		}
		notifyDataSetChanged();
	}
	
}
