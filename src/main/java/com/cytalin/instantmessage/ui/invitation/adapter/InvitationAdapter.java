package com.cytalin.instantmessage.ui.invitation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.invitation.entity.CompanyInvitationEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * @ClassName: InvitationAdapter
 * @Description: 邀请管理
 */
public class InvitationAdapter extends MyBaseAdapter<CompanyInvitationEntity>
{
    public InvitationAdapter(Context context)
    {
        super(context);
    }

    private AgreeOnClickListener agreeOnClick;

    public void setAgreeOnclick(AgreeOnClickListener agree)
    {
        this.agreeOnClick = agree;

    }


    public View convertToView(int position, View convertView, ViewGroup parent)
    {
        final CompanyInvitationEntity invitation = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.invitation_list_item,
                    parent, false);
        }
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        TextView text_conment = ViewHolder.get(convertView, R.id.text_conment);

        TextView text_agree = ViewHolder.get(convertView, R.id.text_agree);

        TextView text_join = ViewHolder.get(convertView, R.id.text_join);

        TextView text_agree_no = ViewHolder.get(convertView, R.id.text_agree_no);
        text_name.setText(invitation.getOrganName());
        text_conment.setText(invitation.getOrganName() + "邀请您加入");
        String status = invitation.getStatus();
        if (!StringUtils.isEmpty(status) && "1".equals(status)) {

            text_agree.setVisibility(View.VISIBLE);
            text_agree_no.setVisibility(View.VISIBLE);
            text_join.setVisibility(View.GONE);
        }
        else {
            text_join.setVisibility(View.VISIBLE);
            text_agree.setVisibility(View.GONE);
            text_agree_no.setVisibility(View.GONE);
        }
        text_agree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (agreeOnClick != null) {
                    agreeOnClick.agree(invitation);
                }
            }
        });
        text_agree_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (agreeOnClick != null) {
                    agreeOnClick.cancel(invitation);
                }

            }
        });

        return convertView;
    }

    public interface AgreeOnClickListener
    {

        void agree(CompanyInvitationEntity invitation);

        void cancel(CompanyInvitationEntity invitation);
    }
}
