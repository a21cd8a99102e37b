/*
 * Shows the members of one task as rows of names. Each row is inflated from one layout, and its
 * text is set to the realName of the member at that position.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.response.CrmCusGenjinTaskListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * The members of one follow-up task row.
 */
public class CrmCusGenjinTaskListItemAdapter extends
        MyBaseAdapter<CrmCusGenjinTaskListResponse.TaskInfoList.CardUserList> {

    public CrmCusGenjinTaskListItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list offers no recycled row, and passes false so the parent does
        // not attach the row itself. Otherwise the old view is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.crmcuslist_genjintask_list_item_item, parent, false);
        }
        // The name is set on every call because a recycled row still shows the previous member's
        // name.
        TextView textName = ViewHolder.get(convertView, R.id.text_name);
        textName.setText(getItem(position).realName);
        return convertView;
    }
}
