package com.cytalin.instantmessage.ui.invitation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.invitation.entity.ApplayList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * @ClassName: InvitationApplyAdapter
 * @Description: 已申请列表
 */
public class InvitationApplyAdapter extends MyBaseAdapter<ApplayList>
{
    public InvitationApplyAdapter(Context context)
    {
        super(context);
    }

    public View convertToView(int position, View convertView, ViewGroup parent)
    {

        final ApplayList invitation = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.invitation_list_applay_item,
                    parent, false);
        }
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        TextView text_conment = ViewHolder.get(convertView, R.id.text_conment);
        TextView text_join = ViewHolder.get(convertView, R.id.text_join);

        text_join.setVisibility(View.VISIBLE);
        text_join.setText(invitation.getStatusName());
        text_name.setText(invitation.getOrganName());
        return convertView;
    }
}
