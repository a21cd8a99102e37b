/*
 * Renders one list that mixes section headers and selectable boards. The entity's keyId decides
 * the row's form: an empty keyId gives a header row that shows the title in the catalog text view,
 * and any other value gives a board row with the title and an avatar loaded through the shared
 * image loader.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.MoveListSelectBoardEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MoveListSelectBoardListAdapter extends MyBaseAdapter<MoveListSelectBoardEntity> {

    public MoveListSelectBoardListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        final MoveListSelectBoardEntity board = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.movelist_selectboard_item, null);
        }
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_board_name);
        TextView tvLetter = ViewHolder.get(convertView, R.id.catalog);
        LinearLayout linear_board_category = ViewHolder.get(convertView, R.id.linear_board_category);
        LinearLayout linear_board = ViewHolder.get(convertView, R.id.linear_board);
        RoundImageView iv_board_avator = ViewHolder.get(convertView, R.id.iv_board_avator);

        // Every row holds both layouts, and a recycled row may still show the other form, so each
        // branch sets both visibilities. Example: keyId "" with title "A" shows only the header
        // "A", while keyId "7" shows only the board row.
        if (StringUtils.isEmpty(board.getKeyId())) {
            linear_board_category.setVisibility(View.VISIBLE);
            linear_board.setVisibility(View.GONE);
            tvLetter.setText(board.getTitle());
        } else {
            linear_board.setVisibility(View.VISIBLE);
            linear_board_category.setVisibility(View.GONE);
            tvTitle.setText(board.getTitle());
            // This call runs on every bind, recycled rows included, so the avatar always comes
            // from this position's image path.
            ImageLoader.getInstance().displayImage(board.getImagePath(), iv_board_avator, InstantMessageApplication.boardImgDisplayImgOption);
        }

        // This runs for both forms, so a header row's hidden title view also holds the title.
        tvTitle.setText(board.getTitle());

        return convertView;
    }

}
