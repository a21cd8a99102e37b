/*
 * Binds board members into a plain list where each row shows only the member's real name in the
 * title colour.
 */
package com.cytalin.instantmessage.ui.card.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ColorUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CreateCommentToMembersListAdapter extends MyBaseAdapter<BoardMemberEntity> {

    public CreateCommentToMembersListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View view, ViewGroup parent) {
        final BoardMemberEntity member = getItem(position);
        if (view == null) {
            // Inflated with no parent, so the item root's own layout attributes are not applied.
            view = mInflater.inflate(R.layout.card_create_comment_at_member_item, null);
        }
        TextView board_member_name = ViewHolder.get(view, R.id.board_member_name);
        board_member_name.setText(member.getRealName());
        // The colour is set on every bind, so a recycled row always uses the title colour.
        board_member_name.setTextColor(ColorUtil.getColorById(mContext, R.color.titlecolor));
        return view;
    }
}
