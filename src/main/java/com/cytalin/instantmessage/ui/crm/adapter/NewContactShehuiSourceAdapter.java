/*
 * Lists SocietyResourceEntity items read-only, each row showing the resource name and its
 * relationship, using the same row layout as NewContactShehuiResAdapter. Row views are reused
 * through a holder stored as the view tag.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.SocietyResourceEntity;
import com.cytalin.instantmessagetest.R;

public class NewContactShehuiSourceAdapter  extends MyBaseAdapter<SocietyResourceEntity> {

    public NewContactShehuiSourceAdapter(Context mContext) {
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
        if (convertView==null) {
            convertView = View.inflate(mContext,R.layout.show_item_shehui_source_adapter,null);
            viewHodler = new MyViewHodler();
            viewHodler.tv_resource_name = (TextView) convertView.findViewById(R.id.tv_resource_name);
            viewHodler.tv_resource_relationship = (TextView) convertView.findViewById(R.id.tv_resource_relationship);
            convertView.setTag(viewHodler);
        }

        // The holder comes from the tag on both paths; a newly inflated view was tagged just
        // above.
        viewHodler = (MyViewHodler)convertView.getTag();

        SocietyResourceEntity resource = getItem(position);

        // Both fields are set on every bind, so a recycled row drops the previous item's text.
        viewHodler.tv_resource_name.setText(resource.getName());
        viewHodler.tv_resource_relationship.setText(resource.getRelationShip());

        resource.getType();


        return convertView;
    }

}
