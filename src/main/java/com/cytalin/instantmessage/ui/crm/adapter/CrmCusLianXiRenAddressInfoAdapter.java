/*
 * Fills one list row per contact address: each row shows a numbered label and the full address
 * built by joining the item's province, city, district and street fields.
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
 * 联系人地址信息adapter
 */
public class CrmCusLianXiRenAddressInfoAdapter extends MyBaseAdapter<CusLianXiRenResponse.CrmContactAddress> {

    public CrmCusLianXiRenAddressInfoAdapter(Context context) {
        super(context);
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A new row is inflated only when the list offers no recycled view; a reused row keeps
            // its layout, and both texts are overwritten below, so no previous address stays
            // visible.
            convertView = mInflater.inflate(R.layout.crmlianxiren_detail_addinfo_list, null);
        }
        CusLianXiRenResponse.CrmContactAddress crmContactAddress = getItem(position);
        TextView text_address_name = ViewHolder.get(convertView, R.id.text_address_name);
        TextView text_address = ViewHolder.get(convertView, R.id.text_address);

        // The position is zero-based, so one is added and the first row reads "地址1".
        text_address_name.setText("地址" + (position + 1));
        // The four parts are joined with no separator, e.g. province A, city B, district C and
        // street D give "ABCD".
        text_address.setText(crmContactAddress.provinceName + crmContactAddress.cityName + crmContactAddress.districtName +crmContactAddress.street);

        return convertView;
    }
}
