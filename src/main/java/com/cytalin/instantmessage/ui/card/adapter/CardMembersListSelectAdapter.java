/*
 * Binds board members into a pick list, showing each member's name and avatar in every mode. The
 * adapter's mode chooses which of four views (creator label, status, delete, add) appear. In
 * "card_mem" mode, a row shows either the creator label or the add/delete controls, depending on
 * the member's card type and join flag. Any mode other than "card_mem" and "card_dole", including
 * an unset one, hides all four.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CardMembersListSelectAdapter extends MyBaseAdapter<BoardMemberEntity> {

    /**
     * Read on every bind, so a new mode shows only on rows bound after it is set.
     */
    private String mode;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public CardMembersListSelectAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        BoardMemberEntity member = getItem(position);
        if (view == null) {
            view = mInflater.inflate(R.layout.card_member_pick_item, null);
        }
        TextView card_member_name = ViewHolder.get(view, R.id.card_member_name);
        RoundImageView card_member_avatar = ViewHolder.get(view, R.id.card_member_avatar);
        TextView tv_card_member_status = ViewHolder.get(view, R.id.tv_card_member_status);
        TextView tv_card_member_status_del = ViewHolder.get(view, R.id.tv_card_member_status_del);
        TextView tv_card_member_status_add = ViewHolder.get(view, R.id.tv_card_member_status_add);
        TextView tv_card_member_create = ViewHolder.get(view, R.id.tv_card_member_create);

        card_member_name.setText(member.getRealName());
        ImageLoader.getInstance().displayImage(member.getPhotoPath(), card_member_avatar, InstantMessageApplication.userLogoDisplayImgOption);

        // The literal comes first in each mode comparison, so a null mode falls through to the
        // hide-all branch instead of throwing.
        if ("card_mem".equals(mode)) {
            // Member type "1" shows only the creator label. The add, delete and status views are
            // hidden in this branch.
            if ("1".equals(member.getCardMemberType())) {
                tv_card_member_create.setVisibility(View.VISIBLE);
                tv_card_member_status.setVisibility(View.GONE);
                tv_card_member_status_del.setVisibility(View.GONE);
                tv_card_member_status_add.setVisibility(View.GONE);
            } else {
                tv_card_member_create.setVisibility(View.GONE);
                // For other member types, an empty join flag shows only the add view, and any
                // non-empty flag shows the status and delete views instead; for example, type "2"
                // with flag "" shows add alone.
                if (StringUtils.isEmpty(member.getCardJoinFlag())) {
                    tv_card_member_status_add.setVisibility(View.VISIBLE);
                    tv_card_member_status_del.setVisibility(View.GONE);
                    tv_card_member_status.setVisibility(View.GONE);
                } else {
                    tv_card_member_status.setVisibility(View.VISIBLE);
                    tv_card_member_status_del.setVisibility(View.VISIBLE);
                    tv_card_member_status_add.setVisibility(View.GONE);
                }
            }
        } else if (!"card_dole".equals(mode)) {
            // "card_dole" mode leaves the status views as they are
            tv_card_member_status.setVisibility(View.GONE);
            tv_card_member_status_del.setVisibility(View.GONE);
            tv_card_member_status_add.setVisibility(View.GONE);
            tv_card_member_create.setVisibility(View.GONE);
        }
        return view;
    }
}
