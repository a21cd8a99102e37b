/*
 * A single-choice list of teams. Each row shows the team name, plus a check mark for the selected
 * entry. setCurrentSelected moves the selection by key id and redraws.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardSelectTeamEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class BoardSelectTeamListAdapter extends
		MyBaseAdapter<BoardSelectTeamEntity> {

	public BoardSelectTeamListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {
		BoardSelectTeamEntity boardType = getItem(position);

		if (view == null) {
			view = mInflater.inflate(R.layout.board_type_item, null);
		}

		TextView tvTitle = ViewHolder.get(view, R.id.tv_board_type);
		ImageView iv_selected = ViewHolder.get(view, R.id.iv_selected);

		// Both branches set visibility so that a recycled row never carries over another team's
		// check mark.
		if (boardType.isSelected()) {
			iv_selected.setVisibility(View.VISIBLE);
		} else {
			iv_selected.setVisibility(View.GONE);
		}

		tvTitle.setText(boardType.getTeamName());

		return view;
	}

	/**
	 * Marks every team whose key id equals keyId and unmarks all others. With no match, nothing is
	 * selected. The list and each key id must be non-null.
	 */
	public void setCurrentSelected(String keyId) {
		for (BoardSelectTeamEntity type : list) {
			if (type.getKeyId().equals(keyId)) {
				type.setSelected(true);
			} else {
				type.setSelected(false);
			}
		}
		// The redraw applies the changed flags to the visible rows.
		notifyDataSetChanged();
	}
}
