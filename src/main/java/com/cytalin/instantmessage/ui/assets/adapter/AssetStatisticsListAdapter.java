/*
 * Lists inventory tasks with name, status badge, counted and total figures, creator and creation
 * time. The badge is green for countStatus "0" and red otherwise, and its text comes from
 * countStatusName with a fixed fallback. Every field is rewritten on each bind, so a recycled row
 * keeps nothing from its previous task.
 */
package com.cytalin.instantmessage.ui.assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetTaskList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 子任务列表
 */
public class AssetStatisticsListAdapter extends MyBaseAdapter<AssetTaskList> {
    public AssetStatisticsListAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.assetstatistics_list_item, parent, false);
        }
        TextView text_taskname=ViewHolder.get(convertView, R.id.text_taskname);
        TextView text_status=ViewHolder.get(convertView,R.id.text_status);
        TextView text_count=ViewHolder.get(convertView,R.id.text_count);
        TextView text_allcount=ViewHolder.get(convertView,R.id.text_allcount);
        TextView text_people=ViewHolder.get(convertView,R.id.text_people);
        TextView text_time=ViewHolder.get(convertView,R.id.text_time);
        AssetTaskList tasklist=this.getItem(position);
        text_taskname.setText(tasklist.getCountName());
        // Only the exact code "0" counts as not yet inventoried; null or any other code, such as
        // "1", gets the red badge with the inventoried fallback text unless a name is supplied.
        if ("0".equals(tasklist.getCountStatus())) {
            if (StringUtils.isEmpty(tasklist.getCountStatusName()))
                text_status.setText("未盘点");
            else text_status.setText(tasklist.getCountStatusName());
            // The background is set in both branches because a recycled row may still hold the
            // other colour.
            text_status.setBackgroundResource(R.drawable.drawable_green_text_bg);
        } else {
            if (StringUtils.isEmpty(tasklist.getCountStatusName()))
                text_status.setText("已盘点");
            else text_status.setText(tasklist.getCountStatusName());
            text_status.setBackgroundResource(R.drawable.drawable_red_text_bg);
        }
        // The counts pass through String.valueOf so that setText always receives text rather than
        // a number it could treat as a resource id.
        text_count.setText(String.valueOf(tasklist.getCount()));
        text_allcount.setText(String.valueOf(tasklist.getAllCount()));
        text_people.setText(tasklist.getCreaterUserName());
        text_time.setText(tasklist.getCreateTime());
        return convertView;
    }
}
