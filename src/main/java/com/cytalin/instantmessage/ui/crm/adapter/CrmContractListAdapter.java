/*
 * Lists a customer's contracts, one row per ContractByCustomerEntity showing its name and price.
 * Rows keep a holder in their tag, so the two TextViews are looked up only when a row is first
 * inflated.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.ContractByCustomerEntity;
import com.cytalin.instantmessagetest.R;

public class CrmContractListAdapter extends MyBaseAdapter<ContractByCustomerEntity> {


    public CrmContractListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            holder = new MyViewHolder();
            // Inflating against parent without attaching gives the row layout params from the
            // parent.
            convertView = mInflater.inflate(R.layout.crm_contract_item_layout, parent, false);
            holder.tv_customer_contract_name = (TextView) convertView.findViewById(R.id.tv_customer_contract_name);
            holder.tv_customer_contract_price = (TextView) convertView.findViewById(R.id.tv_customer_contract_price);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        ContractByCustomerEntity contract = getItem(position);
        holder.tv_customer_contract_name.setText(contract.getContractName());
        // The price is followed by the unit 万, so a price of 12.5 is shown as "12.5万".
        holder.tv_customer_contract_price.setText(contract.getPrice() + "万");


        return convertView;
    }

    /**
     * Keeps the two views in the row's tag between reuses.
     */
    private static final class MyViewHolder {

        TextView tv_customer_contract_name;
        TextView tv_customer_contract_price;

    }


}
