/*
 * Lists CompeteEntity items read-only, showing each one's name and, in the relationship column,
 * its advantage value. Row views are reused by storing the holder as the view's tag; a new view
 * gets a fresh holder, a recycled one returns the stored holder.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CompeteEntity;
import com.cytalin.instantmessagetest.R;

public class NewContactShehuiResAdapter extends MyBaseAdapter<CompeteEntity> {
    public NewContactShehuiResAdapter(Context mContext) {
        super(mContext);
    }

    public class MyViewHodler {

        TextView tv_resource_name;
        TextView tv_resource_relationship;
    }

    public int editPosition;

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        MyViewHodler viewHodler = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.show_item_shehui_source_adapter, null);
            viewHodler = new MyViewHodler();
            viewHodler.tv_resource_name = (TextView) convertView.findViewById(R.id.tv_resource_name);
            viewHodler.tv_resource_relationship = (TextView) convertView.findViewById(R.id.tv_resource_relationship);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (MyViewHodler) convertView.getTag();
        }
        CompeteEntity resource = getItem(position);
        // Text is set on every bind so a reused row shows only this item's values.
        viewHodler.tv_resource_name.setText(resource.getName());
        // The relationship column takes getAdvantage, the same field NewContactResAdapter edits as
        // advantage.
        viewHodler.tv_resource_relationship.setText(resource.getAdvantage());

        return convertView;
    }
}
