/*
 * Renders board search results. Each row shows the board's title, its intro and a round board
 * image loaded through ImageLoader. Rows are recycled, and every bind overwrites all three fields.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.SearchBoardEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BoardSearchListAdapter extends MyBaseAdapter<SearchBoardEntity> {
	public BoardSearchListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {
		// The entity is read before the view exists, but it is used only after the view has been
		// inflated or reused.
		SearchBoardEntity board = getItem(position);

		if (view == null) {
			view = mInflater.inflate(R.layout.search_boardlist_item, null);
		}

		// Both text fields are set on every bind, so a recycled row never shows an earlier board's
		// title or intro.
		TextView tvTitle = ViewHolder.get(view, R.id.tv_board_name);

		TextView tv_board_desc = ViewHolder.get(view, R.id.tv_board_desc);

		tvTitle.setText(board.getTitle());
		
		tv_board_desc.setText(board.getIntro());
		
		RoundImageView iv_board_avator = ViewHolder.get(view,
				R.id.iv_board_avator);

		// Board images use the board display options, not the user avatar options used by the
		// member adapters.
		ImageLoader.getInstance().displayImage(board.getImagePath(),
				iv_board_avator,
				InstantMessageApplication.boardImgDisplayImgOption);

		return view;
	}
}
