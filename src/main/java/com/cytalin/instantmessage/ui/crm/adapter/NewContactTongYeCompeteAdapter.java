/*
 * Shows each CompeteEntity as a single-line row with only its name, reusing row views through a
 * holder kept in the view tag.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CompeteEntity;
import com.cytalin.instantmessagetest.R;

public class NewContactTongYeCompeteAdapter extends MyBaseAdapter<CompeteEntity> {


    public NewContactTongYeCompeteAdapter(Context mContext) {
        super(mContext);
    }

    public class MyViewHodler {

        public TextView tv_company_name;

    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {

        MyViewHodler viewHodler = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.show_item_tongye_compete_adapter, null);

            viewHodler = new MyViewHodler();

            viewHodler.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);

            convertView.setTag(viewHodler);
        }

        // Fetched from the tag whether the view is new or recycled, since the new-view branch tags
        // it before reaching here.
        viewHodler = (MyViewHodler) convertView.getTag();
        CompeteEntity compete = getItem(position);
        // Set on every bind so a recycled row never keeps the previous company name.
        viewHodler.tv_company_name.setText(compete.getName());

        return convertView;
    }
}
