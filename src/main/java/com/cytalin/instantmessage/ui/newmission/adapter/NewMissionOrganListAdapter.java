/*
 * Lists organisations by name for picking one while creating a mission, using the same row layout
 * as the board list. setSelectOrgan stores the chosen key id and redraws the list. convertToView
 * gives the matching row the title colour and every other row the default colour, and getOrgan
 * maps a key id back to its entity.
 */
package com.cytalin.instantmessage.ui.newmission.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.newmission.entity.NewMissionOrganEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;


public class NewMissionOrganListAdapter extends MyBaseAdapter<NewMissionOrganEntity> {


	private String organKeyId;

	/**
	 * The boardid argument is stored as the organisation key id; passing null clears the highlight
	 * from every row.
	 */
	public void setSelectOrgan(String boardid) {
		this.organKeyId = boardid;
		notifyDataSetChanged();
	}

	public NewMissionOrganListAdapter(Context context) {
		super(context);
	}

	public View convertToView(int position, View view, ViewGroup arg2) {
		NewMissionOrganEntity board = getItem(position);
		if (view == null) {
			view = mInflater.inflate(R.layout.newmission_boardlist_item, null);
		}
		TextView tvTitle = ViewHolder.get(view, R.id.tv_newmission_board_name);
		tvTitle.setText(board.getOrgan_name());
		if (board.getKeyId().equals(organKeyId)) {
			tvTitle.setTextColor(ColorUtil.getColorById(mContext, R.color.titlecolor));
		} else {
			tvTitle.setTextColor(ColorUtil.getColorById(mContext, R.color.board_title_color));
		}

		return view;
	}

	/**
	 * Returns the first organisation with an equal key id, or null if none matches.
	 */
	public NewMissionOrganEntity getOrgan(String organKeyId) {
		for (NewMissionOrganEntity entity : list) {
			if (entity.getKeyId().equals(organKeyId)) {
				return entity;
			}
		}
		return null;
	}
}
