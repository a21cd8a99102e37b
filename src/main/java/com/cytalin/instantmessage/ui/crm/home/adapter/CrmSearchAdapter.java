/*
 * Fills a ListView with search results, showing each entry's customer name and phone on a row from
 * adapter_crm_search. It uses the view-holder pattern: the holder is created with a new row,
 * stored in the row's tag, and read back when the row is recycled.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmDanweiSearchModel;
import com.cytalin.instantmessagetest.R;

/**
 * 搜索界面
 */
public class CrmSearchAdapter extends MyBaseAdapter<CrmDanweiSearchModel.DanWeiSearch> {
    public CrmSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MyViewHodler myViewHodler = null;
        // A new row is inflated only when the list has no recycled view to hand over; otherwise
        // the holder saved in the tag is reused.
        if (convertView == null) {
            // Inflating with a null parent means the root layout params in the XML are not applied
            // to the row.
            convertView = View.inflate(mContext, R.layout.adapter_crm_search, null);
            myViewHodler = new MyViewHodler();
            myViewHodler.customer_name = (TextView) convertView.findViewById(R.id.customer_name);
            myViewHodler.tv_contact_tel = (TextView) convertView.findViewById(R.id.tv_contact_tel);
            convertView.setTag(myViewHodler);
        } else {
            myViewHodler = (MyViewHodler) convertView.getTag();
        }

        CrmDanweiSearchModel.DanWeiSearch danWeiSearch = getItem(position);

        // Both fields are set on every call, so text left from a recycled row is always
        // overwritten.
        myViewHodler.customer_name.setText(danWeiSearch.customerName);
        myViewHodler.tv_contact_tel.setText(danWeiSearch.phone);

        return convertView;
    }

    public class MyViewHodler {
        TextView customer_name;
        TextView tv_contact_tel;
    }
}
