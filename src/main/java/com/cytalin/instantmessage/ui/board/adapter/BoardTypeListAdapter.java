/*
 * A single-choice list of board types. Each row shows the type's label, plus a check mark for the
 * selected entry. setCurrentSelected chooses by value and redraws.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardTypeEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class BoardTypeListAdapter extends
		MyBaseAdapter<BoardTypeEntity> {

	public BoardTypeListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {
		BoardTypeEntity boardType = getItem(position);

		if (view == null) {
			view = mInflater.inflate(R.layout.board_type_item, null);
		}
		
		TextView tvTitle = ViewHolder.get(view, R.id.tv_board_type);
		ImageView iv_selected = ViewHolder.get(view, R.id.iv_selected);
		
		// Setting visibility both ways keeps recycled rows from showing a stale check mark.
		if (boardType.isSelected()) {
			iv_selected.setVisibility(View.VISIBLE);
		} else {
			iv_selected.setVisibility(View.GONE);
		}

		tvTitle.setText(boardType.getLabel());

		return view;
	}

	/**
	 * Compares against each type's value, not its displayed label. Matching entries are selected
	 * and the rest cleared; with no match, nothing is selected. Values must be non-null.
	 */
	public void setCurrentSelected(String value) {
		for (BoardTypeEntity type : list) {
			if (type.getValue().equals(value)) {
				type.setSelected(true);
			} else {
				type.setSelected(false);
			}
		}
		// Redraws so the displayed checks follow the updated flags.
		notifyDataSetChanged();
	}
}
