/*
 * Binds a list that mixes boards with header entries, telling them apart by whether keyId is
 * empty. A header shows its title in the catalog view, while a board row shows its title and
 * image. Each branch hides the other's layout, so a recycled row switches cleanly between the two
 * kinds.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public class MoveCardSelectBoardListAdapter extends MyBaseAdapter<MoveListSelectBoardEntity> {

    public MoveCardSelectBoardListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        MoveListSelectBoardEntity board = getItem(position);
        if (view == null) {
            view = mInflater.inflate(R.layout.movecard_select_board_item, null);
        }
        TextView tvTitle = ViewHolder.get(view, R.id.tv_board_name);
        TextView tvLetter = ViewHolder.get(view, R.id.catalog);
        TextView tvCatalogRight = ViewHolder.get(view, R.id.catalog_right);
        LinearLayout linear_board_category = ViewHolder.get(view, R.id.linear_board_category);
        ImageView ivTopStatus = ViewHolder.get(view, R.id.iv_top_status);

        LinearLayout linear_board = ViewHolder.get(view, R.id.linear_board);
        RoundImageView iv_board_avator = ViewHolder.get(view, R.id.iv_board_avator);


        // A missing keyId marks a header: an entry titled "A" with no keyId shows "A" in the
        // catalog view and hides the board row.
        if (StringUtils.isEmpty(board.getKeyId())) {
            linear_board_category.setVisibility(View.VISIBLE);
            linear_board.setVisibility(View.GONE);
            tvLetter.setText(board.getTitle());
        } else {
            linear_board.setVisibility(View.VISIBLE);
            linear_board_category.setVisibility(View.GONE);
            tvTitle.setText(board.getTitle());
            // The board image loads through the shared image loader with the application's board
            // display options.
            ImageLoader.getInstance().displayImage(board.getImagePath(), iv_board_avator, InstantMessageApplication.boardImgDisplayImgOption);
        }

        tvTitle.setText(board.getTitle());
        return view;
    }
}
