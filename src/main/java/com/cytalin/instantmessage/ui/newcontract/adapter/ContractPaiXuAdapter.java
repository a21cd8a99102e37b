/*
 * Shows ContractDictEntity values as a pick list. Each row shows the entity's value; the selected
 * row is drawn in crm_blue with its marker shown, and other rows are black with the marker hidden.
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

public class ContractPaiXuAdapter extends MyBaseAdapter<ContractDictEntity> {
    public ContractPaiXuAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {

        ContractDictEntity item = getItem(position);
        // Rows are inflated only when no recycled view is given, and ViewHolder.get finds the
        // child views.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adpter_crm_cus_paixu, parent, false);
        }
        TextView tvTitle = ViewHolder.get(convertView, R.id.tv_board_type);
        ImageView iv_selected = ViewHolder.get(convertView, R.id.iv_selected);
        tvTitle.setText(item.getValue());
        if (item.getSelect()) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.crm_blue));
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            // INVISIBLE keeps the marker's space, so text stays aligned between selected and
            // unselected rows.
            iv_selected.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
