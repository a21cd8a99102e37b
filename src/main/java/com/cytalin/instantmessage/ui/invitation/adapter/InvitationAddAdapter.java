package com.cytalin.instantmessage.ui.invitation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.invitation.entity.CompanyInvitationEntity2;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * @ClassName: InvitationAddAdapter
 * @Description: 申请组织
 */
public class InvitationAddAdapter extends MyBaseAdapter<CompanyInvitationEntity2>
{
    public InvitationAddAdapter(Context context)
    {
        super(context);
    }

    private ApplyOnClickListener agreeOnClick;

    public void setAgreeOnclick(ApplyOnClickListener agree)
    {
        this.agreeOnClick = agree;

    }

    public View convertToView(int position, View convertView, ViewGroup parent)
    {
        final CompanyInvitationEntity2 invitation = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.invitation_list_add_item,
                    parent, false);
        }
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        TextView text_conment = ViewHolder.get(convertView, R.id.text_conment);
        TextView text_agree = ViewHolder.get(convertView, R.id.text_agree);
        TextView text_join = ViewHolder.get(convertView, R.id.text_join);
        text_name.setText(invitation.getOrgan_name());
        text_agree.setText("申请");
        if (!StringUtils.isEmpty(invitation.getEnable_flag()) && "1".equals(invitation.getEnable_flag())) {

            text_agree.setVisibility(View.VISIBLE);
            text_join.setVisibility(View.GONE);
        } else {
            text_join.setVisibility(View.VISIBLE);
            text_agree.setVisibility(View.GONE);
        }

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

    public interface ApplyOnClickListener
    {

        void agree(CompanyInvitationEntity2 invitation);
    }
}
