/*
 * Binds move targets as titled rows that show either a selection tick or a forward arrow, chosen
 * by signCardId. setCurrentSelected marks every entry whose keyId equals the given value, clears
 * all others, then rebinds, so the tick follows the latest choice.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardMoveList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class MoveCardSelectListAdapter extends MyBaseAdapter<CardMoveList> {

    public MoveCardSelectListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        CardMoveList move = getItem(position);
        if (view == null) {
            view = mInflater.inflate(R.layout.board_type_item, null);
        }
        TextView tvTitle = ViewHolder.get(view, R.id.tv_board_type);
        ImageView iv_selected = ViewHolder.get(view, R.id.iv_selected);
        ImageView iv_arrow_right = ViewHolder.get(view, R.id.iv_arrow_right);
        tvTitle.setText(move.getTitle());

        // Tick mode applies when signCardId is not "-1" and StringUtils.isEmpty reports it empty;
        // the arrow then hides, and the tick shows only on a selected item. Any other signCardId,
        // including "-1", shows the arrow and hides the tick.
        if (!"-1".equals(signCardId) && StringUtils.isEmpty(signCardId)) {
            iv_arrow_right.setVisibility(View.GONE);
            if (move.isSelected()) {
                iv_selected.setVisibility(View.VISIBLE);
            } else {
                iv_selected.setVisibility(View.GONE);
            }
        } else {
            iv_arrow_right.setVisibility(View.VISIBLE);
            iv_selected.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Read at bind time, so set it before the list is bound or rebind afterwards.
     */
    private String signCardId;

    public void setSignCardId(String signCardId) {
        this.signCardId = signCardId;
    }

    public void setCurrentSelected(String value) {
        for (CardMoveList move : list) {
            // Every entry's keyId must be non-null, since equals is called on it; a value that
            // matches no keyId clears all selections.
            if (move.getKeyId().equals(value)) {
                move.setSelected(true);
            } else {
                move.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
}
