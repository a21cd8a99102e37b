/*
 * Renders the contract management list: each ContractMagementEntity becomes a row with name,
 * balance type, status, code, total amount and an optional received-payment line. convertToView
 * inflates a row and caches its views in a ContractItemViewHolder tag only when no recycled row is
 * given. It then writes every field on each call. The payment line and its divider are shown or
 * hidden together, decided per row from the entity's amount.
 */
package com.cytalin.instantmessage.ui.newcontract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.ContractMagementEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

/**
 * 合同管理列表Aadpter
 */

public class ContractMagementListAdapter extends MyBaseAdapter<ContractMagementEntity> {

    public ContractMagementListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ContractItemViewHolder contractItemViewHolder = null;
        if (convertView == null) {
            contractItemViewHolder = new ContractItemViewHolder();
            // A null root drops the layout_ attributes on the row layout's top element, because
            // there is no parent to resolve them against.
            convertView = mInflater.inflate(R.layout.contract_magement_item, null);
            contractItemViewHolder.tv_contract_magement_name = (TextView) convertView.findViewById(R.id.tv_contract_magement_name);
            contractItemViewHolder.tv_contract_magement_money_type = (TextView) convertView.findViewById(R.id.tv_contract_magement_money_type);
            contractItemViewHolder.tv_contract_magement_status = (TextView) convertView.findViewById(R.id.tv_contract_magement_status);
            contractItemViewHolder.tv_contract_magement_code = (TextView) convertView.findViewById(R.id.tv_contract_magement_code);
            contractItemViewHolder.tv_contract_magement_money_amout = (TextView) convertView.findViewById(R.id.tv_contract_magement_money_amout);
            contractItemViewHolder.tv_contract_magement_money_huikuan = (TextView) convertView.findViewById(R.id.tv_contract_magement_money_huikuan);
            contractItemViewHolder.view_line_contract1 = convertView.findViewById(R.id.view_line_contract1);
            convertView.setTag(contractItemViewHolder);
        } else {
            contractItemViewHolder = (ContractItemViewHolder) convertView.getTag();
        }
        // getItem supplies the entity for this position; every view below is rewritten, so nothing
        // from a recycled row's previous item survives.
        ContractMagementEntity contract = getItem(position);
        contractItemViewHolder.tv_contract_magement_name.setText(contract.getConName());
        contractItemViewHolder.tv_contract_magement_money_type.setText(contract.getBalanceTypeName());
        contractItemViewHolder.tv_contract_magement_status.setText(contract.getContractStatusName());
        contractItemViewHolder.tv_contract_magement_code.setText(contract.getConCode());
        // The total carries the label 总金额： (total amount), so a contract amount of 1000 shows as
        // 总金额：1000.
        contractItemViewHolder.tv_contract_magement_money_amout.setText("总金额：" + contract.getConAmount());
        // Example: an amount of 500 shows 回款：500 (payment received) together with the divider,
        // while an amount that StringUtils.isEmpty reports as empty hides both.
        if (!StringUtils.isEmpty(contract.getAmount())) {
            contractItemViewHolder.tv_contract_magement_money_huikuan.setVisibility(View.VISIBLE);
            contractItemViewHolder.tv_contract_magement_money_huikuan.setText("回款：" + contract.getAmount());
            contractItemViewHolder.view_line_contract1.setVisibility(View.VISIBLE);
        } else {
            // Both views are hidden in this branch as well, since a recycled row may still show
            // them from an earlier item that had a payment, and GONE lets the row close up.
            contractItemViewHolder.tv_contract_magement_money_huikuan.setVisibility(View.GONE);
            contractItemViewHolder.view_line_contract1.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the six text views and the divider view that are found when the row is first inflated.
     */
    private static class ContractItemViewHolder {
        TextView tv_contract_magement_name;
        TextView tv_contract_magement_money_type;
        TextView tv_contract_magement_status;
        TextView tv_contract_magement_code;
        TextView tv_contract_magement_money_amout;
        TextView tv_contract_magement_money_huikuan;
        View view_line_contract1;
    }
}
