/*
 * Binds a list of InductionBoardEntity items to rows that show each board's title and round avatar
 * image, reusing a recycled row view when the list supplies one and inflating
 * induction_boardlist_item otherwise.
 */
package com.cytalin.instantmessage.ui.board.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.InductionBoardEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class InductionBoardListAdapter extends MyBaseAdapter<InductionBoardEntity> {

	public InductionBoardListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View view, ViewGroup parent) {

		InductionBoardEntity board = getItem(position);
		if (view == null) {
			// A layout is inflated only for a fresh row, because recycled views already carry it,
			// so the lookups below work on either kind.
			view = mInflater.inflate(R.layout.induction_boardlist_item, null);
		}
		TextView tvTitle = ViewHolder.get(view, R.id.tv_board_name);
		RoundImageView iv_board_avator = ViewHolder.get(view, R.id.iv_board_avator);
		tvTitle.setText(board.getTitle());
		// Universal Image Loader loads the image into the avatar view using the application's
		// shared board image options.
		ImageLoader.getInstance().displayImage(board.getImagePath(), iv_board_avator, InstantMessageApplication.boardImgDisplayImgOption);
		return view;
	}

}
