/*
 * Lists follow-up tasks; each row shows the card name, display time and follow-up label, plus a
 * nested grid of the task's card users. On every bind a new CrmCusGenjinTaskListItemAdapter is
 * built from the stored context, attached to the row's grid and given cardUserList. getView only
 * passes the call to the base implementation.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.response.CrmCusGenjinTaskListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

public class CrmCusGenjinTaskListAdapter extends
        MyBaseAdapter<CrmCusGenjinTaskListResponse.TaskInfoList> {
    /**
     * Kept so that a nested grid adapter can be built for each row.
     */
    private Context context;

    public CrmCusGenjinTaskListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    @Override
    public View convertToView(int position, View convertView,
                              ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cumcuslist_genjintask_list_item, null);
        }
        CrmCusGenjinTaskListResponse.TaskInfoList taskInfoList = getItem(position);
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        TextView text_time = ViewHolder.get(convertView, R.id.text_time);
        TextView text_type = ViewHolder.get(convertView, R.id.text_type);
        GridViewForScrollView gridview = ViewHolder.get(convertView, R.id.gridview);
        // A new grid adapter on each bind keeps a reused row from sharing an adapter with the row
        // it showed before.
        CrmCusGenjinTaskListItemAdapter adapter = new CrmCusGenjinTaskListItemAdapter(context);
        gridview.setAdapter(adapter);
        adapter.addData(taskInfoList.cardUserList);
        text_name.setText(taskInfoList.cardName);
        text_time.setText(taskInfoList.showTime);
        text_type.setText(taskInfoList.followupLabel);
        return convertView;
    }
}
