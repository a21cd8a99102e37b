/*
 * Lists a customer's follow-up records, filling each row with the record's title, contact name,
 * creation time and content. Rows are inflated once and reused, and all four texts are rewritten
 * on every bind so no earlier record's text remains.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmCusGenjinList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 客户跟进列表adapter
 *
 */
public class CrmCusGenjinListAdapter extends MyBaseAdapter<CrmCusGenjinList.FollowUpList> {

    public CrmCusGenjinListAdapter(Context context) {
        super(context);
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null root, the layout_ width and height attributes of the row's root are not
            // applied at inflation.
            convertView = mInflater.inflate(R.layout.crm_genjin_record_item, null);
        }

        final CrmCusGenjinList.FollowUpList list = getItem(position);
        TextView tv_genjin_name = (TextView) ViewHolder.get(convertView, R.id.tv_genjin_name);
        TextView tv_genjin_people = (TextView) ViewHolder.get(convertView, R.id.tv_genjin_people);
        TextView tv_genjin_time = (TextView) ViewHolder.get(convertView, R.id.tv_genjin_time);
        TextView tv_genjin_content = (TextView) ViewHolder.get(convertView, R.id.tv_genjin_content);
        TextView tv_call_phone = (TextView) ViewHolder.get(convertView, R.id.tv_call_phone);
        tv_genjin_name.setText(list.getTitle());
        tv_genjin_people.setText(list.getContactName());
        tv_genjin_time.setText(list.getCreateTime());
        tv_genjin_content.setText(list.getContent());
        tv_call_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }
}
