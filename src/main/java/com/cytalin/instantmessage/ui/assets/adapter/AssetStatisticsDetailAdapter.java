/*
 * Lists inventory subtasks with an optional multi-select mode. open and close switch mode between
 * "open" and "close" and redraw. In open mode each row shows a select icon whose state reflects
 * whether the task's keyId is in selectedList. Tapping the icon toggles that keyId and redraws,
 * and getAssetIds joins the selection into one comma-separated string for the caller.
 */
package com.cytalin.instantmessage.ui.assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetDetailTaskList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点子任务列表适配器
 */
public class AssetStatisticsDetailAdapter extends MyBaseAdapter<AssetDetailTaskList> {

    /**
     * Selection is kept by keyId rather than row position, so it follows the task when rows move,
     * and only the icon's click listener changes it.
     */
    private List<String> selectedList = new ArrayList<>();
    /**
     * Compared by string value: only "open" shows the select icons, and any other value hides
     * them.
     */
    public String mode = "close";
    public List<String> getSelectedList() {
        return selectedList;
    }

    public AssetStatisticsDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.assetstatisticsdetail_adapter_item, parent, false);
        }
        final  AssetDetailTaskList task = this.getItem(position);
        TextView tv_asset_no = ViewHolder.get(convertView, R.id.tv_asset_no);
        TextView tv_asset_name = ViewHolder.get(convertView, R.id.tv_asset_name);
        tv_asset_no.setText(task.getName());
        tv_asset_name.setText(task.getSerialNum());
        ImageView iv_item_select = (ImageView) convertView.findViewById(R.id.iv_item_select);
        if ("open".equals(mode)) {
            iv_item_select.setVisibility(View.VISIBLE);
            // The icon's selected state is recomputed on every bind from the list, because a
            // recycled row may carry another task's state.
            if (selectedList.contains(task.getKeyId())) {
                iv_item_select.setSelected(true);
            } else {
                iv_item_select.setSelected(false);
            }
        } else {
            iv_item_select.setVisibility(View.GONE);
        }
        // The listener is set again on every bind, and it captures the final task, so a recycled
        // row always toggles the task it now shows.
        iv_item_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedList.contains(task.getKeyId())) {
                    selectedList.remove(task.getKeyId());
                } else {
                    selectedList.add(task.getKeyId());
                }
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
    /**
     * Each id is appended with a trailing comma, and the last comma is then cut off. For selected
     * ids a and b the buffer holds "a,b," and the result is "a,b". With nothing selected the trim
     * is skipped and the initial result is returned.
     */
    public String getAssetIds() {
        StringBuffer sb = new StringBuffer();
        for (String id : selectedList) {
            sb.append(id + ",");
        }
        String str = sb.toString();
        String result = "";
        if (!StringUtils.isEmpty(str)) {
            result = str.substring(0, str.lastIndexOf(","));
        }
        return result;
    }
    public void open() {
        mode = "open";
        notifyDataSetChanged();
    }
    public void close(){
        mode = "close";
        notifyDataSetChanged();
    }
}
