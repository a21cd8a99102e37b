/*
 * Shows the left-hand column of a filter screen: each row shows a name, and the selected row gets
 * a light gray background while the others are white. Rows are reused through a holder kept in the
 * view's tag.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmShaixuanLeftModel;
import com.cytalin.instantmessagetest.R;

public class CrmShaiXuanListLeftAdapter extends MyBaseAdapter<CrmShaixuanLeftModel> {
    public CrmShaiXuanListLeftAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MyViewHodler myViewHodler = null;
        if (convertView == null) {
            // Inflating against the parent with attach set to false keeps the layout params from
            // the XML without adding the row twice.
            convertView = mInflater.inflate(R.layout.adapter_crm_shaixuan_left, viewGroup, false);
            myViewHodler = new MyViewHodler();
            myViewHodler.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(myViewHodler);
        } else {
            myViewHodler = (MyViewHodler) convertView.getTag();
        }
        CrmShaixuanLeftModel model = getItem(position);
        myViewHodler.name.setText(model.getName());
        // Both branches set a background, because a recycled row would otherwise keep the
        // highlight of the item it showed before.
        if (model.isSelect()) {
            myViewHodler.name.setBackgroundResource(R.color.gray_f5);
        }else {
            myViewHodler.name.setBackgroundResource(R.color.white);
        }
        return convertView;
    }

    public class MyViewHodler {
        TextView name;
    }
}
