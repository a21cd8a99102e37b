/*
 * Binds invitation entities into list rows, showing the organization name and either an apply
 * button or a join label, chosen from the entity's enable flag. A tap on the apply button goes to
 * whichever ApplyOnClickListener is registered at tap time, with that row's entity as the
 * argument.
 */
package com.cytalin.instantmessage.ui.organ.neworgan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.organ.neworgan.entity.NewCompanyInvitationEntity2;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class NewInvitationAddAdapter extends MyBaseAdapter<NewCompanyInvitationEntity2> {
    public NewInvitationAddAdapter(Context context) {
        super(context);
    }

    /**
     * Read when the button is clicked rather than when the row is bound, so it may be set or
     * replaced after the list is shown; while it is null, taps do nothing.
     */
    private ApplyOnClickListener agreeOnClick;

    public void setAgreeOnclick(ApplyOnClickListener action) {
        this.agreeOnClick = action;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        final NewCompanyInvitationEntity2 invitation = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.invitation_list_add_item,
                    parent, false);
        }
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        TextView view = ViewHolder.get(convertView, R.id.text_conment);
        TextView text_agree = ViewHolder.get(convertView, R.id.text_agree);
        TextView text_join = ViewHolder.get(convertView, R.id.text_join);
        text_name.setText(invitation.getOrganName());
        text_agree.setText("申请");
        // Only an enable flag equal to "1" shows the apply button; any other value, and one
        // StringUtils reports as empty, shows the join label, so exactly one of the two is visible
        // per row.
        if (!StringUtils.isEmpty(invitation.getEnableFlag())) {
            if ("1".equals(invitation.getEnableFlag())) {
                text_agree.setVisibility(View.VISIBLE);
                text_join.setVisibility(View.GONE);
            } else {
                text_join.setVisibility(View.VISIBLE);
                text_agree.setVisibility(View.GONE);
            }
        } else {
            text_join.setVisibility(View.VISIBLE);
            text_agree.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so a recycled row reports the entity at its current
        // position, not the one it first showed.
        text_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeOnClick != null) {
                    agreeOnClick.agree(invitation);
                }
            }
        });
        return convertView;
    }


    public interface ApplyOnClickListener {
        public void agree(NewCompanyInvitationEntity2 entity);
    }
}
