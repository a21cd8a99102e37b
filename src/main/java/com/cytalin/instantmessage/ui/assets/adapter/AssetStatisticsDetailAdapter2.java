/*
 * Lists asset inventory results with a name, serial number and status badge on each row. The badge
 * is blue for useStatus "0" and yellow for any other value, and a fixed label is shown when no
 * status name is supplied. The same keyId-based multi-select is available: open and close switch
 * mode, tapping a visible icon toggles the keyId in selectedList, and getAssetIds returns the
 * selection joined by commas.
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
 * 资产盘点结果列表适配器
 */
public class AssetStatisticsDetailAdapter2 extends MyBaseAdapter<AssetDetailTaskList> {
    /**
     * Holds the selected tasks' keyIds; only the icon click handler adds or removes entries, and
     * the list survives redraws and mode changes.
     */
    private List<String> selectedList = new ArrayList<>();
    /**
     * Only the exact value "open" shows the select icons; it is public, so callers may also set it
     * directly before a redraw.
     */
    public String mode = "close";
    public List<String> getSelectedList() {
        return selectedList;
    }
    public AssetStatisticsDetailAdapter2(Context context) {
        super(context);
    }
    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.assetstatisticsdetail_adapter_item, parent, false);
        }
        final AssetDetailTaskList task = this.getItem(position);
        TextView tv_asset_no = ViewHolder.get(convertView, R.id.tv_asset_no);
        TextView tv_asset_name = ViewHolder.get(convertView, R.id.tv_asset_name);
        TextView tv_asset_status = ViewHolder.get(convertView, R.id.tv_asset_status);
        tv_asset_no.setText(task.getName());
        tv_asset_name.setText(task.getSerialNum());
        ImageView iv_item_select = (ImageView) convertView.findViewById(R.id.iv_item_select);
        // Visibility and selected state are recomputed on every bind, so a recycled row never
        // shows another task's selection.
        if ("open".equals(mode)) {
            iv_item_select.setVisibility(View.VISIBLE);
            if (selectedList.contains(task.getKeyId())) {
                iv_item_select.setSelected(true);
            } else {
                iv_item_select.setSelected(false);
            }
        } else {
            iv_item_select.setVisibility(View.GONE);
        }
        // Only "0" takes the normal branch; null or any other code falls to the abnormal one. In
        // both branches a non-empty useStatusName overrides the fixed fallback text.
        if ("0".equals(task.getUseStatus())){
            if (StringUtils.isEmpty(task.getUseStatusName())) {
                tv_asset_status.setText("正常");
            }else {
                tv_asset_status.setText(task.getUseStatusName());
            }
            // Text and background are both set in each branch so a recycled row cannot keep the
            // previous badge colour.
            tv_asset_status.setBackgroundResource(R.drawable.drawable_bule_text_bg_nopading);
        }else {
            if (StringUtils.isEmpty(task.getUseStatusName())) {
                tv_asset_status.setText("异常");
            }else {
                tv_asset_status.setText(task.getUseStatusName());
            }
            tv_asset_status.setBackgroundResource(R.drawable.drawable_yellow_text_bg);
        }
        // Rebound on every bind with the captured task, so a tap toggles the keyId of the task
        // this row currently shows and then redraws.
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
     * Joins the ids with a comma after each one, then cuts at the last comma. For example, ids x,
     * y, z give "x,y,z," and then "x,y,z". An empty selection skips the trim and returns the
     * initial result.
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
    /**
     * Showing or hiding the icons leaves selectedList untouched, so reopening shows the earlier
     * choices again.
     */
    public void open() {
        mode = "open";
        notifyDataSetChanged();
    }
    public void close(){
        mode = "close";
        notifyDataSetChanged();
    }
}
