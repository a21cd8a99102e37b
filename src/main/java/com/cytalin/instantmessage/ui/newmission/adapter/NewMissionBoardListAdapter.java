/*
 * Lists boards by title for picking one while creating a mission, and colours the selected board's
 * title differently. setSelectBoard records the chosen key id and redraws the list, convertToView
 * compares each row's key id against it, and getBoard maps a key id back to its entity.
 */
package com.cytalin.instantmessage.ui.newmission.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.MoveListSelectBoardEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;


public class NewMissionBoardListAdapter extends MyBaseAdapter<MoveListSelectBoardEntity> {


	/**
	 * Key id of the highlighted board; while it is null no row matches, since equals(null) is
	 * false.
	 */
	private String boardId;

	public void setSelectBoard(String boardid) {
		this.boardId = boardid;
		notifyDataSetChanged();
	}

	public NewMissionBoardListAdapter(Context context) {
		super(context);
	}

	public View convertToView(int position, View view, ViewGroup arg2) {
		MoveListSelectBoardEntity board = getItem(position);
		if (view == null) {
			view = mInflater.inflate(R.layout.newmission_boardlist_item, null);
		}
		TextView tvTitle = ViewHolder.get(view, R.id.tv_newmission_board_name);
		tvTitle.setText(board.getTitle());
		if (board.getKeyId().equals(boardId)) {
			tvTitle.setTextColor(ColorUtil.getColorById(mContext, R.color.titlecolor));
		} else {
			tvTitle.setTextColor(ColorUtil.getColorById(mContext, R.color.board_title_color));
		}

		return view;
	}

	/**
	 * Scans the list in order and returns the first entity with a matching key id, or null when
	 * none matches.
	 */
	public MoveListSelectBoardEntity getBoard(String boardid) {
		for (MoveListSelectBoardEntity entity : list) {
			if (entity.getKeyId().equals(boardid)) {
				return entity;
			}
		}
		return null;
	}
}
