/*
 * Lists contract dictionary entries by key and marks the one whose value matches the entity chosen
 * through setDictEntity. Child views are fetched with ViewHolder.get on each bind. The mark is
 * recomputed for every row, so a recycled row drops a mark left over from its previous item.
 */
package com.cytalin.instantmessage.ui.newcontract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.ContractDictEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class ContractDictListAdapter extends MyBaseAdapter<ContractDictEntity> {
    private ContractDictEntity dictEntity;

    public ContractDictEntity getDictEntity() {
        return dictEntity;
    }

    public void setDictEntity(ContractDictEntity dictEntity) {
        this.dictEntity = dictEntity;
        // Redraws the visible rows so the mark moves to the newly chosen entry straight away.
        notifyDataSetChanged();
    }

    public ContractDictListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.contract_dict_item, parent, false);
        }
        TextView tv_contract_dict_name = (TextView) ViewHolder.get(convertView, R.id.tv_contract_dict_name);
        ImageView iv_contract_selected = (ImageView) ViewHolder.get(convertView, R.id.iv_contract_selected);
        ContractDictEntity dictEntity = getItem(position);
        tv_contract_dict_name.setText(dictEntity.getKey());
        // Example: with an entity of value 2 chosen, only rows whose entity value equals 2 show
        // the mark; with nothing chosen, every row hides it.
        if (this.dictEntity != null) {
            if (this.dictEntity.getValue().equals(dictEntity.getValue())) {
                iv_contract_selected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the mark's space, so a row has the same layout
                // whether or not it is marked.
                iv_contract_selected.setVisibility(View.INVISIBLE);
            }
        } else {
            iv_contract_selected.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
