/*
 * Lists card types as rows with a title and a check mark that shows only on selected types.
 * setCurrentSelected sets the selected flag on each type by comparing its value, then redraws the
 * list. The selection lives in the entities themselves, not in the adapter.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardType;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class ReportTypeListAdapter extends MyBaseAdapter<CardType> {

    public ReportTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        CardType boardType = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.board_type_item, null);
        }
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_board_type);
        ImageView iv_selected = ViewHolder.get(convertView, R.id.iv_selected);
        // Both visibilities are set because recycled rows keep the last state they showed.
        if (boardType.isSelect()) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }

        tvTitle.setText(boardType.getTypeTitle());
        return convertView;
    }

    /**
     * Every type whose typeValue equals the value is selected, and all the others are cleared.
     * Example: with values "1", "2", "3", passing "2" selects only the second. A value that
     * matches nothing clears them all. The typeValue must not be null, since equals is called on
     * it.
     */
    public void setCurrentSelected(String value) {
        for (CardType type : list) {
            if (type.getTypeValue().equals(value)) {
                type.setSelect(true);
            } else {
                type.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
