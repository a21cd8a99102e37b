/*
 * Fills a board list where entries with an empty keyId act as category headers and the rest are
 * real boards; each row layout holds both forms, and the adapter shows one form and hides the
 * other.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class UseBoardListAdapter extends MyBaseAdapter<BoardEntity> {

	public UseBoardListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {

		BoardEntity board = getItem(position);
		if (view == null) {
			view = mInflater.inflate(R.layout.boardlist_item, null);
		}
		TextView tvTitle = ViewHolder.get(view, R.id.tv_board_name);
		TextView tvLetter = ViewHolder.get(view, R.id.catalog);
		LinearLayout linear_board_category = ViewHolder.get(view, R.id.linear_board_category);
		LinearLayout linear_board = ViewHolder.get(view, R.id.linear_board);

		RoundImageView iv_board_avator = ViewHolder.get(view, R.id.iv_board_avator);
		// An empty keyId marks a header row: its title goes into the catalog text view, and no
		// image is loaded for it.
		if (StringUtils.isEmpty(board.getKeyId())) {
			linear_board_category.setVisibility(android.view.View.VISIBLE);
			linear_board.setVisibility(android.view.View.GONE);
			tvLetter.setText(board.getTitle());
		} else {
			linear_board.setVisibility(android.view.View.VISIBLE);
			linear_board_category.setVisibility(android.view.View.GONE);
			tvTitle.setText(board.getTitle());
			ImageLoader.getInstance().displayImage(board.getImagePath(), iv_board_avator, InstantMessageApplication.boardImgDisplayImgOption);
		}

		return view;
	}
}
