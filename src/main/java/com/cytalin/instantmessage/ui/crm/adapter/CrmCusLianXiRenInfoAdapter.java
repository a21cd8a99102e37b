/*
 * Binds each contact method of a contact to one row: the type name goes in the label view and the
 * description in the value view.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.response.CusLianXiRenResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 联系人联系方式adapter
 */
public class CrmCusLianXiRenInfoAdapter extends MyBaseAdapter<CusLianXiRenResponse.CrmContactType> {

    public CrmCusLianXiRenInfoAdapter(Context context) {
        super(context);
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Only a null convertView triggers inflation; recycled rows come back with the same
            // layout and skip this step.
            convertView = mInflater.inflate(R.layout.crmlianxiren_detail_lxrinfo_list, null);
        }
        CusLianXiRenResponse.CrmContactType crmContactType = getItem(position);
        TextView text_lianxiren_name = ViewHolder.get(convertView, R.id.text_lianxiren_name);
        TextView text_lianxiren = ViewHolder.get(convertView, R.id.text_lianxiren);

        // Both texts are replaced on every bind, so a reused row never keeps the previous entry's
        // name or description.
        text_lianxiren_name.setText(crmContactType.contactTypeName);
        text_lianxiren.setText(crmContactType.contactDesc);

        return convertView;
    }
}
