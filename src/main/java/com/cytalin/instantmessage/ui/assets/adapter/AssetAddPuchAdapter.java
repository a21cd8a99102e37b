/*
 * Lists asset types for a creation picker, with one text row per AssetTypeList entry showing its
 * key. A recycled view is reused when given, and only the name label is refreshed for each
 * position.
 */
package com.cytalin.instantmessage.ui.assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetTypeList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 创建资产类型
 */
public class AssetAddPuchAdapter extends MyBaseAdapter<AssetTypeList> {
    public AssetAddPuchAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent with attachToRoot false applies the parent's layout params
            // without attaching the row, which the list does itself.
            convertView = mInflater.inflate(R.layout.assetaddpuch_item, parent, false);
        }
        AssetTypeList type = this.getItem(position);
        TextView text_name = ViewHolder.get(convertView, R.id.text_name);
        text_name.setText(type.getKey().toString());
        return convertView;
    }
}
