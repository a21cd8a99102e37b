/*
 * Binds each archived card to a list row, always showing the name and showing the description,
 * comment, attachment, inventory and expiry views only when the card has data for them. Each bind
 * sets every optional view's visibility in both directions, so a recycled row never keeps a state
 * left by an earlier card.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.ArchivedCard;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CardListAdapter extends MyBaseAdapter<ArchivedCard> {

    public CardListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ArchivedCard archivedCard = getItem(position);
        // Inflated against the parent without attaching, so the item layout's own size attributes
        // apply; a recycled row is reused as it is.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cardlist_item, parent, false);
        }
        TextView tv_card_desc = ViewHolder.get(convertView, R.id.tv_card_desc);
        String desc = archivedCard.getCardDesc();
        // Reset to hidden before the check, so a recycled row that showed a description for an
        // earlier card hides it when this card has none.
        tv_card_desc.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(desc)) {
            tv_card_desc.setVisibility(View.VISIBLE);
        }
        TextView tv_card_name = ViewHolder.get(convertView, R.id.tv_card_name);
        tv_card_name.setText(archivedCard.getCardName());

        TextView tv_card_comment = ViewHolder.get(convertView, R.id.tv_card_comment);
        String commentCount = archivedCard.getCommentCount();
        // A count shows only when it is non-empty and not exactly "0": "3" shows the badge with
        // text 3, while null, "" and "0" hide it; the test compares strings, so "00" would still
        // show.
        if (StringUtils.isEmpty(commentCount) || "0".equals(commentCount)) {
            tv_card_comment.setVisibility(View.GONE);
        } else {
            tv_card_comment.setText(commentCount);
            tv_card_comment.setVisibility(View.VISIBLE);
        }

        TextView tv_card_attachment = ViewHolder.get(convertView, R.id.tv_card_attachment);
        String fileCount = archivedCard.getFileCount();
        // Same rule as the comment count, applied to the attachment count.
        if (StringUtils.isEmpty(fileCount) || "0".equals(fileCount)) {
            tv_card_attachment.setVisibility(View.GONE);
        } else {
            tv_card_attachment.setText(fileCount);
            tv_card_attachment.setVisibility(View.VISIBLE);
        }

        TextView tv_card_inventory = ViewHolder.get(convertView, R.id.tv_card_inventory);
        String inventoryCount = archivedCard.getInventoryCount();
        // Same rule again, for the inventory count.
        if (StringUtils.isEmpty(inventoryCount) || "0".equals(inventoryCount)) {
            tv_card_inventory.setVisibility(View.GONE);
        } else {
            tv_card_inventory.setText(inventoryCount);
            tv_card_inventory.setVisibility(View.VISIBLE);
        }

        TextView tv_card_expire = ViewHolder.get(convertView, R.id.tv_card_expire);
        String expire = archivedCard.getExpire();
        // Unlike the counts, expiry has no "0" test: any non-empty string is shown as it is.
        if (StringUtils.isEmpty(expire)) {
            tv_card_expire.setVisibility(View.GONE);
        } else {
            tv_card_expire.setVisibility(View.VISIBLE);
            tv_card_expire.setText(expire);
        }
        return convertView;
    }
}
