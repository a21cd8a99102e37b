/*
 * RecyclerView adapter that lists ContractProvisionEntity items, showing only each entity's name
 * in a contract_provisionlist_item row. onCreateViewHolder inflates the row and looks up its views
 * once in the holder, and onBindViewHolder fills the name for each position.
 */
package com.cytalin.instantmessage.ui.newcontract.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.ContractProvisionEntity;
import com.cytalin.instantmessagetest.R;

//条款
public class ContractProvisionListAdapter extends BaseRecyclerViewAdapter<ContractProvisionEntity> {
    public ContractProvisionListAdapter(Context context) {
        super(context);
    }

    @Override
    public ContractGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContractGoodsViewHolder(mInflater.inflate(R.layout.contract_provisionlist_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates this holder type for every view type.
        ContractGoodsViewHolder currentHolder = (ContractGoodsViewHolder) holder;
        ContractProvisionEntity goodsEntity = getItem(position);
        currentHolder.tv_contract_provision_name.setText(goodsEntity.getName());
    }

    /**
     * Static and private, so the holder carries no reference to the adapter and is used only here.
     */
    private static final class ContractGoodsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_contract_provision_name;
        View view_line_provision;

        public ContractGoodsViewHolder(View view) {
            super(view);
            tv_contract_provision_name = view.findViewById(R.id.tv_contract_provision_name);
            view_line_provision = view.findViewById(R.id.view_line_provision);
        }
    }
}
