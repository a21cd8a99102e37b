/*
 * Renders a list of BoardEntity items where each row is either a category row or a board row,
 * chosen by whether the entity has a key id. Both kinds share one recycled row layout, so every
 * bind sets the visibility of both containers and hides the top-status icon. Board rows also get
 * their image from the shared ImageLoader with the application's board display options.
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
import com.cytalin.instantmessage.ui.board.entity.BoardEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TrackSelectBoardListAdapter extends MyBaseAdapter<BoardEntity> {

    public TrackSelectBoardListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        BoardEntity board = getItem(position);
        // Only a null view is inflated; a recycled row is reused as is. Inflating with no parent
        // means the root layout's own layout params are not applied from the list.
        if (view == null)
            view = mInflater.inflate(R.layout.movecard_select_board_item, null);
        TextView tvTitle = (TextView) ViewHolder.get(view, R.id.tv_board_name);
        TextView tvLetter = (TextView) ViewHolder.get(view, R.id.catalog);
        TextView tvCatalogRight = (TextView) ViewHolder.get(view, R.id.catalog_right);
        LinearLayout linear_board_category = (LinearLayout) ViewHolder.get(view, R.id.linear_board_category);
        ImageView iv_top_status = (ImageView) ViewHolder.get(view, R.id.iv_top_status);
        // The top-status icon is never shown in this list, so it is hidden on every bind, recycled
        // rows included.
        iv_top_status.setVisibility(View.GONE);

        LinearLayout linear_board = (LinearLayout) ViewHolder.get(view, R.id.linear_board);
        RoundImageView iv_board_avator = (RoundImageView) ViewHolder.get(view, R.id.iv_board_avator);
        // An entity with an empty key id is drawn as a category row: only linear_board_category
        // shows, with the title in the catalog text. Every other entity shows the board row with
        // its title and avatar. Both branches set both visibilities because a recycled row may
        // come from the other kind.
        if (StringUtils.isEmpty(board.getKeyId())) {
            linear_board_category.setVisibility(View.VISIBLE);
            linear_board.setVisibility(View.GONE);
            tvLetter.setText(board.getTitle());
        } else {
            linear_board.setVisibility(View.VISIBLE);
            linear_board_category.setVisibility(View.GONE);
            tvTitle.setText(board.getTitle());
            ImageLoader.getInstance().displayImage(board.getImagePath(), iv_board_avator, InstantMessageApplication.boardImgDisplayImgOption);
        }
        tvTitle.setText(board.getTitle());
        return view;
    }
}
