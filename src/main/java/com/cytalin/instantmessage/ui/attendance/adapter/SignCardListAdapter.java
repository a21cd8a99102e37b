/*
 * Lists cards as rows with the card name and a check image that is visible only for the selected
 * card. The selection lives on the Card items themselves, and setCurrentSelected rewrites it
 * across the whole list before asking the view to redraw.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class SignCardListAdapter extends MyBaseAdapter<Card> {

    public SignCardListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = mInflater.inflate(R.layout.sign_cardlist_item, parent, false);
        }
        TextView tv_card_name = ViewHolder.get(view, R.id.tv_card_name);
        ImageView iv_selected = ViewHolder.get(view, R.id.iv_selected);

        Card card = getItem(position);
        // Both branches set visibility because a recycled row may still show the previous item's
        // check mark.
        if (card.isSelected()) {
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            iv_selected.setVisibility(View.GONE);
        }
        tv_card_name.setText(card.getCardName());

        return view;
    }

    /**
     * 设置当前选中
     */
    public void setCurrentSelected(String value) {
        // Marks every card whose key id equals value and clears the rest, so duplicate ids all end
        // up selected and a null or unmatched value leaves nothing selected.
        for (Card card : list) {
            if (card.getKeyId().equals(value)) {
                card.setSelected(true);
            } else {
                card.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }
}
