/*
 * Shows rows of per-person counts below one extra blank first row. getCount adds one to the data
 * size, and getView maps each later position back to item position-1. View holders are cached in
 * the row tags.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.home.model.CrmJianBaoDetailModel;
import com.cytalin.instantmessagetest.R;

public class CrmJianBaoDetaildapter extends MyBaseAdapter<CrmJianBaoDetailModel.TableData> {


    public CrmJianBaoDetaildapter(Context context) {
        super(context);
    }

    /**
     * Example: 3 items give 4 rows. An empty list still gives the one blank row, and a null list
     * gives none.
     */
    @Override
    public int getCount() {
        return list == null ? 0 : list.size() + 1;
    }


    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder myViewHolder;
        // A holder is created only for a newly inflated view and is stored as its tag, so recycled
        // rows reuse the found TextViews.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_crm_jianbao_detail_layout, parent, false);

            myViewHolder = new MyViewHolder();
            myViewHolder.realName = (TextView) convertView.findViewById(R.id.realName);
            myViewHolder.tableBusiNum = (TextView) convertView.findViewById(R.id.tableBusiNum);
            myViewHolder.tableFollowNum = (TextView) convertView.findViewById(R.id.tableFollowNum);
            myViewHolder.tableClueNum = (TextView) convertView.findViewById(R.id.tableClueNum);
            myViewHolder.tableCustomerNum = (TextView) convertView.findViewById(R.id.tableCustomerNum);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) convertView.getTag();
        }

        // Row 0 clears all five fields because its view may have been recycled from a data row
        // that still holds text.
        if (position == 0) {
            myViewHolder.realName.setText("");
            myViewHolder.tableBusiNum.setText("");
            myViewHolder.tableFollowNum.setText("");
            myViewHolder.tableClueNum.setText("");
            myViewHolder.tableCustomerNum.setText("");
        } else {
            // The offset undoes the extra row. Example: position 1 reads item 0, and position 3
            // reads item 2.
            CrmJianBaoDetailModel.TableData tableData = getItem(position - 1);
            myViewHolder.realName.setText(tableData.realName);
            // Adding to "" turns each count into a String, so setText gets text. If these fields
            // are ints, passing them directly would pick the resource-id overload.
            myViewHolder.tableBusiNum.setText("" + tableData.tableBusiNum);
            myViewHolder.tableFollowNum.setText("" + tableData.tableFollowNum);
            myViewHolder.tableClueNum.setText("" + tableData.tableClueNum);
            myViewHolder.tableCustomerNum.setText("" + tableData.tableCustomerNum);

        }


        return convertView;
    }


    private class MyViewHolder {
        TextView realName;
        TextView tableBusiNum;
        TextView tableFollowNum;
        TextView tableClueNum;
        TextView tableCustomerNum;
    }
}
