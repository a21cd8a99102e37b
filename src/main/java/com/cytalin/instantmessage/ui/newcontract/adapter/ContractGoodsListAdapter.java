/*
 * Shows a contract's goods, one row per ContractGoodsEntity, with name, count and amount views.
 * convertToView inflates a row and caches its three text views in a ContractGoodsViewHolder tag
 * only for a new row. On every call it then writes the item that getItem returns for the position,
 * so recycled rows are fully refreshed.
 */
package com.cytalin.instantmessage.ui.newcontract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.ContractGoodsEntity;
import com.cytalin.instantmessagetest.R;

/**
 * 合同商品列表Adapter
 */

public class ContractGoodsListAdapter extends MyBaseAdapter<ContractGoodsEntity> {

    public ContractGoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ContractGoodsViewHolder contractGoodsViewHolder = null;
        if (convertView == null) {
            contractGoodsViewHolder = new ContractGoodsViewHolder();
            // With a null root, the layout's top-level layout_ attributes have no parent to be
            // resolved against and are ignored.
            convertView = mInflater.inflate(R.layout.contract_goodslist_item, null);
            contractGoodsViewHolder.tv_contract_goods_name = (TextView) convertView.findViewById(R.id.tv_contract_goods_name);
            contractGoodsViewHolder.tv_contract_goods_count = (TextView) convertView.findViewById(R.id.tv_contract_goods_count);
            contractGoodsViewHolder.tv_contract_goods_amount = (TextView) convertView.findViewById(R.id.tv_contract_goods_amount);
            convertView.setTag(contractGoodsViewHolder);
        } else {
            contractGoodsViewHolder = (ContractGoodsViewHolder) convertView.getTag();
        }
        ContractGoodsEntity contractGoodsEntity = getItem(position);
        contractGoodsViewHolder.tv_contract_goods_name.setText(contractGoodsEntity.getName());
        // The count view receives getNumber, and the view named for the amount receives
        // getUnitPrice as it stands.
        contractGoodsViewHolder.tv_contract_goods_count.setText(contractGoodsEntity.getNumber());
        contractGoodsViewHolder.tv_contract_goods_amount.setText(contractGoodsEntity.getUnitPrice());
        return convertView;
    }

    /**
     * Holds the row's three text views so that a recycled row needs no findViewById calls.
     */
    private final static class ContractGoodsViewHolder {
        TextView tv_contract_goods_name;
        TextView tv_contract_goods_count;
        TextView tv_contract_goods_amount;
    }
}
