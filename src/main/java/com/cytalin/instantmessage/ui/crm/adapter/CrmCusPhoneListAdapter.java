/*
 * Shows call entries as rows holding a name and a phone number, both taken straight from each
 * CallEntity.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CallEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 通讯录 联系人列表
 */
public class CrmCusPhoneListAdapter extends MyBaseAdapter<CallEntity> {

    public CrmCusPhoneListAdapter(Context context) {
        super(context);
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Inflation happens only when no row is offered for reuse.
            convertView = mInflater.inflate(R.layout.crm_cus_phonelist_item, null);
        }
        CallEntity item = getItem(position);
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        TextView text_phoneNumber = ViewHolder.get(convertView, R.id.text_phoneNumber);
        // Both texts are set on every bind, so a recycled row shows only the current entry.
        text_name.setText(item.name);
        text_phoneNumber.setText(item.phoneNumber);

        return convertView;
    }
}
