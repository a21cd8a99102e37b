/*
 * Shows a single-choice list of AssetSelectEntitiy titles in which one row is drawn as selected.
 * The selection is kept as a row position in organKeyId, not as an entity. setOrganKeyId stores a
 * new position and redraws the list so the highlight moves.
 */
package com.cytalin.instantmessage.ui.assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetSelectEntitiy;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class AssetSelectAdapter extends MyBaseAdapter<AssetSelectEntitiy> {

    /**
     * Starts at 0, so the first row is highlighted until a selection is set; a value outside the
     * list range highlights no row.
     */
    private int organKeyId;

    public int getOrganKeyId() {
        return organKeyId;
    }


    public void setOrganKeyId(int organKeyId) {
        this.organKeyId = organKeyId;
        notifyDataSetChanged();
    }

    public AssetSelectAdapter(Context context) {
        super(context);
    }


    @Override
    public View convertToView(final int position, View view, ViewGroup parent) {
        AssetSelectEntitiy board = getItem(position);
        if (null == view) {
            view = mInflater.inflate(R.layout.newmission_boardlist_item, null);
        }
        TextView tvTitle = ViewHolder.get(view, R.id.tv_newmission_board_name);
        LinearLayout linear_layout = ViewHolder.get(view, R.id.linear_layout);
        tvTitle.setText(board.getSelecttitle());
        // Both branches set the text and background colours because a recycled view may still
        // carry the other state. For example, with organKeyId 2 only position 2 gets the
        // titlecolor text on the bg background.
        if (organKeyId == position) {
            tvTitle.setTextColor(ColorUtil.getColorById(mContext, R.color.titlecolor));
            linear_layout.setBackgroundColor(ColorUtil.getColorById(mContext, R.color.bg));
        } else {
            tvTitle.setTextColor(ColorUtil.getColorById(mContext, R.color.board_title_color));
            linear_layout.setBackgroundColor(ColorUtil.getColorById(mContext, R.color.white));
        }

        return view;
    }
}
