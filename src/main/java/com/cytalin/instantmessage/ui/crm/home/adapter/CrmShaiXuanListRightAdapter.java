/*
 * Shows the right-hand options of a filter screen, one label per row, with the selected options in
 * blue text and a check image and the others in black with the image hidden. Rows are recycled
 * through a holder kept in the view's tag, so every call resets both the color and the image.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmShaiXuanModel;
import com.cytalin.instantmessagetest.R;

public class CrmShaiXuanListRightAdapter extends MyBaseAdapter<CrmShaiXuanModel.SelctList> {
    public CrmShaiXuanListRightAdapter(Context context) {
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
            // Inflated against the parent with attach false, so the row keeps the XML layout
            // params.
            convertView = mInflater.inflate(R.layout.adapter_crm_shaixuan_right, viewGroup, false);
            myViewHodler = new MyViewHodler();
            myViewHodler.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
            myViewHodler.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(myViewHodler);
        } else {
            myViewHodler = (MyViewHodler) convertView.getTag();
        }
        CrmShaiXuanModel.SelctList model = getItem(position);
        myViewHodler.name.setText(model.label);
        // select decides both styles at once; both branches must run on every bind, since a
        // recycled row keeps the color and image state of its last item.
        if (model.select) {
            myViewHodler.name.setTextColor(mContext.getResources().getColor(R.color.crm_blue));
            myViewHodler.iv_selected.setVisibility(View.VISIBLE);
        } else {
            myViewHodler.name.setTextColor(mContext.getResources().getColor(R.color.black));
            // INVISIBLE rather than GONE keeps the image's space, so labels line up whether or not
            // a row is selected.
            myViewHodler.iv_selected.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public class MyViewHodler {
        TextView name;
        ImageView iv_selected;
    }
}
