/*
 * Lists contacts by name only: each row shows the contactName of the item at its position in the
 * inherited list.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 通讯录 联系人列表
 */
public class CrmCusListAdapter extends MyBaseAdapter<DanweiItemModel.CrmCusContact> {

    public CrmCusListAdapter(Context context) {
        super(context);
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // The item is read before the row is checked for reuse; the order does not matter because
        // nothing here depends on the view.
        DanweiItemModel.CrmCusContact crmCusContact = getItem(position);

        if (convertView == null) {
            // A row is inflated only when none is offered for reuse; the name is then written on
            // every bind.
            convertView = mInflater.inflate(R.layout.crmcuslist_item, null);
        }
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        text_name.setText(crmCusContact.contactName);

        return convertView;
    }
}
