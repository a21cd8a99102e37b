/*
 * Lists sales performance per person: a name, total contract amount and returned amount per row.
 * Position 0 is an extra blank row ahead of the data, so list positions are shifted by one when
 * items are read. Rows are recycled through a holder kept in the view's tag.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.home.model.CrmYejiDetailModel;
import com.cytalin.instantmessagetest.R;

/**
 * 业绩统计详情
 */
public class CrmYejiDetaildapter extends MyBaseAdapter<CrmYejiDetailModel.TableMap> {
    public CrmYejiDetaildapter(Context context) {
        super(context);

    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public int getCount() {
        // Adds one for the blank first row: 3 items give a count of 4. A null list gives 0, so no
        // blank row appears without data.
        return list == null ? 0 : (list.size() + 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_crm_yeji_detail_layout, parent, false);
            myViewHolder = new MyViewHolder();
            myViewHolder.realName = (TextView) convertView.findViewById(R.id.realName);
            myViewHolder.hetongReturnText = (TextView) convertView.findViewById(R.id.hetongReturnText);
            myViewHolder.hetongTotalText = (TextView) convertView.findViewById(R.id.hetongTotalText);

            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        // The blank first row clears all three fields, since a recycled view could still hold a
        // person's numbers.
        if (position == 0) {
            myViewHolder.realName.setText("");
            myViewHolder.hetongTotalText.setText("");
            myViewHolder.hetongReturnText.setText("");
        } else {
            // Shifts back by one for the blank row: position 1 reads item 0, position 3 reads item
            // 2.
            CrmYejiDetailModel.TableMap model = getItem(position - 1);
            myViewHolder.realName.setText(model.realName);
            // Concatenating with an empty string turns the value into text, so setText always gets
            // a CharSequence and never takes a number as a resource id.
            myViewHolder.hetongReturnText.setText(model.contractReturnprice + "");
            myViewHolder.hetongTotalText.setText(model.contractPrice + "");
        }


        return convertView;
    }

    private class MyViewHolder {
        TextView realName;
        TextView hetongReturnText;

        TextView hetongTotalText;
    }
}
