/*
 * Lists contract task entries, filling each row with form name, form type name, creation time and
 * creator name. A create-task label appears only for entries with an empty card id, and tapping it
 * passes the entry's keyId and position to the setOnclick callback. Rows are recycled through
 * convertView, with child views looked up by ViewHolder.get.
 */
package com.cytalin.instantmessage.ui.newcontract.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.newcontract.response.ContractTaskListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

//合同事件
public class ContractTaskAdapter extends MyBaseAdapter<ContractTaskListResponse.ResultList> {
    public ContractTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so layout params from the row's root are not applied
            // against the list.
            convertView = mInflater.inflate(R.layout.contract_task_item, null);
        }
        final ContractTaskListResponse.ResultList resultList = getItem(position);

        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        TextView text_type = ViewHolder.get(convertView, R.id.text_type);
        TextView text_time = ViewHolder.get(convertView, R.id.text_time);
        TextView text_createtask = ViewHolder.get(convertView, R.id.text_createtask);
        TextView text_username = ViewHolder.get(convertView, R.id.text_username);

        LinearLayout layout = ViewHolder.get(convertView, R.id.linear_parent);//布局

        text_name.setText(resultList.getFormName());
        text_type.setText(resultList.getFormTypeName());
        text_time.setText(resultList.getCreateTime());
        text_username.setText(resultList.getCreateUserName());
        // Entries with no card id get the create-task label; the others hide it with INVISIBLE,
        // which keeps its space in the row.
        if (StringUtils.isEmpty(resultList.getCardId())) {
            text_createtask.setVisibility(View.VISIBLE);
        }else{
            text_createtask.setVisibility(View.INVISIBLE);
        }

        // The listener is set again on every bind so a recycled row reports its current entry and
        // position, not an earlier one.
        text_createtask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onclick != null) {
                    onclick.onclick(resultList.getKeyId(), position);
                }
            }
        });

        return convertView;
    }

    /**
     * May be null; taps are then ignored.
     */
    private setOnclick onclick;

    public void setOnclick(setOnclick onclick) {
        this.onclick = onclick;
    }

    public interface setOnclick {
        void onclick(String key, int position);
    }

}
