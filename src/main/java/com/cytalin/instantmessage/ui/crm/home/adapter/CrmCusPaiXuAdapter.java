/*
 * Shows CrmCusPaixuModel entries as rows with a title and a check icon, and highlights the rows
 * whose select flag is set.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.home.model.CrmCusPaixuModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CrmCusPaiXuAdapter extends MyBaseAdapter<CrmCusPaixuModel> {
    public CrmCusPaiXuAdapter(Context context) {
        super(context);
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        CrmCusPaixuModel item = getItem(position);
        // Inflation happens only when there is no recycled view. ViewHolder.get then finds the
        // child views by id.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adpter_crm_cus_paixu, parent, false);
        }
        TextView tvTitle = (TextView) ViewHolder.get(convertView, R.id.tv_board_type);
        ImageView iv_selected = (ImageView) ViewHolder.get(convertView, R.id.iv_selected);
        tvTitle.setText(item.name);

        // Both branches set the text colour and the icon visibility, so a recycled row never keeps
        // the selection look of another item. INVISIBLE keeps the icon's space so the titles stay
        // aligned.
        if (item.select) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.crm_blue));
            iv_selected.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            iv_selected.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }
}
